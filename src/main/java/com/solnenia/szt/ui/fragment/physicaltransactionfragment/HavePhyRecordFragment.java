/*
 * Page for position 2 of FragmentFactory's physical-record set; it only inflates the
 * fragment_ride_bus_code layout without attaching it to the container.
 */
package com.solnenia.szt.ui.fragment.physicaltransactionfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnenia.szt.R;

public class HavePhyRecordFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ride_bus_code, container, false);
    }
}
