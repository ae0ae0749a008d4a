/*
 * Lists the user's transaction records page by page, with pull-to-refresh and load-more. Each
 * resume resets the paging state and asks for the first page, and loadMore advances the page
 * counters before asking for the next one. The network callback only posts messages to a Handler,
 * which stops the spinners, dismisses the dialog and appends new records to one accumulated list.
 * The paging strings, that list and the reply counter are shared by the refresh listener, the
 * request builder and the handler.
 */
package com.solnenia.szt.ui.fragment.transactionfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllTransactionFragment extends Fragment {

    /**
     * Message codes that tell the handler whether a message carries a reply or an error text; the
     * callback and the handler must use the same values.
     */
    private final int successWhat = 0x000;
    private final int errorWhat = 0x001;

    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.pullToRefrsh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.imageview)
    RelativeLayout mEmptyView;


    /**
     * The paging parameters are strings because they go straight into the request. beginPage and
     * pageNum are always reset and advanced together, so page 0 pairs with pageNum 1.
     */
    String beginPage = "0";
    String count = "10";
    String pageNum = "1";
    /**
     * Every record received since the last reset; resetQuery creates it, and it must exist before
     * a success reply is handled.
     */
    ArrayList<TransRecordsQuery> transRecords;
    private List<TransRecordsQuery> resultList;
    /**
     * Counts success replies since the last reset, so the empty view is shown only when the very
     * first reply has no records.
     */
    private int responseCount = 0;
    private int pageIndex = 0;
    Unbinder unbinder;

    private void resetQuery() {
        beginPage = "0";
        count = "10";
        pageNum = "1";
        transRecords = new ArrayList<>();
        responseCount = 0;
        pageIndex = 0;
    }

    private void setupRefresh() {
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // A refresh starts over from the first page with an empty accumulated list; the
                // list on screen changes only when the reply arrives.
                resetQuery();

                if (responseCount < 1) {
                    queryTransRecords();
                } else {
                    mPullToRefresh.finishRefresh();
                }
            }

            @Override
            public void loadMore() {
                // Both counters advance by one before the query, so beginPage 0 and pageNum 1
                // become 1 and 2; the reply is then appended to the records already shown.
                Integer pageIndexInt = Integer.valueOf(beginPage);
                Integer pageNumInt = Integer.valueOf(pageNum);
                pageIndexInt = pageIndexInt + 1;
                pageNumInt = pageNumInt + 1;
                beginPage = pageIndexInt.toString();
                pageNum = pageNumInt.toString();
                queryTransRecords();
            }

        });
    }

    /**
     * Sends one page request for the first card in the user's result list. The card code is left
     * unset if the list holds no card.
     */
    private void queryTransRecords() {
        // The dialog stays up until the handler receives either a reply or an error, and both
        // cases dismiss it.
        LoadingDialog.show(getActivity(), "正在查询您的交易记录", false);
        RequestTransRecordsQuery requestTransRecordsQuery = new RequestTransRecordsQuery();
        Log.i("TransactionDetailActivity", "TransactionDetailActivity========>" +
                PrefsStore.getUserInfo().getUserId());
        requestTransRecordsQuery.setUserId(PrefsStore.getUserInfo().getUserId());
        List<CityAndCloudCard> cards = PrefsStore.getUserInfo().getResultList();
        CityAndCloudCard cloudCard = cards == null || cards.isEmpty() ? null : cards.get(0);
        if (cloudCard != null) {
            requestTransRecordsQuery.setCardCode(cloudCard.getCardCode());
        }
        requestTransRecordsQuery.setTradeCode("");
        // The request covers the range from NetworkUtils.getDayOffsetTime(-30) up to the current
        // time and carries the current paging strings.
        requestTransRecordsQuery.setBeginTime(NetworkUtils.getDayOffsetTime(-30));
        requestTransRecordsQuery.setEndTime(NetworkUtils.getCurrentTime());
        requestTransRecordsQuery.setPage(beginPage);
        requestTransRecordsQuery.setCount(count);
        requestTransRecordsQuery.setPageNum(pageNum);
        requestTransRecordsQuery.setRemark("sss");
        requestTransRecordsQuery.setTradeClass("");
        // Neither outcome touches views here; each is posted to the handler, and the bundle key
        // used for the reply must match the key the handler reads back.
        MyApplication.getInstance().getHttpService(getActivity())
                .queryTransRecords(requestTransRecordsQuery, new TransRecordsQueryListener() {
                    public void onResponse(ResponseTransRecordsQuery response, String description) {
                        RunTouUIThreadUtils
                                .messageHaveBundle(handler, successWhat, "responseTransRecordsQuery",
                                        response, description);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        RunTouUIThreadUtils
                                .messageNotHaveBundle(handler, errorWhat, errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseTransRecordsQuery result, String description) {
                        onResponse(result, description);
                    }
                });

    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_trangsaction, container, false);
        // The unbinder is kept so that onDestroyView can null the bound fields, which the
        // handler's guard then detects.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resetQuery must run before queryTransRecords so the accumulated list exists when the
        // reply arrives. Each return to this fragment reloads from the first page and installs the
        // refresh listener again.
        resetQuery();
        setupRecyclerView();
        queryTransRecords();
        setupRefresh();
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment; all view updates for query results happen here.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after onDestroyView finds the views unbound and is dropped.
            if (mPullToRefresh == null) {
                return;
            }
            switch (msg.what) {

                case successWhat:
                    // Both finish calls run because the message does not say whether a refresh or
                    // a load-more started the query.
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.finishLoadMore();
                    LoadingDialog.dismiss();
                    Bundle bundle = msg.getData();
                    ResponseTransRecordsQuery responseTransRecordsQuery = (ResponseTransRecordsQuery) bundle.getSerializable("responseTransRecordsQuery");
                    Log.i("tag", beginPage + "beginPage");
                    Log.i("tag", pageNum + "pageNum");
                    resultList = responseTransRecordsQuery.getResultList();
                    // Only an empty first reply swaps in the empty view; an empty later page
                    // leaves the records already shown.
                    if (resultList.size() == 0 && responseCount == 0) {
                        mRecy.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    // Every success reply is counted, empty or not, so later empty pages do not
                    // bring the empty view back.
                    responseCount += 1;
                    Log.i("tag", "size==" + resultList.size());
                    if (resultList.size() > 0) {
                        mRecy.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // New pages are appended to the accumulated list, and a new adapter is
                        // built over the whole list each time; swapping it in keeps the scroll
                        // position.
                        transRecords.addAll(resultList);
                        mRecy.swapAdapter(new TransactionDetailAdapter(transRecords), false);
                    }
                    break;
                case errorWhat:
                    // The error path also stops both spinners and the dialog, then shows the text
                    // carried in msg.obj; the paging counters stay as they are.
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.finishLoadMore();
                    LoadingDialog.dismiss();
                    String message = (String) msg.obj;
                    ToastUtils.showWarningToast(getActivity(),message);
                    break;


            }
        }
    };
}
