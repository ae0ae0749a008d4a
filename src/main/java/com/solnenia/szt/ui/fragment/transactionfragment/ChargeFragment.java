/*
 * Hosts a tabbed pager whose page titles come from the product_center string array and whose pages
 * come from FragmentFactory.createTransactionFragment. The titles load when the view is created,
 * and the pager is wired up afterwards in onActivityCreated.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solnenia.szt.R;
import com.solnenia.szt.ui.fragment.FragmentFactory;

public class ChargeFragment extends Fragment {

    private String[] titles;
    private SmartTabLayout tabLayout;
    ViewPager viewPager;
    private void loadTitles() {
        titles = getResources().getStringArray(R.array.product_center);
    }

    private void setupViewPager() {
        // Both widgets are found through the activity, not through this fragment's view, so the
        // activity's layout must contain smart_tab and product_vp by the time onActivityCreated
        // runs.
        tabLayout = getActivity().findViewById(R.id.smart_tab);
        viewPager = getActivity().findViewById(R.id.product_vp);
        // The child fragment manager makes the pages belong to this fragment. The page count
        // follows the title array, and each position goes unchanged to the factory.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentFactory.createTransactionFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadTitles();
        return inflater.inflate(R.layout.fragment_charge, container, false);
    }
}
