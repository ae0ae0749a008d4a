/*
 * Lists the user's records of trade class "02" page by page under a pull-to-refresh layout.
 * onResume resets paging, sets the layout manager, sends the first query and registers the refresh
 * listener. Each load-more advances the page strings and queries again. Replies arrive on
 * mHandler, which appends non-empty pages to mRideList and swaps in a new adapter, or shows the
 * empty view when the first reply is empty. The listener, the query builder and the handler share
 * the paging fields, mRideList and refreshCount, and only init restores their starting values.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solnenia.szt.R;
import com.solnenia.szt.adapter.TransactionDetailAdapter;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.TransRecordsQueryListener;
import com.solnenia.szt.model.request.RequestTransRecordsQuery;
import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ResponseTransRecordsQuery;
import com.solnenia.szt.model.response.TransRecordsQuery;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RideBusCodeFragment extends Fragment {

    @BindView(R.id.recy_ride_bus)
    RecyclerView mRecy;
    @BindView(R.id.imageview)
    RelativeLayout mEmptyView;
    @BindView(R.id.pullToRefrsh)
    PullToRefreshLayout mPullToRefresh;

    Unbinder unbinder;

    /**
     * The paging values are decimal strings passed straight to the request. beginPage starts at 0
     * and pageNum at 1, so after one load-more they read "1" and "2".
     */
    String beginPage = "0";
    String count = "10";
    String pageNum = "1";

    /**
     * Holds the page from the most recent reply; it is read only inside mHandler.
     */
    private  List<TransRecordsQuery> mResultList;

    /**
     * Holds every record since the last init. Each new adapter wraps this list.
     */
    ArrayList<TransRecordsQuery> mRideList;

    /**
     * Message codes that mHandler switches on to tell a result bundle from an error string.
     */
    private final int RIDE_BUS_QUERY_SUCCESS = 2;
    private final int RIDE_BUS_QUERY_FAILE=3;
    /**
     * Counts successful replies since init. Zero marks the next reply as the first, the only one
     * that may show the empty view.
     */
    private int refreshCount=0;
    private int loadMoreCount=0;

    public RideBusCodeFragment() {
    }

    /**
     * Returns to the first page with a fresh list so the next reply counts as first. Runs on
     * resume and on each pull-down refresh.
     */
    private void init() {
        beginPage = "0";
        count = "10";
        pageNum = "1";
        mRideList=new ArrayList<>();
        refreshCount=0;
        loadMoreCount=0;
    }

    /**
     * Sends one query built from the stored user and the current paging fields. Both listener
     * callbacks only post to mHandler, so no view is touched off its thread.
     */
    private void initData() {
        RequestTransRecordsQuery request = new RequestTransRecordsQuery();
        Log.i("TransactionDetailActivity", "TransactionDetailActivity========>" + PrefsStore.getUserInfo().getUserId());

        request.setUserId(PrefsStore.getUserInfo().getUserId());
        // Only the first card is used. If the list holds no card, the card code is left unset.
        List<CityAndCloudCard> cards = PrefsStore.getUserInfo().getResultList();
        CityAndCloudCard card = cards == null || cards.isEmpty() ? null : cards.get(0);
        if (card != null) {
            request.setCardCode(card.getCardCode());
        }
        request.setTradeCode("");
        // The window end is read again on every call, so later pages use a slightly later end time
        // than the first.
        request.setBeginTime(NetworkUtils.getDayOffsetTime(-30));
        request.setEndTime(NetworkUtils.getCurrentTime());
        request.setPage(beginPage);
        request.setCount(count);
        request.setPageNum(pageNum);
        request.setRemark("sss");
        // Trade class "02" is the only difference between this query and ChargeRecordFragment's,
        // which uses "01".
        request.setTradeClass("02");
        MyApplication.getInstance().getHttpService(getActivity()).queryTransRecords(request,
                new TransRecordsQueryListener() {
                    @Override
                    public void onSuccess(ResponseTransRecordsQuery responseTransRecordsQuery, String message) {
                        // The key "responseTransRecordsQuery" must match the one mHandler reads
                        // from the bundle.
                        RunTouUIThreadUtils.messageHaveBundle(mHandler, RIDE_BUS_QUERY_SUCCESS,
                                "responseTransRecordsQuery", responseTransRecordsQuery, message);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        RunTouUIThreadUtils.messageNotHaveBundle(mHandler,RIDE_BUS_QUERY_FAILE,errorMessage);
                    }
                });
    }

    /**
     * Created without a Looper, this handler runs on the thread that constructed the fragment, and
     * every view change here happens on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after onDestroyView finds the views unbound and is dropped.
            if (mPullToRefresh == null) {
                return;
            }
            switch (msg.what) {
                case RIDE_BUS_QUERY_SUCCESS:
                    // Both indicators are stopped because either a refresh or a load-more may be
                    // waiting on this reply.
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.finishLoadMore();
                    Bundle data = msg.getData();
                    ResponseTransRecordsQuery responseTransRecordsQuery = (ResponseTransRecordsQuery) data.getSerializable(
                            "responseTransRecordsQuery");
                    Log.i("tag", beginPage + "beginPage");
                    Log.i("tag", pageNum + "pageNum");
                    mResultList = responseTransRecordsQuery.getResultList();
                    // An empty first reply shows the empty view. An empty later page leaves the
                    // current list visible.
                    if(mResultList.size()==0&&refreshCount==0){
                        mRecy.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    refreshCount++;
                    Log.i("tag", "size==" + mResultList.size());
                    // Every non-empty page is appended, and a new adapter is swapped in over the
                    // whole list, keeping the scroll position.
                    if (mResultList.size() > 0) {
                        mRecy.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mRideList.addAll(mResultList);
                        mRecy.swapAdapter(new TransactionDetailAdapter(mRideList), false);
                    }
                    break;
                case RIDE_BUS_QUERY_FAILE:
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.finishLoadMore();
                    // onError placed the error text in msg.obj; it is shown as a warning toast,
                    // and loaded records stay.
                    String errorMessage= (String) msg.obj;
                    ToastUtils.showWarningToast(getActivity(), errorMessage);
                    break;
            }
        }
    };
    /**
     * mRecy must already be bound. onResume sets the manager before any reply, so the first
     * adapter swap has a layout to use.
     */
    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(manager);

    }
    private void initRefresh() {
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh drops loaded records and restarts at page 0, so no record is added
                // twice.
                init();
                if(refreshCount<1){
                    initData();
                }else{
                    mPullToRefresh.finishRefresh();
                }

            }

            @Override
            public void loadMore() {
                // Both counters are parsed, increased and stored before initData reads them.
                // Strings that are not numbers would make Integer.valueOf throw
                // NumberFormatException.
                Integer pageIndexInt = Integer.valueOf(beginPage);
                Integer pageNumInt = Integer.valueOf(pageNum);
                pageIndexInt++;
                pageNumInt++;
                beginPage=pageIndexInt.toString();
                pageNum=pageNumInt.toString();

                initData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ride_bus_code, container, false);
        // Fills mRecy, mEmptyView and mPullToRefresh, which onResume and mHandler need.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and mHandler checks for that to ignore late
        // replies.
        unbinder.unbind();
    }

    /**
     * Every resume reloads from the first page into a new list and registers the refresh listener
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
        initLayoutManager();
        initData();
       initRefresh();
    }
}
