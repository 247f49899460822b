package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Base of the ad SDK's view animators: a subclass fills the set for a view in {@link #a(View)},
 * and {@link #start(View)} runs it with the duration, repeat count and repeat mode set here.
 */
public abstract class z0 {
    private final AnimatorSet a = new AnimatorSet();
    private long b;
    private int c;
    private int d;

    public AnimatorSet c() {
        return a;
    }

    public void a(long duration) {
        b = duration;
    }

    public void b(int repeatCount) {
        c = repeatCount;
    }

    public void a(int repeatMode) {
        d = repeatMode;
    }

    public abstract void a(View target);

    public void start(View target) {
        a(target);
        for (Animator animator : a.getChildAnimations()) {
            ((ValueAnimator) animator).setRepeatCount(c);
            ((ValueAnimator) animator).setRepeatMode(d);
        }
        a.setDuration(b);
        a.start();
    }
}
