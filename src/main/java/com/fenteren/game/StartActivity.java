/*
 * Serves as the launch screen. It reads a boolean consent flag from SharedPreferences: when the
 * flag is set, it opens MainActivity after one second; otherwise it lays a consent panel over the
 * full-screen layout. The panel text has two clickable titles, and each opens a dialog that is
 * built on first use and holds a WebView showing an HTML asset with the company name filled in.
 * Agreeing saves the flag and starts the same delayed launch. Refusing asks for confirmation and
 * then kills the process. The back key is swallowed, so these two buttons are the only ways off
 * this screen.
 */
package com.fenteren.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.rpgmaker.game.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StartActivity extends AppCompatActivity {

    public static String ServiceEmail ="";
    /**
     * Text put in place of every "{{CompanyName}}" placeholder in the two HTML assets before they
     * are shown.
     */
    public static String CompanyName = "示例工作室";

    public static String baseAgreeUrl = "file:///android_asset/agree.html";
    public static String basePrivacyUrl =  "file:///android_asset/privacy.html";

    /**
     * The consent panel inflated by StartPrivacy. After agreement it is only hidden and stays in
     * the view tree.
     */
    private View mDialog;

    private SharedPreferences sharedPreferences;
    private static final String PREFS_NAME = "AppPrefs";

    /**
     * This key is absent on first launch, so getBoolean falls back to false and the consent panel
     * appears. Only the agree button sets it to true.
     */
    private static final String KEY_ACCEPTED_POLICY = "accepted_policy";
    private TextView mAgreeBtn;
    private TextView mDisagreeBtn;

    /**
     * Each dialog and its WebView are created on first request and kept, so reopening a document
     * reuses the page already loaded.
     */
    private Dialog agreementWindow;
    private WebView priUser;

    private Dialog proxyWindow;
    private WebView priPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The no-title feature has to be requested before setContentView installs the content.
        supportRequestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.activity_start);

        // From API 30 the bars are hidden through the WindowInsetsController. Older releases fall
        // back to the FLAG_FULLSCREEN window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            getWindow().getInsetsController().hide( WindowInsets.Type.statusBars() );
            getWindow().getInsetsController().hide( WindowInsets.Type.navigationBars() );
            getWindow().getInsetsController().hide( WindowInsets.Type.captionBar() );
            getWindow().getInsetsController().hide( WindowInsets.Type.systemBars() );
        }else{//相关api的支持
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        }

        sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        boolean acceptedPolicy = sharedPreferences.getBoolean(KEY_ACCEPTED_POLICY, false);

        if(acceptedPolicy){
            StartGame();
        }else{
            StartPrivacy();
        }
    }

    /**
     * Posts to the main looper with a 1000 ms delay, then opens MainActivity. It calls finish so
     * that back from the game does not return to this screen.
     */
    private void StartGame(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void StartPrivacy(){
        Log.i("PrivacyActivity", "PrivacyActivity showView:true");
        mDialog = getLayoutInflater().inflate(R.layout.privacy_ver,null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sizing uses the shorter and longer screen edges, so the box is the same in either
        // orientation. For example, on 1080 by 2400 pixels the height is 2400 * 3 / 4 = 1800 and
        // the width is 1080 - 100 = 980.
        int shortWidth = Math.min(width, height);
        int longWidth = Math.max(width, height);

        Log.i("PrivacyActivity", "PrivacyActivity showView width:"+width+",height = "+height);
        int dialogHeight = longWidth *3 / 4;
        int dialogWidth = shortWidth-100;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        params.gravity = Gravity.CENTER;
        // addContentView centres the panel above the activity_start layout instead of replacing
        // that layout.
        addContentView(mDialog, params);

        // setPrivacyText makes characters 5 to 11 and 12 to 18 of this string clickable, which are
        // exactly the two bracketed titles. If the wording changes, those offsets must move with
        // it.
        String textContent = "请仔细阅读《隐私政策》和《用户协议》，点击“同意”即表示您已阅读并同意上述条款。";
        TextView textView = mDialog.findViewById(R.id.per_text);
        setPrivacyText(textView, textContent);
        mAgreeBtn = mDialog.findViewById(R.id.dd_agree);
        mDisagreeBtn = mDialog.findViewById(R.id.dd_disagree);
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("PrivacyUtils", "PrivacyUtils onClick");
                // An invisible view no longer receives touches, so the buttons cannot fire again
                // while the one-second launch delay runs.
                mDialog.setVisibility(View.INVISIBLE);
                setAcceptedPolicy(true);
                StartGame();
            }
        });
        mDisagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    public void setAcceptedPolicy(boolean accepted) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ACCEPTED_POLICY, accepted);
        editor.apply();
    }

    private void showAlertDialog() {
        // The dialog is not cancelable, so back or a tap outside cannot close it. The positive
        // button ends the process; the negative button only closes the dialog and leaves the
        // consent panel in place.
        new AlertDialog.Builder(StartActivity.this)
                .setCancelable(false)
                .setTitle("")
                .setMessage("您确定要拒绝吗？拒绝后无法进入游戏！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * A second tap while the dialog is showing does nothing. After it has been dismissed, the same
     * Dialog is shown again with its WebView state intact.
     */
    private void showPrivacyPolicy(){
        if(proxyWindow != null){
            if (proxyWindow.isShowing()) {
                return;
            }
            proxyWindow.show();
            return;
        }
        View view = null;
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // Both orientation branches inflate privacy_policy_ver, so the orientation does not change
        // the result.
        if(ori == Configuration.ORIENTATION_PORTRAIT){
            view = getLayoutInflater().inflate(R.layout.privacy_policy_ver, null);
        }
        else{
            view = getLayoutInflater().inflate(R.layout.privacy_policy_ver, null);
        }

        priPolicy = view.findViewById(R.id.proxy_wv);
        ImageView closeWV = view.findViewById(R.id.closewv);
        proxyWindow = new Dialog(StartActivity.this, R.style.dd_dialog);
        proxyWindow.setContentView(view);
        closeWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proxyWindow.dismiss();
            }
        });
        initWebView(basePrivacyUrl, priPolicy);
        proxyWindow.show();
    }
    /**
     * Uses the same build-once-and-reuse pattern as showPrivacyPolicy, with agreementWindow, the
     * privacy_user_ver layout and baseAgreeUrl.
     */
    private void showPrivacyUser(){
        if(agreementWindow != null){
            if (agreementWindow.isShowing()) {
                return;
            }
            agreementWindow.show();
            return;
        }
        View view = null;

        Configuration mConfiguration = getResources().getConfiguration(); // 获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if(ori == Configuration.ORIENTATION_PORTRAIT){
            view = getLayoutInflater().inflate(R.layout.privacy_user_ver, null);
        }
        else{
            view = getLayoutInflater().inflate(R.layout.privacy_user_ver, null);
        }

        priUser = view.findViewById(R.id.agreement_webview);
        ImageView closeWV = view.findViewById(R.id.closewv);
        agreementWindow = new Dialog(StartActivity.this, R.style.dd_dialog);
        agreementWindow.setContentView(view);
        closeWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementWindow.dismiss();
            }
        });
        initWebView(baseAgreeUrl, priUser);
        agreementWindow.show();
    }

    /**
     * The page comes from the asset text read by loadLocalContent, not from a request to the URL
     * itself.
     */
    private void initWebView(String url, WebView wv){
        WebSettings webSettings = wv.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        loadLocalContent(url, wv, this);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public void loadLocalContent(String url, WebView wv, Activity activity) {
        try {
            String path = url.replace("file:///android_asset/", "");
            InputStream stream = activity.getAssets().open(path);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            String content = new String(buffer, StandardCharsets.UTF_8);
            content = content.replace("{{CompanyName}}", CompanyName);
            content = content.replace("", "");
            wv.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setPrivacyText(TextView privacy_text, String mContent) {
        final SpannableStringBuilder style = new SpannableStringBuilder(mContent);
        // End offsets are exclusive. 5 to 11 covers six characters, from the opening bracket to
        // the closing bracket of the first title, and 12 to 18 does the same for the second title.
        int privacyStart = 5;
        int privacyEnd = 11;
        int userAgreementStart = 12;
        int userAgreementEnd = 18;

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the paint's link colour and underline; the lines after it replace the
                // colour with a fixed blue and add fake bold.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E88E5"));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };

        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyUser();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E88E5"));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };

        // Both offset pairs below are shifted by externalStartIndex, and the spans are attached
        // only when that index is not negative.
        int externalStartIndex = mContent.indexOf("", 0);

        if (externalStartIndex >= 0) {
            style.setSpan(privacyClickableSpan, externalStartIndex + privacyStart, externalStartIndex + privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(userAgreementClickableSpan, externalStartIndex + userAgreementStart, externalStartIndex + userAgreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans. The
        // transparent highlight hides the background colour drawn on a tapped link.
        privacy_text.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_text.setHighlightColor(Color.TRANSPARENT);
        privacy_text.setText(style);
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so back neither closes the consent panel
     * nor leaves the screen. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下Back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
