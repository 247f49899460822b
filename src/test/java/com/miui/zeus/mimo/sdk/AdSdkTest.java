/*
 * Starts a1, a z0 subclass, on a plain View and checks what its AnimatorSet holds, what its
 * interpolator returns at sample points, and how a ChangeQuickRedirect set on the interpolator's
 * class or on a1 takes over a single numbered method. A last test passes real objects to the m
 * overloads of b5$$ExternalSyntheticApiModelOutline0 and compares each result with its input.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * Each call starts a fresh a1, so the reverse and forward interpolators come from separate
     * sets.
     */
    private TimeInterpolator interpolator(boolean reverse) {
        a1 animator = new a1(reverse);
        animator.start(view);
        return animator.c().getInterpolator();
    }

    /**
     * Claims only methodNumber and returns the fixed result for any arguments; PatchProxy.proxy
     * then sets isSupported and hands that result back.
     */
    private static ChangeQuickRedirect takingOver(int methodNumber, Object result) {
        return new ChangeQuickRedirect() {
            public boolean isSupported(int number, Object current, Object[] params) {
                return number == methodNumber;
            }

            public Object accessDispatch(int number, Object current, Object[] params) {
                return result;
            }
        };
    }

    @Test
    public void popInRunsBothAnimatorsForeverOnTheView() {
        a1 animator = new a1(true);
        animator.start(view);
        assertTrue(animator.c().isStarted());
        // z0.start applies the stored duration to the whole set through setDuration.
        assertEquals(1250, animator.c().getDuration());
        assertEquals(2, animator.c().getChildAnimations().size());
        for (Animator child : animator.c().getChildAnimations()) {
            ObjectAnimator objectAnimator = (ObjectAnimator) child;
            assertSame(view, objectAnimator.getTarget());
            // z0.start copies the repeat count and repeat mode onto each child animator, so both
            // must show infinite restart.
            assertEquals(ValueAnimator.INFINITE, shadowOf(objectAnimator).getActualRepeatCount());
            assertEquals(ValueAnimator.RESTART, objectAnimator.getRepeatMode());
        }
    }

    @Test
    public void interpolatorStartsByReverseFlagThenFollowsEachRange() {
        TimeInterpolator reverse = interpolator(true);
        TimeInterpolator forward = interpolator(false);
        // At 0.1 the reverse flag decides the start, 0 or 1; later points follow each range, e.g.
        // forward at 0.5 gives 1.1 − 0.02 × 0.924 = 1.08152.
        assertEquals(0f, reverse.getInterpolation(0.1f), 1e-4f);
        assertEquals(1f, forward.getInterpolation(0.1f), 1e-4f);
        assertEquals(0.06f * 4.583f, reverse.getInterpolation(0.3f), 1e-4f);
        assertEquals(1f + 0.06f * 0.042f, forward.getInterpolation(0.3f), 1e-4f);
        assertEquals(1.1f - 0.02f * 0.924f, forward.getInterpolation(0.5f), 1e-4f);
        assertEquals(0.93f + 0.036f * 0.81f, forward.getInterpolation(0.7f), 1e-4f);
        assertEquals(1.04f - 0.05f * 1.06f, forward.getInterpolation(0.85f), 1e-4f);
        assertEquals(0.955f + 0.05f * 0.3f, forward.getInterpolation(0.9f), 1e-4f);
        assertEquals(1f, reverse.getInterpolation(1f), 1e-4f);
        // An input of 1.5 comes back unchanged, so input past 1 is not clamped.
        assertEquals(1.5f, reverse.getInterpolation(1.5f), 1e-4f);
    }

    @Test
    public void hotFixRedirectTakesOverOnlyTheMethodItSupports() throws Exception {
        TimeInterpolator interpolator = interpolator(false);
        // The interpolator's class is not named here, so its public static redirect field is found
        // by reflection and set with a null receiver.
        Field redirect = interpolator.getClass().getField("changeQuickRedirect");
        try {
            // Taking over method 1839 makes getInterpolation return 0.25 whatever the input.
            redirect.set(null, takingOver(1839, 0.25f));
            assertEquals(0.25f, interpolator.getInterpolation(0.1f), 0f);
            // With method 1838 redirected to return null, a newly started a1 ends up with no child
            // animators.
            a1.changeQuickRedirect = takingOver(1838, null);
            a1 patched = new a1(false);
            patched.start(view);
            assertTrue(patched.c().getChildAnimations().isEmpty());
            // A redirect for a number that no method checks leaves a1 unchanged, with two children
            // again.
            a1.changeQuickRedirect = takingOver(1, null);
            patched = new a1(false);
            patched.start(view);
            assertEquals(2, patched.c().getChildAnimations().size());
        } finally {
            redirect.set(null, null);
            a1.changeQuickRedirect = null;
        }
    }

    @Test
    public void apiOutlinesWorkOnRealObjects() throws Exception {
        // TextInputLayout needs a Material theme, so the application context is wrapped in a
        // Material3 theme.
        Context material = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_Material3_Light_NoActionBar);
        NotificationChannel channel = b5$$ExternalSyntheticApiModelOutline0.m("ads", "Ads", NotificationManager.IMPORTANCE_LOW);
        assertEquals("ads", channel.getId());
        TextInputLayout input = new TextInputLayout(material);
        assertSame(input.getAutofillId(), b5$$ExternalSyntheticApiModelOutline0.m(input));
        assertEquals("/data/ad.bin", b5$$ExternalSyntheticApiModelOutline0.m("/data/ad.bin").getFile());
        assertEquals("/data/loop", b5$$ExternalSyntheticApiModelOutline0.m_4("/data/loop").getFile());
        ClassLoader parent = getClass().getClassLoader();
        // An empty buffer is enough to check that the returned loader keeps the given parent.
        assertSame(parent, b5$$ExternalSyntheticApiModelOutline0.m(ByteBuffer.allocate(0), parent).getParent());
    }
}
