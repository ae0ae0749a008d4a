/*
 * Loads the real-time bus page whose address comes in the busUrl extra into the inherited webView,
 * and hides the toolbar when the hide extra is true.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseWebViewActivity;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 实时公交H5页面
 */

public class IntelligentWebActivity extends BaseWebViewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_web);
        Intent intent = getIntent();
        String url = intent.getStringExtra("busUrl");
        Log.i("onResume===>", "url======>" + url);
        // Defaults to false, so the toolbar shows unless the caller sets hide; IntelligentActivity
        // sets it to true.
        boolean hide = intent.getBooleanExtra("hide",false);
        initViews();
        // The URL is loaded only after initViews has run.
        webView.loadUrl(url);
        ToolbarHelper.setNavigationBack(this,R.drawable.title_back_white);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(hide)
            toolbar.setVisibility(View.GONE);
    }
}
