/*
 * Lists the user's records of trade class "01" page by page under a pull-to-refresh layout.
 * onResume resets paging, sets the layout manager, sends the first query and registers the refresh
 * listener. loadMore advances the page strings and queries again. Each reply passes through
 * resultHandler, which appends non-empty pages to allRecords and swaps in a new adapter, or shows
 * the empty view when the first reply is empty. The listener, the query builder and the handler
 * all share the paging fields, allRecords and refreshCount. Only init puts these fields back to
 * their starting values.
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

public class ChargeRecordFragment extends Fragment {

    @BindView(R.id.recy_charge_record)
    RecyclerView mRecy;
    Unbinder unbinder;
    @BindView(R.id.imageview)
    RelativeLayout mEmptyView;
    @BindView(R.id.pullToRefrsh)
    PullToRefreshLayout mPullToRefresh;
    /**
     * Holds every record received since the last init. Each new adapter is built over this same
     * list.
     */
    ArrayList<TransRecordsQuery> allRecords;
    /**
     * Paging is kept as decimal strings because the request setters take them. beginPage counts
     * from 0 and pageNum from 1, so they stay one apart; after two load-mores they are "2" and
     * "3".
     */
    String beginPage = "0";
    /**
     * Page size sent with each request. Only init sets it.
     */
    String count = "10";

    String pageNum = "1";
    private List<TransRecordsQuery> pageResults;


    /**
     * Message codes that tell resultHandler whether a message carries a result bundle or an error
     * string.
     */
    private final int querySuccessWhat=4;
    private final int queryFailureWhat=5;

    /**
     * Counts successful replies since init. A value of zero means the next reply is the first, and
     * only that reply can switch to the empty view.
     */
    private int refreshCount=0;
    private int loadMoreCount=0;
    public ChargeRecordFragment       () {
    }

    /**
     * Returns to the first page with a new empty list, so the next reply counts as the first. Runs
     * before the initial query and on each pull-down refresh.
     */
    private void init() {
        beginPage = "0";
        count = "10";
        pageNum = "1";
        allRecords = new ArrayList<>();
        refreshCount=0;
        loadMoreCount=0;
    }

    private void initRefresh() {
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Restarting from page 0 with a fresh list keeps a refresh from adding the same
                // records twice.
                init();
                if(refreshCount<1){
                    initData();
                }else{
                    mPullToRefresh.finishRefresh();
                }

            }

            @Override
            public void loadMore() {
                // Both counters are parsed, increased by one and written back before initData
                // reads them. A non-numeric string would make Integer.valueOf throw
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

    /**
     * Builds one query from the stored user and the current paging fields and sends it. The
     * listener forwards the reply to resultHandler, which is the only place views are touched.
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
        // The time window is computed on each call, so a load-more query ends later than the first
        // page's query did.
        request.setBeginTime(NetworkUtils.getDayOffsetTime(-30));
        request.setEndTime(NetworkUtils.getCurrentTime());
        request.setPage(beginPage);
        request.setCount(count);
        request.setPageNum(pageNum);
        request.setRemark("sss");
        // Trade class "01" is the only difference between this query and RideBusCodeFragment's,
        // which sends "02".
        request.setTradeClass("01");
        MyApplication.getInstance().getHttpService(getActivity()).queryTransRecords(request,
                new TransRecordsQueryListener() {
            @Override
            public void onSuccess(ResponseTransRecordsQuery responseTransRecordsQuery, String message) {
                handleResult(responseTransRecordsQuery, message);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error text travels as the message obj, which handleMessage casts back to a
                // String.
                RunTouUIThreadUtils.messageNotHaveBundle(resultHandler, queryFailureWhat, errorMessage);
            }
        });
    }

    /**
     * The key "responseTransRecordsQuery" must match the one handleMessage reads from the bundle.
     */
    private void handleResult(ResponseTransRecordsQuery responseTransRecordsQuery, String message) {
        RunTouUIThreadUtils.messageHaveBundle(resultHandler, querySuccessWhat, "responseTransRecordsQuery",
                responseTransRecordsQuery, message);
    }
/**
 * Created without a Looper, this handler runs on the thread that built the fragment. View updates
 * therefore happen there, not on the network callback's thread.
 */
Handler resultHandler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        // A reply that comes after onDestroyView finds the views unbound and is dropped.
        if (mPullToRefresh == null) {
            return;
        }
        switch (msg.what){
            case querySuccessWhat:
                // Both indicators are stopped because this one handler serves refresh and
                // load-more replies alike.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                Bundle data = msg.getData();
                ResponseTransRecordsQuery responseTransRecordsQuery= (ResponseTransRecordsQuery) data.getSerializable("responseTransRecordsQuery");
                Log.i("tag", beginPage + "beginPage");
                Log.i("tag", pageNum  + "pageNum");
                pageResults = responseTransRecordsQuery.getResultList();
                // An empty first reply shows the empty view. An empty later page only means there
                // is nothing more to load, so the list stays visible.
                if(pageResults.size()==0&&refreshCount==0){
                    mRecy.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                refreshCount++;
                Log.i("tag", "size==" + pageResults.size());

                // Every non-empty page gets a new adapter over the full accumulated list, swapped in
                // so that the scroll position stays.
                if (pageResults.size() > 0) {
                    mRecy.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    allRecords.addAll(pageResults);
                    mRecy.swapAdapter(new TransactionDetailAdapter(allRecords), false);
                }
                break;
            case queryFailureWhat:
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                String errorMessage= (String) msg.obj;
                // Records already on screen remain after an error; the toast is the only visible
                // change.
                ToastUtils.showWarningToast(getActivity(), errorMessage);
                break;
        }
    }
};
    /**
     * mRecy must already be bound by onCreateView. onResume sets the manager before any reply, so
     * the first adapter swap has a layout to use.
     */
    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(manager);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_record, container, false);
        // Binding fills mRecy, mEmptyView and mPullToRefresh, which onResume and the handler
        // depend on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and the handler checks for that to drop late
        // replies.
        unbinder.unbind();
    }

    /**
     * Every resume starts again from the first page with a new list. Returning to the fragment
     * therefore reloads its records, and the refresh listener is registered again.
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
