/*
 * Sets up an animation on a target view: two ObjectAnimators running from 0 to 1 are played
 * together, and a piecewise interpolator reshapes their progress. The reverse flag changes only
 * the part of the curve below 0.48. Each method first asks PatchProxy and, when it reports
 * isSupported, returns early or returns its result instead.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class a1 extends z0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean reverse;

    /**
     * Passes 1250L, ValueAnimator.INFINITE and ValueAnimator.RESTART to the inherited a and b
     * overloads. reverse is kept for the interpolator.
     */
    public a1(boolean reverse) {
        this.reverse = reverse;
        a(1250L);
        b(ValueAnimator.INFINITE);
        a(ValueAnimator.RESTART);
    }

    @Override
    public void a(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 1838, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        c().playTogether(ObjectAnimator.ofFloat(target, mimo_1011.s.s.s.d(new byte[]{}, ""), 0.0f, 1.0f), ObjectAnimator.ofFloat(target, mimo_1011.s.s.s.d(new byte[]{}, ""), 0.0f, 1.0f));
        c().setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public float getInterpolation(float input) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 1839, new Class[]{Float.TYPE}, Float.TYPE);
                if (proxy.isSupported) {
                    return (Float) proxy.result;
                }
                // Worked values without reverse: up to 0.24 the result is 1.0. At 0.48 it is 1.1,
                // at 0.664 it is 1.1 - 0.184 * 0.924 ≈ 0.93, at 0.8 it is 0.93 + 0.136 * 0.81 ≈
                // 1.04, and at 1.0 it is 0.955 + 0.15 * 0.3 = 1.0.
                float progress = 1.0f;
                if (input < 0.24d) {
                    if (reverse) {
                        progress = 0.0f;
                    }
                    return progress;
                } else if (0.24d <= input && input < 0.48d) {
                    // With reverse the curve starts at 0 and climbs; just below 0.48 it reaches
                    // 0.24 * 4.583 ≈ 1.1, where the next piece begins.
                    return reverse ? (input - 0.24f) * 4.583f : 1.0f + ((input - 0.24f) * 0.042f);
                } else if (input >= 0.48d && input < 0.664f) {
                    return 1.1f + ((0.48f - input) * 0.924f);
                } else {
                    if (input >= 0.664f && input < 0.8f) {
                        return 0.93f + ((input - 0.664f) * 0.81f);
                    }
                    if (input >= 0.8f && input < 0.88f) {
                        return 1.04f + ((0.8f - input) * 1.06f);
                    }
                    // Inputs from 0.8 to below 0.88 are caught by the check above, so this branch
                    // only receives 0.88 to 1.0. Inputs above 1.0 are returned unchanged.
                    if (input >= 0.85f && input <= 1.0f) {
                        return 0.955f + ((input - 0.85f) * 0.3f);
                    }
                    return input;
                }
            }
        });
    }
}
