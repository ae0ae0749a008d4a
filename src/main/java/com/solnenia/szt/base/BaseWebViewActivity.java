package com.solnenia.szt.base;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnenia.szt.R;

/**
 * Base of the H5 screens: the subclass sets its own layout, which holds the WebView R.id.webview,
 * then calls initViews() before loading a page.
 */
public abstract class BaseWebViewActivity extends AppCompatActivity {

    protected WebView webView;

    /**
     * Sets the page's WebView up to run its scripts and open its links in place.
     */
    protected void initViews() {
        // Needs the subclass to have set its layout first; otherwise findViewById returns null and
        // the next line throws.
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
