package com.solnenia.szt.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solnenia.szt.api.ApiClient;
import com.solnenia.szt.application.MyApplication;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds it with ButterKnife, then runs
 * initView(). The bindings are not cleared in onDestroy, because some screens still use bound views
 * after super.onDestroy().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The Bundle onCreate received; screens read it in initView.
     */
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept before initView so screens can read it there; it is null on a fresh start.
        this.savedInstanceState = savedInstanceState;
        // A screen without a layout returns 0.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // bind runs after setContentView, so the views of the layout already exist to be bound.
        ButterKnife.bind(this);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public ApiClient getHttpService() {
        return MyApplication.getInstance().getHttpService(this);
    }
}
