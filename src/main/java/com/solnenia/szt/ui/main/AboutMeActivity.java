/*
 * Shows an about screen with a back arrow, three text rows that each get an icon on their left,
 * and a label holding the app version. initView reads the @BindView fields, so they must already
 * be bound when it runs.
 */
package com.solnenia.szt.ui.main;

import android.widget.TextView;

import butterknife.BindView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.utils.DrawableTextHelper;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.text_guanwang)
    TextView mTextGuanwang;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.text_wx)
    TextView mTextWx;
    @BindView(R.id.text_version)
    TextView mTextVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this,R.drawable.title_back_white);
        // Each icon is sized to a square of dimen_60_dip. getDimension returns pixels as a float
        // and the cast drops any fraction, so 90.5 becomes 90.
        DrawableTextHelper.setDrawableLeft(this,R.drawable.icon_setting_wx,mTextWx,(int)getResources().getDimension(R.dimen.dimen_60_dip),(int)getResources().getDimension(R.dimen.dimen_60_dip));
        DrawableTextHelper.setDrawableLeft(this,R.drawable.icon_about_phone,mTextPhone,(int)getResources().getDimension(R.dimen.dimen_60_dip),(int)getResources().getDimension(R.dimen.dimen_60_dip));
        DrawableTextHelper.setDrawableLeft(this,R.drawable.icon_about_guanwang,mTextGuanwang,(int)getResources().getDimension(R.dimen.dimen_60_dip),(int)getResources().getDimension(R.dimen.dimen_60_dip));
        // The label is the fixed prefix followed by whatever NetworkUtils.getAppVersion returns.
        mTextVersion.setText("版本号： " + NetworkUtils.getAppVersion());
    }
}
