/*
 * Shows a fixed layout with no behavior of its own.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnenia.szt.R;

public class PayCodeFragment extends Fragment {

    public PayCodeFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as RideBusCodeFragment and CashFragment. Passing false leaves
        // attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_ride_bus_code,container, false);
    }
}
