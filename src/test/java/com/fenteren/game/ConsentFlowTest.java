/*
 * Drives the consent panel that StartActivity shows on first launch, under Robolectric: tapping
 * agree or disagree, following the two links, pressing keys, and checking the hand-over to
 * MainActivity about one second later. Consent is read back from the accepted_policy flag in the
 * AppPrefs preferences, so a second launch inside one test sees an earlier agree. The helpers idle
 * the main looper on its simulated clock, so the delays pass without waiting.
 */
package com.fenteren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rpgmaker.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {

    /** Launches the activity that the manifest names for the launcher, as the home screen does. */
    static StartActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails fast if the manifest's launcher entry stops naming StartActivity, so no test
        // exercises the wrong screen.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static ClickableSpan[] links(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Collects the ClickableSpans over the whole text; the tests use index 0 as the privacy
        // link and 1 as the agreement link, as the first test checks.
        return spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    }

    private static void idle(long millis) {
        // Advances the looper's simulated clock and runs every task that comes due, so 900 ms pass
        // instantly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean accepted() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getBoolean("accepted_policy", false);
    }

    /** The intent that StartActivity hands over with, about 1 s after the launch or the tap. */
    private static Intent handOver(StartActivity activity) {
        // Splitting 1000 ms into 900 and 100 pins the delay: nothing may be started at 900 ms, but
        // by 1000 ms MainActivity must be started and StartActivity finishing.
        idle(900);
        // peek leaves the started intent queued, so the later getNextStartedActivity still finds
        // it.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchShowsPanelWithBothLinksAndWordedButtons() {
        StartActivity activity = launch();
        TextView text = activity.findViewById(R.id.per_text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame must hold two children, with the panel (per_text's parent) as the
        // second, topmost one.
        assertEquals(2, content.getChildCount());
        assertSame(text.getParent(), content.getChildAt(1));
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = links(text);
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // Only checks that the button labels are non-empty, not their wording.
        assertFalse(((TextView) activity.findViewById(R.id.dd_agree)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.dd_disagree)).getText().toString().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelDrawsWithItsLinks() {
        // Draws the decor view into a bitmap with native graphics; there are no pixel checks, so
        // the test fails only if drawing the panel and its link spans throws.
        View screen = launch().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
    }

    @Test
    public void agreeStoresConsentAndStartsGameAndLaterLaunchesSkipPanel() {
        StartActivity activity = launch();
        View panel = (View) activity.findViewById(R.id.per_text).getParent();
        activity.findViewById(R.id.dd_agree).performClick();
        // Agree hides the panel as INVISIBLE, not GONE, and stores the flag before the hand-over.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertTrue(accepted());
        handOver(activity);

        StartActivity again = launch();
        // The stored flag makes the second launch skip inflating the panel, so per_text is absent,
        // yet it still hands over after one second.
        assertNull(again.findViewById(R.id.per_text));
        handOver(again);
    }

    @Test
    public void gameScreenShowsStartPageFromAssets() throws Exception {
        StartActivity activity = launch();
        activity.findViewById(R.id.dd_agree).performClick();
        // Starts the game screen with the exact intent that StartActivity produced.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, handOver(activity)).setup().get();
        // The WebView is child 0 because MainActivity passes it straight to setContentView.
        WebView page = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // open throws if index.html is missing from the assets, which guards the page that gameUrl
        // points at.
        game.getAssets().open("index.html").close();
    }

    @Test
    public void refuseAsksAndCancelReturnsToPanelWhileConfirmEndsProcess() {
        StartActivity activity = launch();
        View panel = (View) activity.findViewById(R.id.per_text).getParent();
        // Cancel is tried before confirm: the process-kill check runs before every click, so
        // confirming first would fail the second pass.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.findViewById(R.id.dd_disagree).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("您确定要拒绝吗？拒绝后无法进入游戏！", shadowOf(dialog).getMessage().toString());
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            dialog.getButton(button).performClick();
            // Runs tasks already due, such as the dismissal posted by the button click.
            idle(0);
            assertFalse(dialog.isShowing());
            // The panel stays visible after either button; Robolectric only records the process
            // kill, so the activity remains.
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(accepted());
    }

    /**
     * link picks the span by index, webViewId names the WebView inside the dialog, and asset is
     * the file the page's base URL must point at.
     */
    private static void linkOpensDocument(int link, int webViewId, String asset) {
        StartActivity activity = launch();
        TextView text = activity.findViewById(R.id.per_text);
        links(text)[link].onClick(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) dialog.findViewById(webViewId)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/" + asset, page.baseUrl);
        // The loaded page must name StartActivity.CompanyName inside the publisher phrase.
        assertTrue(page.data.contains("由" + StartActivity.CompanyName + "发布"));
        dialog.findViewById(R.id.closewv).performClick();
        assertFalse(dialog.isShowing());
        links(text)[link].onClick(text);
        // A second tap must reopen the same Dialog instance rather than build a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void firstLinkShowsPrivacyPolicy() {
        linkOpensDocument(0, R.id.proxy_wv, "privacy.html");
    }

    @Test
    public void secondLinkShowsUserAgreement() {
        linkOpensDocument(1, R.id.agreement_webview, "agree.html");
    }

    @Test
    public void backKeyIsConsumedAndOtherKeysGoOn() {
        StartActivity activity = launch();
        // Back returns true, so the key is consumed and cannot leave the panel; other keys return
        // false and pass on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
