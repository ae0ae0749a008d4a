/*
 * An empty screen: getLayoutId returns 0 and initView sets nothing up.
 */
package com.solnenia.szt.ui.user;

import com.solnenia.szt.base.BaseActivity;

public class ResetCertificatePasswordActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
