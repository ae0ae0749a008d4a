package com.solnenia.szt.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the H5 screens: the subclass sets its own layout, which holds one WebView, then calls
 * initViews() before loading a page.
 */
public abstract class BaseWebViewActivity extends AppCompatActivity {

    protected WebView webView;

    /**
     * Finds the WebView in the current content view and sets it up to run the page's scripts and
     * open its links in place.
     */
    protected void initViews() {
        webView = findWebView(findViewById(android.R.id.content));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    private WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
