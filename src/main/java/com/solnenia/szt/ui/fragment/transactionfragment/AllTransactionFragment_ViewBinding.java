/*
 * Binds the list, the pull-to-refresh layout and the empty-state view of AllTransactionFragment by
 * id, and unbind sets them back to null; the fragment's handler relies on that null to ignore late
 * replies.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solnenia.szt.R;

public class AllTransactionFragment_ViewBinding<T extends AllTransactionFragment> implements Unbinder {
  protected T target;

  public AllTransactionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If any of the three ids is missing from the layout, the constructor throws rather than leave
    // a field null.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefrsh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;
    target.mPullToRefresh = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
