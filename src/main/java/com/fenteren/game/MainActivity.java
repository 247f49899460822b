/*
 * Shows the game full-screen in a WebView: onCreate builds a WebView with JavaScript enabled,
 * makes it the content view, hides the system bars, and then loads gameUrl, which points at
 * index.html in the app's assets.
 */
package com.fenteren.game;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game screen that StartActivity hands over to: the game's start page from the app's assets.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public, static and not final, so other code can change it; onCreate reads it only once, at
     * its end.
     */
    public static String gameUrl = "file:///android_asset/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // On API 30 and above the insets controller hides the system bars; older releases fall
        // back to the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView.loadUrl(gameUrl);
    }
}
