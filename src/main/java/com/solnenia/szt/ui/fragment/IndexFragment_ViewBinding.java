/*
 * Binds IndexFragment's views and click handling to match its @BindView and @OnClick annotations.
 * The constructor looks up each id in the inflated layout and assigns the view to the fragment's
 * field. For clickable ids it also installs a listener that calls onViewClicked. It keeps its own
 * reference to each clickable view so that unbind can detach those listeners and then clear every
 * field. The constructor must run before unbind, and unbind may run only once.
 */
package com.solnenia.szt.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;
import com.solnenia.szt.widget.Banner;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats a null value as a
   * repeat call.
   */
  protected T target;

  /**
   * Holds the clickable rela_one_card view. Like the other view fields below, it exists so unbind
   * can remove the listener set in the constructor.
   */
  private View viewRelaOneCard;

  private View viewLinearOne;

  private View viewRelaTwoCard;

  private View viewTextBus;

  private View viewTextTraffic;

  private View viewTextShareBicycle;

  private View viewLinearTwo;

  private View viewTextServiceNet;

  private View viewTextSocialQuery;

  private View viewTextAccumulation;

  private View viewTextCityWc;

  private View viewTextMore;

  /**
   * Every lookup is required: a missing id or a wrong view type makes the Utils call throw, and
   * the quoted text names the field. Twelve ids get a click listener, and four are only assigned.
   */
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that needs no listener is looked up and cast in one call, since no separate reference
    // is kept.
    target.mOneCard = Utils.findRequiredViewAsType(source, R.id.one_card, "field 'mOneCard'", TextView.class);
    // A clickable view is first fetched as a plain View and then cast for the field. This lets the
    // same object be saved in viewRelaOneCard and given a listener.
    view = Utils.findRequiredView(source, R.id.rela_one_card, "field 'mRelaOneCard' and method 'onViewClicked'");
    target.mRelaOneCard = Utils.castView(view, R.id.rela_one_card, "field 'mRelaOneCard'", RelativeLayout.class);
    viewRelaOneCard = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after an accepted
    // one. Each listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTwoCard = Utils.findRequiredViewAsType(source, R.id.two_card, "field 'mTwoCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_two_card, "field 'mRelaTwoCard' and method 'onViewClicked'");
    target.mRelaTwoCard = Utils.castView(view, R.id.rela_two_card, "field 'mRelaTwoCard'", RelativeLayout.class);
    viewRelaTwoCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_net, "field 'mTextServiceNet' and method 'onViewClicked'");
    target.mTextServiceNet = Utils.castView(view, R.id.text_service_net, "field 'mTextServiceNet'", TextView.class);
    viewTextServiceNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_city_wc, "field 'mTextCityWc' and method 'onViewClicked'");
    target.mTextCityWc = Utils.castView(view, R.id.text_city_wc, "field 'mTextCityWc'", TextView.class);
    viewTextCityWc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_traffic, "field 'mTextTraffic' and method 'onViewClicked'");
    target.mTextTraffic = Utils.castView(view, R.id.text_traffic, "field 'mTextTraffic'", TextView.class);
    viewTextTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share_bicycle, "field 'mTextShareBicycle' and method 'onViewClicked'");
    target.mTextShareBicycle = Utils.castView(view, R.id.text_share_bicycle, "field 'mTextShareBicycle'", TextView.class);
    viewTextShareBicycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_one, "field 'mLinearOne' and method 'onViewClicked'");
    target.mLinearOne = Utils.castView(view, R.id.linear_one, "field 'mLinearOne'", LinearLayout.class);
    viewLinearOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_social_query, "field 'mTextSocialQuery' and method 'onViewClicked'");
    target.mTextSocialQuery = Utils.castView(view, R.id.text_social_query, "field 'mTextSocialQuery'", TextView.class);
    viewTextSocialQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_accumulation, "field 'mTextAccumulation' and method 'onViewClicked'");
    target.mTextAccumulation = Utils.castView(view, R.id.text_accumulation, "field 'mTextAccumulation'", TextView.class);
    viewTextAccumulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_bus, "field 'mTextBus' and method 'onViewClicked'");
    target.mTextBus = Utils.castView(view, R.id.text_bus, "field 'mTextBus'", TextView.class);
    viewTextBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'onViewClicked'");
    target.mTextMore = Utils.castView(view, R.id.text_more, "field 'mTextMore'", TextView.class);
    viewTextMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_two, "field 'mLinearTwo' and method 'onViewClicked'");
    target.mLinearTwo = Utils.castView(view, R.id.linear_two, "field 'mLinearTwo'", LinearLayout.class);
    viewLinearTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The banner and the environment text get no listeners; initView is where IndexFragment hides
    // mTextEnvironment.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTextEnvironment = Utils.findRequiredViewAsType(source, R.id.text_environemnt, "field 'mTextEnvironment'", TextView.class);
  }

  /**
   * Clears the fragment's fields first, then detaches and drops each saved clickable view, and
   * finally clears target so that a repeat call fails.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of running against views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOneCard = null;
    target.mRelaOneCard = null;
    target.mTwoCard = null;
    target.mRelaTwoCard = null;
    target.mTextServiceNet = null;
    target.mTextCityWc = null;
    target.mTextTraffic = null;
    target.mTextShareBicycle = null;
    target.mLinearOne = null;
    target.mTextSocialQuery = null;
    target.mTextAccumulation = null;
    target.mTextBus = null;
    target.mTextMore = null;
    target.mLinearTwo = null;
    target.mBanner = null;
    target.mTextEnvironment = null;

    // Each listener holds a reference to target, so removing them means the views no longer reach
    // the fragment.
    viewRelaOneCard.setOnClickListener(null);
    viewRelaOneCard = null;
    viewRelaTwoCard.setOnClickListener(null);
    viewRelaTwoCard = null;
    viewTextServiceNet.setOnClickListener(null);
    viewTextServiceNet = null;
    viewTextCityWc.setOnClickListener(null);
    viewTextCityWc = null;
    viewTextTraffic.setOnClickListener(null);
    viewTextTraffic = null;
    viewTextShareBicycle.setOnClickListener(null);
    viewTextShareBicycle = null;
    viewLinearOne.setOnClickListener(null);
    viewLinearOne = null;
    viewTextSocialQuery.setOnClickListener(null);
    viewTextSocialQuery = null;
    viewTextAccumulation.setOnClickListener(null);
    viewTextAccumulation = null;
    viewTextBus.setOnClickListener(null);
    viewTextBus = null;
    viewTextMore.setOnClickListener(null);
    viewTextMore = null;
    viewLinearTwo.setOnClickListener(null);
    viewLinearTwo = null;

    this.target = null;
  }
}
