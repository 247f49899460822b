// Stand-in for the game SDK's hot-fix hook, which is not served here: a redirect that a patch sets on a
// class's changeQuickRedirect field to take over some of its methods. Written from the SDK's calls.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
    /** Whether this redirect takes over the method with this number for these arguments. */
    boolean isSupported(int methodNumber, Object current, Object[] params);

    /** Runs the method's replacement and returns its result (null for a void method). */
    Object accessDispatch(int methodNumber, Object current, Object[] params);
}
