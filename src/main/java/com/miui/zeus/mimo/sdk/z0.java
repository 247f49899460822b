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
    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration;
    private int repeatCount;
    private int repeatMode;

    public AnimatorSet c() {
        return animatorSet;
    }

    public void a(long duration) {
        this.duration = duration;
    }

    public void b(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public abstract void a(View target);

    public void start(View target) {
        a(target);
        for (Animator animator : animatorSet.getChildAnimations()) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
