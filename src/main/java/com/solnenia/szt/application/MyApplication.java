/*
 * Keeps a static handle to the running Application and lazily builds one gateway ApiClient for the
 * whole app. getInstance returns null until onCreate has run.
 */
package com.solnenia.szt.application;

import android.app.Application;
import android.content.Context;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.solnenia.szt.R;
import com.solnenia.szt.api.ApiClient;

/**
 * 应用入口：保存应用实例，持有全局唯一的网关 API
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Built on the first getHttpService call and shared by every screen afterwards.
     */
    private ApiClient httpService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any screen starts, since Application.onCreate runs first.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 网关 API，地址取自 gateway_url；设备信息在此设置，登录、注册和生成充值订单都要用到
     */
    public synchronized ApiClient getHttpService(Context context) {
        // Built once under the lock, and later calls ignore their context. Using the application
        // context keeps the client from holding a screen.
        if (httpService == null) {
            httpService = new ApiClient(context.getApplicationContext(), context.getString(R.string.gateway_url));
            httpService.setMobileInfo(new MobileInfoResponse(context));
        }
        return httpService;
    }
}
