/*
 * Wraps the card cloud calls over one Gateway bound to the base URL given at construction. Each
 * override passes the request's params to the gateway's synchronous call and hands back its text
 * unchanged, so callers parse the reply themselves. The phone info is built once from the same
 * context and is read through getMobileInfo.
 */
package com.seltarel.cloudservice;

import android.content.Context;

import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountConsumeRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.network.Gateway;

/**
 * 云卡云服务封装: the synchronous cloud calls of the card flows (CloudCardManager.setService).
 * Each returns the gateway's reply body, or its error code text, for Result.checkGateWay.
 */
public class CloudService extends ServiceInterface {

    private MobileInfoResponse mobileInfo; // 手机信息

    private Gateway gateway = null;

    /**
     * Both the phone info and the gateway come from this context, so one service talks to one base
     * URL for its whole lifetime.
     */
    public CloudService(Context context, String baseUrl) {
        this.mobileInfo = new MobileInfoResponse(context);
        this.gateway = new Gateway(context, baseUrl);
    }

    public MobileInfoResponse getMobileInfo() {
        return mobileInfo;
    }

    // 19、获取云卡交易信息
    @Override
    public String getCloudCardInfo(CloudCardGetCardInfoRequest request) {
        return gateway.syncCallNetRequest(request.getParams());
    }

    // 20、消费交易鉴权
    @Override
    public String consumeTransAccount(CloudTransAccountConsumeRequest request) {
        return gateway.syncCallNetRequest(request.getParams());
    }

    // 21、充值交易鉴权
    @Override
    public String rechageTranAccount(CloudTransAccountRechargeRequest request) {
        return gateway.syncCallNetRequest(request.getParams());
    }
}
