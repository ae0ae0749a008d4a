/*
 * Shows the withdraw layout and puts a back-white icon action in the toolbar, whose click handler
 * is empty.
 */
package com.solnenia.szt.ui.card;

import android.view.View;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.utils.ToolbarHelper;

public class WithDrawMoneyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw_money;
    }

    @Override
    public void initView() {
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
                , R.drawable.title_back_white);
    }
}
