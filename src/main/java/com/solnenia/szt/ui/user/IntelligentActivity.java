/*
 * Searches bus lines as the user types, lists the matches, and on a row click fetches a real-time
 * bus page and opens it in IntelligentWebActivity. Each text change sends a line query, and each
 * row click sends a bus query; both listeners hand their results or errors to one Handler by
 * message code. The handler dismisses the loading dialog, then fills the list, shows a warning
 * toast, or starts the web screen. The userMobile field, set on each text change, is shared with
 * the row clicks.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.ComnBusQueryListener;
import com.solnenia.szt.listener.ComnLineQueryListener;
import com.solnenia.szt.model.request.RequestComnBusQuery;
import com.solnenia.szt.model.request.RequestComnLineQuery;
import com.solnenia.szt.model.response.BusLine;
import com.solnenia.szt.model.response.ResponseComnBusQuery;
import com.solnenia.szt.model.response.ResponseComnLineQuery;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

import java.util.List;

/**
 * 智慧出行
 */

public class IntelligentActivity extends BaseActivity{

    @BindView(R.id.edittexr_search)
    EditText mEdittexrSearch;
    @BindView(R.id.listview)
    ListView mListview;

    /**
     * Filled on every text change; rows can only exist after one, so a bus query from a row click
     * always finds it set.
     */
    private String userMobile;
    /**
     * The four what codes route line and bus results and errors through the single handler;
     * results arrive in a Bundle, errors as a String in msg.obj.
     */
    private final int MSG_LINE_RESULT  = 0;
    private final int MSG_LINE_ERROR   = 1;
    private final int MSG_BUS_RESULT  = 2;
    private final int MSG_BUS_ERROR   = 3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this,R.drawable.title_back_white);

        // Only onTextChanged acts; the other two TextWatcher methods are empty.
        mEdittexrSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change, including deleting down to empty text, shows the dialog and sends
                // a query with the whole current text as the line number.
                LoadingDialog.show(IntelligentActivity.this, "正在查询中", false);

                userMobile = PrefsStore.getUserInfo().getMobile();
                RequestComnLineQuery requestComnLineQuery = new RequestComnLineQuery();
                requestComnLineQuery.setMobile(userMobile);
                requestComnLineQuery.setLineNo(s.toString());
                getHttpService().queryLine(requestComnLineQuery, new ComnLineQueryListener() {
                    public void addLineResults(ResponseComnLineQuery responseComnLineQuery, String message) {
                        // Results go through the handler rather than touching views here, so the
                        // list is updated where the handler runs.
                        RunTouUIThreadUtils.messageHaveBundle(handler, MSG_LINE_RESULT, "responseComnLineQuery", responseComnLineQuery, message);
                    }

                    @Override
                    public void onError(int errCode, String message) {
                        RunTouUIThreadUtils.messageNotHaveBundle(handler,MSG_LINE_ERROR,message);
                    }

                    @Override
                    public void onSuccess(ResponseComnLineQuery result, String message) {
                        addLineResults(result, message);

                    }
                });

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 查询公交信息
     */
    Handler handler = new Handler(){
        // The Handler is built in a field initializer, so it is bound to the thread that creates
        // the activity and exists before initView can send any request.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LINE_RESULT:
                    LoadingDialog.dismiss();
                    // The message text is read with an empty default; only the response object is
                    // used below.
                    String message = msg.getData().getString("message","");
                    ResponseComnLineQuery responseComnLineQuery = (ResponseComnLineQuery) msg.getData().getSerializable("responseComnLineQuery");
                    List<BusLine> busLines = null;
                    // A null response or null list leaves the previous adapter in place; an empty
                    // list gives an adapter with no rows.
                    if(null != responseComnLineQuery)
                        busLines = responseComnLineQuery.getResultList();
                    if(null != busLines){
                        // A new adapter is set for each result, replacing the whole list rather
                        // than merging.
                        BusLineAdapter busLineAdapter = new BusLineAdapter(busLines);
                        mListview.setAdapter(busLineAdapter);
                    }

                    break;

                case MSG_LINE_ERROR:
                    LoadingDialog.dismiss();
                    String msgError = (String) msg.obj;
                    //查询失败原因
                    ToastUtils.showWarningToast(IntelligentActivity.this, msgError);
                    break;

                case MSG_BUS_RESULT:
                    LoadingDialog.dismiss();
                    // The response object comes from the Bundle under the same key the bus
                    // listener used when posting.
                    ResponseComnBusQuery responseComnBusQuery = (ResponseComnBusQuery) msg.getData().getSerializable("responseComnBusQuery");
                    String busUrl = responseComnBusQuery.getBusUrl();
                    Log.i("onResume===>", "busUrl======>" + busUrl);
                    //跳转到实时公交的H5页面
                    Intent intent = new Intent(IntelligentActivity.this, IntelligentWebActivity.class);
                    intent.putExtra("busUrl", busUrl);
                    // hide=true makes IntelligentWebActivity hide its toolbar.
                    intent.putExtra("hide",true);
                    startActivity(intent);
                    break;

                case MSG_BUS_ERROR:
                    LoadingDialog.dismiss();
                    String msgBusError = (String) msg.obj;
                    //查询失败原因
                    ToastUtils.showWarningToast(IntelligentActivity.this, msgBusError);
                    break;
            }
        }
    };

    /**
     * 公交线路数据显示
     */
    class BusLineAdapter extends BaseAdapter{
        private List<BusLine> busLines;

        public BusLineAdapter(List<BusLine> busLines) {
            this.busLines = busLines;
        }

        @Override
        public int getCount() {
            // Row count is the size of the list passed in when the adapter was created.
            return busLines.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BusLineViewHolder busLineViewHolder;
            // Inflates a row only when no recycled view is given; otherwise the holder stored in
            // the view's tag is reused.
            if(convertView == null){
                convertView = LayoutInflater.from(IntelligentActivity.this).inflate(R.layout.item_intelligent_bus, parent,false);
                busLineViewHolder = new BusLineViewHolder();
                busLineViewHolder.lineNum = (TextView) convertView.findViewById(R.id.text_line_num);
                busLineViewHolder.lineName = (TextView) convertView.findViewById(R.id.text_line_name);
                busLineViewHolder.busLayout  = (RelativeLayout) convertView.findViewById(R.id.linear_bus);
                convertView.setTag(busLineViewHolder);
            }else{
                busLineViewHolder = (BusLineViewHolder) convertView.getTag();
            }
            busLineViewHolder.lineNum.setText(NetworkUtils.formatText(busLines.get(position).getLineNo()));
            String name = NetworkUtils.formatText(busLines.get(position).getBeginStation()) + "-" +
                    NetworkUtils.formatText(busLines.get(position).getEndStation());
            // The "begin-end" text is cut to nine characters plus "...", e.g. "Central
            // Station-Airport" (23 chars) becomes "Central S...".
            if(name.length() > 9){
                StringBuilder builder = new StringBuilder();
                builder.append(name);
                builder.replace(9,name.length(),"...");
                busLineViewHolder.lineName.setText("(" + NetworkUtils.formatText(busLines.get(position).getLineName()) + ") : " + builder.toString());
            }else{
                busLineViewHolder.lineName.setText("(" + NetworkUtils.formatText(busLines.get(position).getLineName()) + ") : " + name);
            }
            // A new click listener is set on each getView call, so a recycled row always queries
            // for its current position.
            busLineViewHolder.busLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialog.show(IntelligentActivity.this, "正在查询公交", false);
                    //查询成功后跳转到实时公交的H5页面

                    RequestComnBusQuery requestComnBusQuery  = new RequestComnBusQuery();
                    requestComnBusQuery.setMobile(userMobile);
                    // The line number and direction come from the clicked row; the mobile number
                    // is the one read at the last text change.
                    requestComnBusQuery.setLineNo(busLines.get(position).getLineNo());
                    requestComnBusQuery.setUpDown(busLines.get(position).getUpDown());
                    getHttpService().queryBus(requestComnBusQuery, new ComnBusQueryListener() {
                        public void addBusResults(ResponseComnBusQuery responseComnBusQuery, String message) {
                            RunTouUIThreadUtils.messageHaveBundle(handler,MSG_BUS_RESULT,"responseComnBusQuery",responseComnBusQuery,message);
                        }

                        @Override
                        public void onError(int errCode, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(handler,MSG_BUS_ERROR,message);
                        }

                        @Override
                        public void onSuccess(ResponseComnBusQuery result, String message) {
                            addBusResults(result, message);
                        }
                    });

                }
            });
            return convertView;
        }

        class BusLineViewHolder{
            TextView lineNum;
            TextView lineName;
            RelativeLayout busLayout;
        }
    }

}
