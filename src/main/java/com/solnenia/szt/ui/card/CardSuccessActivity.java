/*
 * Screen that only supplies activity_card_success as its layout to BaseActivity; initView does
 * nothing.
 */
package com.solnenia.szt.ui.card;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;

public class CardSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_success;
    }

    @Override
    public void initView() {

    }
}
