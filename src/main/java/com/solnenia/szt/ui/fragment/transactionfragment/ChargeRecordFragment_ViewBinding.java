/*
 * Connects ChargeRecordFragment's three view fields to views found by id in its inflated layout.
 * unbind clears them again.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solnenia.szt.R;

public class ChargeRecordFragment_ViewBinding<T extends ChargeRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy_charge_record, "field 'mRecy'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mEmptyView'", RelativeLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefrsh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's handler checks these nulled fields to tell that its view is gone.
    target.mRecy = null;
    target.mEmptyView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
