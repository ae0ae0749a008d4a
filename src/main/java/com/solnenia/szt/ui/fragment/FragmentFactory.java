/*
 * Maps a tab position to a new page fragment for two tabbed screens: one method builds the
 * transaction pages and the other builds the physical-record pages. Each call creates a fresh
 * instance, and an index outside the listed cases returns null.
 */
package com.solnenia.szt.ui.fragment;

import android.support.v4.app.Fragment;

import com.solnenia.szt.ui.fragment.physicaltransactionfragment.AllPhyRecordFragment;
import com.solnenia.szt.ui.fragment.physicaltransactionfragment.HavePhyRecordFragment;
import com.solnenia.szt.ui.fragment.physicaltransactionfragment.NoPhysicalRecordFragment;
import com.solnenia.szt.ui.fragment.transactionfragment.ChargeRecordFragment;
import com.solnenia.szt.ui.fragment.transactionfragment.CashFragment;
import com.solnenia.szt.ui.fragment.transactionfragment.PayCodeFragment;
import com.solnenia.szt.ui.fragment.transactionfragment.RideBusCodeFragment;

public class FragmentFactory {

    /**
     * Positions 0 to 3 build RideBusCodeFragment, ChargeRecordFragment, PayCodeFragment and
     * CashFragment in that order. ChargeFragment's pager passes its page position here unchanged,
     * so this order must line up with its title array.
     */
    public static Fragment createTransactionFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new RideBusCodeFragment();
                break;
            case 1:
                fragment = new ChargeRecordFragment();
                break;
            case 2:
                fragment = new PayCodeFragment();
                break;
            case 3:
                fragment = new CashFragment();
                break;
        }
        return fragment;
    }

    /**
     * Positions 0 to 2 build AllPhyRecordFragment, NoPhysicalRecordFragment and
     * HavePhyRecordFragment, in that order.
     */
    public static Fragment createPhysicalRecordFragment(int index){
        Fragment fragment=null;
        switch (index){
            case 0:
                fragment=new AllPhyRecordFragment();
                break;
            case 1:
                fragment=new NoPhysicalRecordFragment();
                break;
            case 2:
                fragment=new HavePhyRecordFragment();
                break;

        }
        return fragment;
    }
}
