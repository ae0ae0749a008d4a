/*
 * Drives the home screen: it asks the server for the user's certificate status, then fetches card
 * info, and uses that status to decide where the card tiles and the host activity's scan button
 * lead. Network callbacks post Messages to the handler, which handles code 0 (status received), 1
 * (status query failed) or 6 (card info received). Code 0 is the only trigger for the card query,
 * so the two requests run in that order. The status lives in certificateStatus and is saved
 * through PrefsStore. Views are bound in onCreateView and must exist before onActivityCreated runs
 * initView.
 */
package com.solnenia.szt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.listener.UserCardInfoQueryListener;
import com.solnenia.szt.model.request.RequestUserCardInfoQuery;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ReponseUserCardInfoQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.ui.card.ElectronicCardActivity;
import com.solnenia.szt.ui.card.MyWalletActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.twocode.RideTwoCodeActivity;
import com.solnenia.szt.ui.user.CertificateLoadingActivity;
import com.solnenia.szt.ui.user.IntelligentActivity;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.DrawableTextHelper;
import com.solnenia.szt.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends Fragment {
    @BindView(R.id.one_card)
    TextView mOneCard;
    @BindView(R.id.rela_one_card)
    RelativeLayout mRelaOneCard;
    @BindView(R.id.two_card)
    TextView mTwoCard;
    @BindView(R.id.rela_two_card)
    RelativeLayout mRelaTwoCard;
    @BindView(R.id.text_service_net)
    TextView mTextServiceNet;
    @BindView(R.id.text_city_wc)
    TextView mTextCityWc;
    @BindView(R.id.text_traffic)
    TextView mTextTraffic;
    @BindView(R.id.text_share_bicycle)
    TextView mTextShareBicycle;
    @BindView(R.id.linear_one)
    LinearLayout mLinearOne;
    @BindView(R.id.text_social_query)
    TextView mTextSocialQuery;
    @BindView(R.id.text_accumulation)
    TextView mTextAccumulation;
    @BindView(R.id.text_bus)
    TextView mTextBus;
    @BindView(R.id.text_more)
    TextView mTextMore;
    @BindView(R.id.linear_two)
    LinearLayout mLinearTwo;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.text_environemnt)
    TextView mTextEnvironment;

    Unbinder unbinder;
    /**
     * setupBanner appends three drawable ids each time it runs, and onPause empties the list.
     */
    List<Integer> bannerImages = new ArrayList<>();

    /**
     * Stays null until a status query succeeds in this fragment instance. For every gated click,
     * an empty value sends status "10" to CertificateLoadingActivity, "00" opens the target
     * screen, and any other value is forwarded unchanged as the status extra.
     */
    String certificateStatus;

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * constructs the fragment. The query callbacks post here so that the toast and follow-up
     * request run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The callbacks in loadVerifiedStatus choose codes 0 and 1, and the callback in
            // loadCardInfo chooses code 6. Any other code falls through the switch and does
            // nothing.
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    // verifiedQuery is not null-checked. A success callback carrying a null result throws a
                    // NullPointerException here.
                    ResponseUserVerifiedQuery verifiedQuery = (ResponseUserVerifiedQuery) bundle.getSerializable("userVerifiedQuery");
                    //更改证件认证状态
                    certificateStatus = verifiedQuery.getVerifiedStatus();
                    // The status is saved before loadCardInfo starts, so it stays stored even if
                    // the card query then fails, because that query's errors are ignored.
                    PrefsStore.saveCertificateStatus(certificateStatus);
                    loadCardInfo();
                    break;
                case 1:
                    // On failure this saves whatever status is already held. With none held yet
                    // (the first load) the stored status is kept.
                    if (certificateStatus != null) {
                        PrefsStore.saveCertificateStatus(certificateStatus);
                    }
                    String message = (String) msg.obj;
                    ToastUtils.showWarningToast(getActivity(), message);
                    break;
                case 6:
                    Bundle cardInfo = msg.getData();
                    // This key must match the one handleCardInfo passes in loadCardInfo. A
                    // mismatch yields null, and the whole merge is skipped.
                    ReponseUserCardInfoQuery userCardInfoQuery = (ReponseUserCardInfoQuery) cardInfo.getSerializable("reponseUserCardInfoQuery");
                    if (userCardInfoQuery != null) {

                        // Response cards are copied into the stored user info only when the stored
                        // list is missing or empty, and never appended to a non-empty one.
                        // Example: a null stored list and a response with 2 cards give a new list
                        // of 2, which is saved. A stored list holding 1 card leaves both checks
                        // false, and nothing is saved.
                        ResponseUserInfo responseUserInfo = PrefsStore.getUserInfo();
                        List<CityAndCloudCard> resultList = responseUserInfo.getResultList();
                        if (resultList == null && userCardInfoQuery.getResultList().size() > 0) {
                            resultList = new ArrayList<>();
                            resultList.addAll(userCardInfoQuery.getResultList());
                            responseUserInfo.setResultList(resultList);
                            PrefsStore.saveUserInfo(responseUserInfo);

                        }
                        // This branch cannot also fire after the one above for the same message,
                        // because that branch leaves resultList non-null and non-empty. It covers
                        // an existing but empty list, which is filled in place and saved.
                        if (resultList != null && resultList.size() == 0 && userCardInfoQuery.getResultList().size() > 0) {
                            resultList.addAll(userCardInfoQuery.getResultList());
                            responseUserInfo.setResultList(resultList);
                            PrefsStore.saveUserInfo(responseUserInfo);

                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reads the user id from PrefsStore, so stored user info must already exist. On success the
     * result reaches the handler as code 0; on failure it arrives as code 1 carrying only the
     * error text.
     */
    private void loadVerifiedStatus() {
        RequestUserVerifiedQuery userVerifiedQuery = new RequestUserVerifiedQuery();
        Log.i("lihua", "query=" + PrefsStore.getUserInfo().getUserId());
        userVerifiedQuery.setUserId(PrefsStore.getUserInfo().getUserId());
        MyApplication.getInstance().getHttpService(getActivity()).queryUserVerified(userVerifiedQuery, new UserVerifiedQueryListener() {
                    public void handleVerifiedQuery(ResponseUserVerifiedQuery verifiedQuery, String msg) {
                        // This key must match the getSerializable lookup in handleMessage case 0.
                        RunTouUIThreadUtils.messageHaveBundle(handler, 0, "userVerifiedQuery", verifiedQuery, msg);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the message text is forwarded; the error code is dropped.
                        RunTouUIThreadUtils.messageNotHaveBundle(handler, 1, msg);
                    }

                    @Override
                    public void onSuccess(ResponseUserVerifiedQuery result, String msg) {
                        handleVerifiedQuery(result, msg);
                    }
                }
        );
    }

    /**
     * Called only from initView, so the three images are added once each time the host activity
     * creates this fragment's view.
     */
    private void setupBanner() {
        bannerImages.add(R.drawable.banner1);
        bannerImages.add(R.drawable.banner2);
        bannerImages.add(R.drawable.banner3);
        mBanner.setBannerStyle(0);
        mBanner.setIndicatorGravity(6);
        mBanner.setAutoPlay(true);//自动轮播
        mBanner.setDelayTime(2000);//轮播间隔
        mBanner.setImages(bannerImages);
    }

    /**
     * Started only from handler case 0, after the status has been saved. A successful reply is
     * posted as code 6. The error callback posts nothing, so a failed card query produces no
     * message.
     */
    private void loadCardInfo() {
        RequestUserCardInfoQuery cardInfoRequest = new RequestUserCardInfoQuery();
        cardInfoRequest.setUserId(PrefsStore.getUserInfo().getUserId());
        MyApplication.getInstance().getHttpService(getActivity()).queryUserCardInfo(cardInfoRequest, new UserCardInfoQueryListener() {
                    public void handleCardInfo(ReponseUserCardInfoQuery userCardInfoQuery, String msg) {
                        RunTouUIThreadUtils.messageHaveBundle(handler, 6, "reponseUserCardInfoQuery", userCardInfoQuery, msg);

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(ReponseUserCardInfoQuery result, String msg) {
                        handleCardInfo(result, msg);
                    }
                }
        );
    }

    /**
     * Hides the environment entry, starts the status query, wires the host's scan button and sizes
     * the tile icons. A tap made before case 0 has set the status finds it empty, so the user goes
     * to CertificateLoadingActivity with "10".
     */
    public void initView() {
        mTextEnvironment.setVisibility(View.GONE);
        //获取认证状态
        loadVerifiedStatus();
        // The host must be IndexActivity; any other host makes this cast throw ClassCastException.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.mImageScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same gate as the card tiles, but a status of "00" opens
                // MyWalletActivity. Example: status "01" starts CertificateLoadingActivity with
                // extra "01", while null or "" sends "10".
                if (TextUtils.isEmpty(certificateStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else {
                    if (certificateStatus.equals("00")) {
                        ActivityNavigator.startActivity(getActivity(), MyWalletActivity.class, true);
                    } else {
                        Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                        intent.putExtra("status", certificateStatus);
                        startActivity(intent);
                    }
                }
            }
        });
        Log.i("indexfragment", "mCertificateStatus========>" + certificateStatus);
        // Each call sets a top drawable at the given width and height in pixels, and the cast
        // truncates the float from getDimension. Only the second tile uses 80 by 60; all the
        // others use 70 by 70.
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_bus_twocode, mOneCard, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_charge, mTwoCard, (int) getResources().getDimension(R.dimen.dimen_80_dip), (int) getResources().getDimension(R.dimen.dimen_60_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_service_net, mTextServiceNet, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_wc, mTextCityWc, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_traffic, mTextTraffic, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_share_bicycle, mTextShareBicycle, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_social_query, mTextSocialQuery, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_accumulation, mTextAccumulation, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_bus, mTextBus, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        DrawableTextHelper.setDrawableTop(getActivity(), R.drawable.icon_more, mTextMore, (int) getResources().getDimension(R.dimen.dimen_70_dip), (int) getResources().getDimension(R.dimen.dimen_70_dip));
        setupBanner();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here because it needs both the views bound in onCreateView and the host
        // activity's scan button, and both are available by this point.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_index, container, false);
        // Binds the annotated fields and the click handler. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until onCreateView
        // binds again.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // setupBanner runs only from initView, so the list stays empty after a pause unless the
        // view is created again.
        bannerImages.clear();
        mBanner.setAutoPlay(false);//停止轮播
        // Drops any queued status and card-info messages so they are not handled while paused.
        // Messages posted after this point are still delivered.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(6);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the autoplay that onPause stopped.
        mBanner.setAutoPlay(true);
    }

    @OnClick({R.id.rela_one_card, R.id.rela_two_card, R.id.linear_one, R.id.text_bus, R.id.text_service_net,
            R.id.text_city_wc, R.id.text_traffic, R.id.linear_two, R.id.text_social_query, R.id.text_accumulation, R.id.text_share_bicycle, R.id.text_more})
    public void onViewClicked(View view) {
        // Handles every id listed in @OnClick. The two card tiles share the status gate, text_bus
        // opens IntelligentActivity directly, and each remaining id only shows the same success
        // toast.
        switch (view.getId()) {
            case R.id.rela_one_card:
                // An empty status sends "10", "00" opens RideTwoCodeActivity, and any other value
                // is passed on unchanged.
                if (TextUtils.isEmpty(certificateStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else {
                    if (certificateStatus.equals("00")) {
                        ActivityNavigator.startActivity(getActivity(), RideTwoCodeActivity.class, true);
                    } else {
                        Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                        intent.putExtra("status", certificateStatus);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rela_two_card:
                // Applies the same rule, with ElectronicCardActivity as the target when the status
                // is "00".
                if (TextUtils.isEmpty(certificateStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else {
                    if (certificateStatus.equals("00")) {
                        ActivityNavigator.startActivity(getActivity(), ElectronicCardActivity.class, true);
                    } else {
                        Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                        intent.putExtra("status", certificateStatus);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.linear_one:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_bus:
                ActivityNavigator.startActivity(getActivity(), IntelligentActivity.class, true);
                break;
            case R.id.text_service_net:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_city_wc:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_traffic:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.linear_two:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_social_query:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_accumulation:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_share_bicycle:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
            case R.id.text_more:
                ToastUtils.showSuccessToast(getActivity(), "敬请期待");
                break;
        }
    }
}
