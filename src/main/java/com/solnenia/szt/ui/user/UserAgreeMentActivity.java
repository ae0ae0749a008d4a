/*
 * Shows the user agreement layout under a toolbar with a back arrow. The screen does nothing else.
 */
package com.solnenia.szt.ui.user;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 用户协议
 */
public class UserAgreeMentActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
    }
}
