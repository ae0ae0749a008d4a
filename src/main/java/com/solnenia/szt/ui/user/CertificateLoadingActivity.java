/*
 * Shows the outcome of a real-name certification submission, based on a status code passed in the
 * launching intent, and routes its single button. initView reads the status and picks the image,
 * message and button label. onViewClicked later uses the same stored status to open either the
 * certification form again or the index screen.
 */
package com.solnenia.szt.ui.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.ToolbarHelper;

// 实名认证提交成功与失败
public class CertificateLoadingActivity extends BaseActivity {

    @BindView(R.id.image_success)
    ImageView mImageSuccess;
    @BindView(R.id.text_success)
    TextView mTextSuccess;
    @BindView(R.id.btn_goindex)
    Button mBtnGoindex;
    /**
     * Set in initView from the "status" extra, and onViewClicked relies on that. The launching
     * intent must supply the extra, because the equals calls below need a non-null value.
     */
    private String status;
    private final int codeZero = 0x00;
    private final int codeOne = 0x01;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_loading;
    }


    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        //获取从界面传递过来的status值
        status = getIntent().getStringExtra("status");

        // "00" only swaps the image and keeps the layout's own text and label. "01" and "02" are
        // both shown as pending, and any other code leaves the layout unchanged.
        if (status.equals("00")) {
            mImageSuccess.setImageResource(R.drawable.certificate_success);
        } else if (status.equals("01") || status.equals("02")) {
            mImageSuccess.setImageResource(R.drawable.certificate_loading);
            mTextSuccess.setText("实名认证已经提交，请耐心等待");
            mBtnGoindex.setText("先去逛一逛");
        } else if (status.equals("09")) {
            mImageSuccess.setImageResource(R.drawable.certificate_faile);
            mTextSuccess.setText("认证信息有误，请核对后重新输入");
            mBtnGoindex.setText("重新认证");
        } else if (status.equals("10")) {
            mImageSuccess.setImageResource(R.drawable.certificate_faile);
            mTextSuccess.setText("您还未进行实名认证，请先认证哦");
            mBtnGoindex.setText("去认证");
        }
    }


    @OnClick(R.id.btn_goindex)
    public void onViewClicked() {
        // Only "09" and "10" lead back to the certification form. Every other status, such as "00"
        // or "01", goes to the index screen.
        if (status.equals("09") || status.equals("10")) {//实名认证失败
            ActivityNavigator.startActivity(CertificateLoadingActivity.this, CertificateActivity.class, false);
        } else {//实名认证成功
            ActivityNavigator.startActivity(CertificateLoadingActivity.this, IndexActivity.class, false);
        }

    }
}
