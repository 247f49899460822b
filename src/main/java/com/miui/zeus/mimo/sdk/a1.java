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

    private boolean f;

    public a1(boolean reverse) {
        this.f = reverse;
        a(1250L);
        b(ValueAnimator.INFINITE);
        a(ValueAnimator.RESTART);
    }

    @Override // z0
    public void a(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 1838, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        c().playTogether(ObjectAnimator.ofFloat(target, mimo_1011.s.s.s.d(new byte[]{}, ""), new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(target, mimo_1011.s.s.s.d(new byte[]{}, ""), new float[]{0.0f, 1.0f}));
        c().setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.TimeInterpolator
            public float getInterpolation(float input) {
                Object[] objArr = {new Float(input)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class cls = Float.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1839, new Class[]{cls}, cls);
                if (proxy.isSupported) {
                    return ((Float) proxy.result).floatValue();
                }
                float progress = 1.0f;
                if (input < 0.24d) {
                    if (a1.a(a1.this)) {
                        progress = 0.0f;
                    }
                    return progress;
                } else if (0.24d <= input && input < 0.48d) {
                    float progress2 = a1.a(a1.this) ? (input - 0.24f) * 4.583f : 1.0f + ((input - 0.24f) * 0.042f);
                    return progress2;
                } else if (input >= 0.48d && input < 0.664f) {
                    return 1.1f + ((0.48f - input) * 0.924f);
                } else {
                    if (input >= 0.664f && input < 0.8f) {
                        return 0.93f + ((input - 0.664f) * 0.81f);
                    }
                    if (input >= 0.8f && input < 0.88f) {
                        return 1.04f + ((0.8f - input) * 1.06f);
                    }
                    if (input >= 0.85f && input <= 1.0f) {
                        return 0.955f + ((input - 0.85f) * 0.3f);
                    }
                    return input;
                }
            }
        });
    }

    public static boolean a(a1 animator) {
        return animator.f;
    }
}
