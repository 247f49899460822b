// Stand-in for the game SDK's hot-fix hook (see ChangeQuickRedirect): hands a method's call to the
// redirect set on its class when that redirect takes the method over.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        Object target = isStatic ? null : current;
        if (redirect != null && redirect.isSupported(methodNumber, target, params)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodNumber, target, params);
        }
        return result;
    }
}
