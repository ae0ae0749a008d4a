/*
 * Screen of physical card trade records shown in three swipeable tabs. BaseActivity sets the
 * layout, then initView connects a fragment pager to the tab strip. The page position selects both
 * the tab title and the fragment that FragmentFactory builds.
 */
package com.solnenia.szt.ui.transaction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.ui.fragment.FragmentFactory;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 实体卡交易记录：FragmentFactory.createPhysicalRecordFragment 的三个分页
 */
public class PhysicalCardTransactionActivity extends BaseActivity {
    /**
     * The page count comes from this array, so positions 0 to 2 must all be valid for
     * createPhysicalRecordFragment.
     */
    private final String[] titles = {"全部", "未圈存", "已圈存"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_physical_card_transaction;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        ViewPager viewPager = (ViewPager) findViewById(R.id.product_vp);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a page that the fragment manager does
                // not already hold.
                return FragmentFactory.createPhysicalRecordFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SmartTabLayout) findViewById(R.id.smart_tab)).setViewPager(viewPager);
    }
}
