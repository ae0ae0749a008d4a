/*
 * Shows the transaction record screen: sets up a toolbar with a back arrow, then adds a new
 * ChargeFragment into the transaction_container slot of the layout, which renders and loads all
 * the records.
 */
package com.solnenia.szt.ui.transaction;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.ui.fragment.transactionfragment.ChargeFragment;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 交易记录：承载 ChargeFragment 的分页
 */
public class TransactionDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        getSupportFragmentManager().beginTransaction().add(R.id.transaction_container, new ChargeFragment()).commit();
    }
}
