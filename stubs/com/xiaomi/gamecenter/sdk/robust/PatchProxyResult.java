// Stand-in for the game SDK's hot-fix hook (see ChangeQuickRedirect): what PatchProxy.proxy answers.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
