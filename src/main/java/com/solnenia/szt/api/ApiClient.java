/*
 * Turns each server operation into one asynchronous call. Each request method stamps the caller's
 * request bean with the current timestamp, an API name, the fixed version string and hash value,
 * and usually the user token stored in PrefsStore. It then hands the bean's parameter map to the
 * Gateway created in the constructor, together with a new anonymous DefaultListener. That listener
 * sends transport failures straight to the caller's listener. Response bodies go to a local
 * handleResult, which parses them into a JsonResponseModel and reports either a typed result or
 * the server's numeric response code. The only mutable shared state is mobileInfo:
 * generateRechargeOrder, userLogin and registerUser build their parameters from whatever
 * setMobileInfo last stored, which is null until it is called.
 */
package com.solnenia.szt.api;

import android.content.Context;
import android.util.Log;

import com.seltarel.cloudservice.entity.response.BaseResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.DefaultListener;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.network.Gateway;
import com.solnenia.szt.listener.AppVersionQueryListener;
import com.solnenia.szt.model.response.ResponseTransPhysicalCardInfoQuery;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.listener.ComnBusQueryListener;
import com.solnenia.szt.listener.ComnLineQueryListener;
import com.solnenia.szt.listener.BranchLatLngListener;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.ToiletLatLngListener;
import com.solnenia.szt.listener.TransAccountInfoQueryListener;
import com.solnenia.szt.listener.TransGetQRCodeListener;
import com.solnenia.szt.listener.TransPhysicalCardInfoQueryListener;
import com.solnenia.szt.listener.TransRechargeOrderGenerateListener;
import com.solnenia.szt.listener.TransRechargeOrderNoticeListener;
import com.solnenia.szt.listener.TransRechargeOrderQueryListener;
import com.solnenia.szt.listener.TransRechargeOrderRechargeListener;
import com.solnenia.szt.listener.TransRecordsQueryListener;
import com.solnenia.szt.listener.UserCardInfoQueryListener;
import com.solnenia.szt.listener.UserInfoModifyListener;
import com.solnenia.szt.listener.UserInfoListener;
import com.solnenia.szt.listener.UserLoginListener;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.UserPasswordModifyListener;
import com.solnenia.szt.listener.UserPasswordResetListener;
import com.solnenia.szt.listener.UserPayPwsdCheckListener;
import com.solnenia.szt.listener.UserPayPwsdResetListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.listener.UserSecretSetListener;
import com.solnenia.szt.listener.UserVerifiedListener;
import com.solnenia.szt.model.request.RequestBranchLatLng;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestComnAppVersionQuery;
import com.solnenia.szt.model.request.RequestComnBusQuery;
import com.solnenia.szt.model.request.RequestComnLineQuery;
import com.solnenia.szt.model.request.RequestToiletLatLng;
import com.solnenia.szt.model.request.RequestTransPhysicalCardInfoQuery;
import com.solnenia.szt.model.request.RequestTransRechargeOrderGenerate;
import com.solnenia.szt.model.request.RequestTransRechargeOrderNotice;
import com.solnenia.szt.model.request.RequestTransRechargeOrderQuery;
import com.solnenia.szt.model.request.RequestTransRechargeOrderRecharge;
import com.solnenia.szt.model.request.RequestTransRecordsQuery;
import com.solnenia.szt.model.request.RequestUserCardInfoQuery;
import com.solnenia.szt.model.request.RequestUserInfoModify;
import com.solnenia.szt.model.request.RequestUserInfoQuery;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.request.RequestUserPasswordModify;
import com.solnenia.szt.model.request.RequestUserPasswordReset;
import com.solnenia.szt.model.request.RequestUserPayPwsdCheck;
import com.solnenia.szt.model.request.RequestUserPayPwsdReset;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.request.RequestUserSecretSet;
import com.solnenia.szt.model.request.RequestUserVerified;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.request.RequsetTransAccountInfoQuery;
import com.solnenia.szt.model.request.RequsetTransGetQRCode;
import com.solnenia.szt.model.response.ReponseTransRechargeOrderQuery;
import com.solnenia.szt.model.response.ReponseUserCardInfoQuery;
import com.solnenia.szt.model.response.ResponseBranchLatLng;
import com.solnenia.szt.model.response.ResponseComnAppVersionQuery;
import com.solnenia.szt.model.response.ResponseComnBusQuery;
import com.solnenia.szt.model.response.ResponseComnLineQuery;
import com.solnenia.szt.model.response.ResponseToiletLatLng;
import com.solnenia.szt.model.response.ResponseTransAccountInfoQuery;
import com.solnenia.szt.model.response.ResponseTransGetQRCode;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderGenerate;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderNotice;
import com.solnenia.szt.model.response.ResponseTransRecordsQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserPasswordModify;
import com.solnenia.szt.model.response.ResponseUserPasswordReset;
import com.solnenia.szt.model.response.ResponseUserPayPwsdCheck;
import com.solnenia.szt.model.response.ResponseUserPayPwsdReset;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.model.response.ResponseUserSecretSet;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;

import java.util.ArrayList;

/**
 * 网络网关API
 */
public class ApiClient {
    /**
     * Every request method reaches the gateway through this getter rather than the field, so this
     * is the one place where requests are routed.
     */
    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Assigned once in the constructor and never reassigned in this class, so every request from
     * one ApiClient shares the same Gateway and base URL.
     */
    private Gateway gateway;
    /**
     * Copied unchanged into every request bean through setHashCode; it is not derived from the
     * request contents.
     */
    private String hashKey = "11111222223333344444555556666677";
    /**
     * Sent as verNo on every request, whatever the API name.
     */
    private String versionNo = "1.0.0";
    private Gateway spareGateway = null;
    private String defaultPin = "0000";

    /**
     * Device information that getParams receives only for the order-generate, login and register
     * calls; it stays null until setMobileInfo runs.
     */
    private MobileInfoResponse mobileInfo;

    /**
     * 构造方法--设置云服务
     *
     * @param gateWayUrl
     */
    public ApiClient(Context context, String gateWayUrl) {
        // The gateway is bound to the given Context and URL here; none of the request methods
        // accept a different URL.
        gateway = new Gateway(context, gateWayUrl);
    }


    /**
     * Replaces the stored device info; requests already dispatched are unaffected because
     * getParams read the value when they were sent.
     */
    public void setMobileInfo(MobileInfoResponse mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    /**
     * 查询网点
     *
     * @param bean
     * @param listener
     */
    public void queryBranchLatLng(RequestBranchLatLng bean, final BranchLatLngListener listener) {
        // The timestamp is taken when the call is made, so a bean reused for a second call is
        // re-stamped rather than resent with its old time.
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // The server operation is chosen by this name string, not by the bean's class; a bean sent
        // under another name would reach another operation.
        bean.setApiName("ComnSNServiceQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // The token is read from PrefsStore on each call, so a login or logout between two calls
        // changes what the second one sends.
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postSingle(bean.getParams(), new DefaultListener() {
            // A new listener object, and so a new rspBean holder, is created for each call;
            // concurrent requests do not share parsed responses.
            private JsonResponseModel rspBean;

            // The gateway's first string is passed on as retCode and its second as retMsg;
            // handleResult parses only retMsg as the JSON response.
            @Override
            public void onSuccess(String result, String encode) {
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Transport failures skip parsing entirely; the caller sees the gateway's message
                // with its code appended, for example "timeout" and 504 become "timeout(504)".
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Runs only after the gateway reports a response; the business result is decided by
            // the parsed body's own success flag, not by the transport.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("网点查询成功--->" + retMsg);
                // The second argument is passed as null; the parsed model carries the response
                // code, message and a detail payload that is converted later.
                rspBean = JsonResponseModel.getObject(retMsg, null);
                // JsonResponseModel.isSuccess decides between the two branches, so a delivered
                // response can still reach listener.onError.
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail payload is converted to ResponseBranchLatLng before delivery, and
                    // the response message goes along as the second argument.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseBranchLatLng.class), rspBean.getRespMsg());
                } else {
                    // The string response code is parsed as a decimal int; a code such as "1002"
                    // with message "bad sign" reaches the caller as 1002 and "bad sign(1002)",
                    // while a non-numeric code throws NumberFormatException here and onError is
                    // never called.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 发送短信
     *
     * @param bean     发送短信请求实体类
     * @param listener
     */
    public void sendSms(RequestCloudComnSmsSend bean, final ComnSmsSendListener listener) {
        // Unlike most methods here, this request sets no user token, so the bean's token field
        // keeps whatever value it already had.
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // ComnSmsSend goes through postServce with the flag true, as do most other requests; only
        // the branch and toilet queries use postSingle.
        bean.setApiName("ComnSmsSend");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Holds the parsed response for this single request only.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards both gateway strings; only the second is parsed.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("发送短息响应处理--->" + errorMsg);
                // The gateway's message is logged first and then passed on with its code in
                // parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw response body is written to standard error before parsing, then logged again
            // through AppUtil.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("注册成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // On success the whole parsed model is handed to the listener, not a typed
                    // detail object, so the caller reads any fields from the model itself.
                    listener.onSuccess(rspBean, rspBean.getRespMsg());
                } else {
                    // A response code that cannot be parsed as an int throws here, and the
                    // listener gets no callback.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryAppVersion(RequestComnAppVersionQuery bean, final AppVersionQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // ComnAppVersionQuery is sent with the stored user token, so it runs the same way whether
        // or not a user is logged in, with whatever token PrefsStore holds.
        bean.setApiName("ComnAppVersionQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // The per-request parsed result; it is overwritten only by this request's own
            // response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Passes the body on to handleResult, where success or failure is decided.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("app版本更新失败响应处理--->" + errorMsg);
                // Network-level failures are reported without parsing any body.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and converts a successful detail into ResponseComnAppVersionQuery.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("app版本更新核对成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The listener receives the typed version result together with the server's
                    // message string.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseComnAppVersionQuery.class), rspBean.getRespMsg());
                } else {
                    // Failure codes are parsed from the response's string code; for example "2001"
                    // becomes the int 2001 and the message gets "(2001)" appended.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryBus(RequestComnBusQuery bean, final ComnBusQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // ComnBusQuery sends whatever query fields the caller already set on the bean, plus the
        // common fields set here.
        bean.setApiName("ComnBusQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Fresh for each call because the anonymous listener is created per request.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // The gateway's success callback only forwards; all parsing happens in
                // handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("实时公交查询失败响应处理--->" + errorMsg);
                // Same error format as the other methods: message followed by the code in
                // parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Logs the raw body, parses it, then branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("实时公交查询成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseComnBusQuery; the listener never sees the
                    // raw JSON.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseComnBusQuery.class), rspBean.getRespMsg());
                } else {
                    // A non-numeric response code stops here with an exception instead of reaching
                    // the listener.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryLine(RequestComnLineQuery bean, final ComnLineQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // ComnLineQuery shares the same stamping sequence; only the API name and the response type
        // differ from queryBus.
        bean.setApiName("ComnLineQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request parsed response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult, where only the second string is parsed.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("上下行信息失败响应处理--->" + errorMsg);
                // Transport failure: the gateway's message and code are passed on unchanged apart
                // from the appended code.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the response and chooses between onSuccess and onError using the model's
            // success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("上下行信息成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // Converts the detail to ResponseComnLineQuery before delivery.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseComnLineQuery.class), rspBean.getRespMsg());
                } else {
                    // The string code is turned into an int; for example "3005" yields 3005 and
                    // "msg(3005)".
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryToilet(RequestToiletLatLng bean, final ToiletLatLngListener listener) {
        // Stamped at call time like every request here, before the API name and the other common
        // fields are written.
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // ComnWCQuery is sent through postSingle rather than postServce, the same path as the
        // branch query.
        bean.setApiName("ComnWCQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // The stored user token is attached even though this is a location lookup.
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postSingle(bean.getParams(), new DefaultListener() {
            // Holds only this request's parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway's strings to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Unlike most methods here, this handler does not log the failure before passing
                // it on.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and converts a successful detail to ResponseToiletLatLng.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("公厕查询成功--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The typed detail and the server message go to the caller together.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseToiletLatLng.class), rspBean.getRespMsg());
                } else {
                    // A code such as "4004" becomes 4004 for the listener; a non-integer code
                    // throws instead.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryPhysicalCardInfo(RequestTransPhysicalCardInfoQuery bean, final TransPhysicalCardInfoQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransPhysicalCardInfoQuery is dispatched through postServce with the flag true and the
        // stored token.
        bean.setApiName("TransPhysicalCardInfoQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder, created with each listener.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Success at the transport level only; the business result is checked in
                // handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("实体卡卡面信息查询失败响应处理--->" + errorMsg);
                // Gateway failures are forwarded with the code appended in parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {
                AppUtil.print("实体卡卡面信息查询成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseTransPhysicalCardInfoQuery, which is
                    // delivered along with the message.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseTransPhysicalCardInfoQuery.class), rspBean.getRespMsg());

                } else {
                    // Failure codes are parsed from text; a non-numeric code throws and no
                    // callback fires.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void generateRechargeOrder(RequestTransRechargeOrderGenerate bean, final TransRechargeOrderGenerateListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransRechargeOrderGenerate is one of the three calls whose parameters include the stored
        // mobileInfo; if setMobileInfo never ran, getParams receives null.
        bean.setApiName("TransRechargeOrderGenerate");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // The token is read from PrefsStore when the call is made, before the parameters are built
        // from the bean and mobileInfo.
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(getMobileInfo()), true, new DefaultListener() {

            // Per-request response holder for the generated order.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Passes the body on to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("充值订单生成失败响应处理--->" + errorMsg);
                // Transport failures are forwarded with the gateway's own message, unlike
                // noticeRechargeOrder, which replaces it.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body goes to standard error and the AppUtil log before parsing.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("充值订单生成成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // A successful detail is converted to ResponseTransRechargeOrderGenerate for
                    // the caller.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseTransRechargeOrderGenerate.class), rspBean.getRespMsg());
                } else {
                    // The response code is parsed as an int; for example "5001" becomes 5001 with
                    // "(5001)" appended to the message.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void noticeRechargeOrder(RequestTransRechargeOrderNotice bean, final TransRechargeOrderNoticeListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransRechargeOrderNotice uses the stored token and plain getParams without mobileInfo.
        bean.setApiName("TransRechargeOrderNotice");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Holds this request's parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult, where the JSON is parsed.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("充值订单结果通知失败响应处理--->" + errorMsg);
                // For this call alone the gateway's error message is discarded and replaced with a
                // fixed retry prompt, so a code of 500 reaches the caller as that prompt followed
                // by "(500)".
                listener.onError(errorCode, "当前网络状态不佳，重试充值(" + errorCode + ")");
            }

            // Parses first and logs afterwards; the order has no effect on the result.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                AppUtil.print("充值订单结果通知成功响应处理--->" + retMsg);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // On success the caller gets a ResponseTransRechargeOrderNotice converted from
                    // the detail.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseTransRechargeOrderNotice.class), rspBean.getRespMsg());
                } else {
                    // Server-side failures keep the server's own message rather than the fixed
                    // retry prompt.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryRechargeOrder(RequestTransRechargeOrderQuery bean, final TransRechargeOrderQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransRechargeOrderQuery goes through postServce with the stored token.
        bean.setApiName("TransRechargeOrderQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Passes both strings through; only the second is parsed as JSON.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("充值订单挂起通知失败响应处理--->" + errorMsg);
                // Gateway errors are reported with their code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body is written to standard error, then parsed.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("充值订单挂起通知成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ReponseTransRechargeOrderQuery, the type name as
                    // imported.
                    listener.onSuccess(rspBean.getResponseDetail(ReponseTransRechargeOrderQuery.class), rspBean.getRespMsg());
                } else {
                    // Text code to int; a non-integer code throws here instead of reaching the
                    // listener.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void rechargeOrder(RequestTransRechargeOrderRecharge bean, final TransRechargeOrderRechargeListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransRechargeOrderRecharge is stamped with the same common fields as the order query and
        // notice calls.
        bean.setApiName("TransRechargeOrderRecharge");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway result to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("充值订单充值响应处理--->" + errorMsg);
                // Transport failures are passed on with the code in parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Logs the raw body, parses it and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("充值订单充值成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // On success the whole parsed model is delivered rather than a typed detail,
                    // so the listener reads the result from the model itself.
                    listener.onSuccess(rspBean, rspBean.getRespMsg());
                } else {
                    // For example a code of "6002" reaches the listener as 6002 with "(6002)"
                    // appended to the message.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });

    }

    public void queryTransRecords(RequestTransRecordsQuery bean, final TransRecordsQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransRecordsQuery uses whatever paging or filter fields the caller set on the bean, plus
        // the common fields.
        bean.setApiName("TransRecordsQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Holds this request's parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("交易记录失败响应处理--->" + errorMsg);
                // Transport failure: message and code forwarded.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body is printed to standard error and logged before parsing.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("交易记录成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseTransRecordsQuery before delivery.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseTransRecordsQuery.class), rspBean.getRespMsg());
                } else {
                    // The string code is parsed to an int for the listener.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 查询用户卡片信息
     *
     * @param bean
     * @param listener
     */
    public void queryUserCardInfo(RequestUserCardInfoQuery bean, final UserCardInfoQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserCardInfoQuery is sent with the stored token through postServce.
        bean.setApiName("UserCardInfoQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Passes the body on to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("app版本更新失败响应处理--->" + errorMsg);
                // Gateway errors are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("app版本更新核对成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ReponseUserCardInfoQuery, the type name as
                    // imported.
                    listener.onSuccess(rspBean.getResponseDetail(ReponseUserCardInfoQuery.class), rspBean.getRespMsg());
                } else {
                    // A non-numeric response code throws here and the listener hears nothing.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 用户信息修改
     *
     * @param bean 用户信息修改接口请求实体类
     */
    public void modifyUserInfo(RequestUserInfoModify bean, final UserInfoModifyListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserInfoModify sends the caller's edited fields along with the stored token.
        bean.setApiName("UserInfoModify");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the result to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("用户信息修改失败响应处理--->" + errorMsg);
                // Transport failures are reported with the code in parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Logs the raw body, then parses it.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("用户信息修改成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // Success delivers the whole parsed model, not a typed detail object.
                    listener.onSuccess(rspBean, rspBean.getRespMsg());
                } else {
                    // For example "7003" becomes 7003 and "msg(7003)".
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    public void queryUserInfo(RequestUserInfoQuery bean, final UserInfoListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserInfoQuery reads the user's profile with the stored token.
        bean.setApiName("UserInfoQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Holds this request's parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the body to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("用户查询失败失败响应处理--->" + errorMsg);
                // Gateway failures are passed on with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body is printed to standard error before parsing.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("用户查询成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserInfo, the same type that userLogin
                    // delivers.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserInfo.class), rspBean.getRespMsg());
                } else {
                    // The string code is parsed to an int; a non-numeric code throws here.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 用户登录接口
     *
     * @param bean     用户登录接口请求实体类
     * @param listener 基于UserLoginListener接口实现的处理回调
     */
    public void userLogin(RequestUserLogin bean, final UserLoginListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserLogin is sent with an empty token, as are resetPassword and registerUser, instead of
        // the value stored in PrefsStore.
        bean.setApiName("UserLogin");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // Empty rather than null; with no login yet, the token field carries no stored value.
        bean.setUserToken("");
        // 开始请求数据
        getGateway().postServce(bean.getParams(getMobileInfo()), true, new DefaultListener() {

            // Per-request holder for the login response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards both gateway strings to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("登录失败响应处理--->" + errorMsg);
                // Transport failures reach the caller in the usual "message(code)" form.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Unlike the other handlers, this one logs retCode, the gateway's first string, and
            // parses only retMsg.
            public void handleResult(String retCode, String retMsg) {
                // 响应原文带令牌，只打印网关状态码
                System.err.println("return_log:::" + retCode);
                AppUtil.print("登录成功响应处理--->" + retCode);
                // The body is parsed only after the logging, which prints no body content.
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // A successful detail is converted to ResponseUserInfo; the token the login
                    // returns arrives inside this object.
                    ResponseUserInfo responseUserInfo = rspBean.getResponseDetail(ResponseUserInfo.class);
                    // 令牌不写入日志，只记录是否拿到
                    AppUtil.print("userLogin===>responseUserInfo: " + (responseUserInfo.getUserToken() == null ? "null" : "***"));
                    // The caller receives the ResponseUserInfo; this method does not write it into
                    // PrefsStore itself.
                    listener.onSuccess(responseUserInfo, rspBean.getRespMsg());
                } else {
                    // Failed logins report the server's code and message, for example 1001 as
                    // "msg(1001)".
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 用户注销请求实现
     *
     * @param bean     签退请求实体类
     * @param listener 处理回调
     */
    public void userLogout(RequestUserLoginOut bean, final UserLoginOutListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserLoginOut sends the currently stored token.
        bean.setApiName("UserLoginOut");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("退出失败响应处理--->" + errorMsg);
                // Gateway errors are passed on with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Logs the raw body and parses it.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("退出成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // Success delivers the whole parsed model rather than a detail object.
                    listener.onSuccess(rspBean, rspBean.getRespMsg());
                } else {
                    // The text code becomes an int; a non-numeric code throws here.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 修改密码
     *
     * @param bean     修改密码请求实体类
     * @param listener 处理回调
     */
    public void modifyPassword(RequestUserPasswordModify bean, final UserPasswordModifyListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserPasswordModify is sent with the stored token, unlike resetPassword, which sends an
        // empty one.
        bean.setApiName("UserPasswordModify");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway result.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("修改密码置失败响应处理--->" + errorMsg);
                // Transport errors are forwarded with their code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("修改密码成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserPasswordModify.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserPasswordModify.class), rspBean.getRespMsg());
                } else {
                    // For example a code of "8001" reaches the caller as 8001 with "(8001)"
                    // appended.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 重置登录密码
     *
     * @param bean     密码重置请求实体类
     * @param listener 处理回调
     */
    public void resetPassword(RequestUserPasswordReset bean, final UserPasswordResetListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserPasswordReset sends the request fields without any stored session token.
        bean.setApiName("UserPasswordReset");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // Explicitly empty, so whatever token PrefsStore holds is not sent with this request.
        bean.setUserToken("");
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("登录密码重置失败响应处理--->" + errorMsg);
                // Gateway failures are reported with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("登录密码重置成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserPasswordReset for the caller.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserPasswordReset.class), rspBean.getRespMsg());
                } else {
                    // The string code is parsed to an int; non-numeric codes throw here.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 核对支付密码
     *
     * @param bean     核对支付密码请求实体类
     * @param listener 处理回调
     */
    public void checkPayPassword(RequestUserPayPwsdCheck bean, final UserPayPwsdCheckListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserPayPwsdCheck uses the stored token and plain getParams.
        bean.setApiName("UserPayPwsdCheck");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway strings.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("支付密码核对失败响应处理--->" + errorMsg);
                // Transport failures are forwarded in the "message(code)" form.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("支付密码核对成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserPayPwsdCheck.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserPayPwsdCheck.class), rspBean.getRespMsg());
                } else {
                    // A failed check reports the server's code, for example 9002 as "msg(9002)".
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 重置支付密码
     *
     * @param bean     重置请求实体类
     * @param listener 处理回调
     */
    public void resetPayPassword(RequestUserPayPwsdReset bean, final UserPayPwsdResetListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserPayPwsdReset is sent with the stored token.
        bean.setApiName("UserPayPwsdReset");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("支付密码重置失败响应处理--->" + errorMsg);
                // Gateway errors are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the response without first printing it to standard error.
            public void handleResult(String retCode, String retMsg) {
                AppUtil.print("支付密码重置成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserPayPwsdReset.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserPayPwsdReset.class), rspBean.getRespMsg());
                } else {
                    // The text code is parsed to an int for the listener.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 注册用户
     *
     * @param bean     用户注册请求实现类
     * @param listener 处理回调
     */
    public void registerUser(RequestUserRegistered bean, final UserRegisteredListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserRegistered is sent with an empty token and parameters built from the stored
        // mobileInfo, the same combination as userLogin.
        bean.setApiName("UserRegistered");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        // Empty rather than the stored token, as in userLogin and resetPassword.
        bean.setUserToken("");
        // 开始请求数据
        getGateway().postServce(bean.getParams(getMobileInfo()), true, new DefaultListener() {
            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway result.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("注册失败响应处理--->" + errorMsg);
                // Transport failures reach the caller with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body is printed to standard error and logged, then parsed.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("注册成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserRegistered.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserRegistered.class), rspBean.getRespMsg());
                } else {
                    // For example "1005" becomes 1005 with "(1005)" appended; a non-numeric code
                    // throws.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 密保设置
     *
     * @param bean     密保设置请求实体类
     * @param listener 处理回调
     */
    public void setSecret(RequestUserSecretSet bean, final UserSecretSetListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserSecretSet is sent with the stored token.
        bean.setApiName("UserSecretSet");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("密保设置失败响应处理--->" + errorMsg);
                // Gateway failures are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Parses the body and branches on the success flag.
            public void handleResult(String retCode, String retMsg) {

                AppUtil.print("密保设置成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserSecretSet.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserSecretSet.class), rspBean.getRespMsg());
                } else {
                    // The string code is parsed to an int; non-numeric codes throw here.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 实名验证
     *
     * @param bean     实名验证请求实体类
     * @param listener 处理回调
     */
    public void verifyUser(RequestUserVerified bean, final UserVerifiedListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserVerified is stamped with the same common fields, including the stored token.
        bean.setApiName("UserVerified");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());

        // Logs only the API name just assigned, not any of the verification fields.
        Log.i("UserVerified", "UserVerified=" + bean.getApiName());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway strings.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("实名验证失败响应处理--->" + errorMsg);
                // Transport errors are forwarded with the code in parentheses.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // The raw body is printed and logged before parsing.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("退出成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // Success delivers the whole parsed model, not a typed detail, unlike
                    // queryUserVerified.
                    listener.onSuccess(rspBean, rspBean.getRespMsg());
                } else {
                    // For example "2002" reaches the listener as 2002 with "(2002)" appended.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }


    /**
     * 查询实名验证状态
     *
     * @param bean     实名验证状态查询请求实体类
     * @param listener 处理回调
     */
    public void queryUserVerified(RequestUserVerifiedQuery bean, final UserVerifiedQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // UserVerifiedQuery reads the verification status with the stored token.
        bean.setApiName("UserVerifiedQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // Sent through postServce with the flag true, like most requests in this class.
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {
            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("实名验证失败响应处理--->" + errorMsg);
                // Gateway failures are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Prints the raw body, parses it, then branches on the success flag.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("退出成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseUserVerifiedQuery.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseUserVerifiedQuery.class), rspBean.getRespMsg());
                } else {
                    // The text code is parsed to an int; a non-numeric code throws here.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 账户信息查询
     *
     * @param bean     账户信息查询请求实体类
     * @param listener 处理回调
     */
    public void queryAccountInfo(RequsetTransAccountInfoQuery bean, final TransAccountInfoQueryListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransAccountInfoQuery is sent with the stored token.
        bean.setApiName("TransAccountInfoQuery");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request parsed response.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards the gateway result.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("用户信息修改失败响应处理--->" + errorMsg);
                // Transport failures are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Prints the raw body, then parses it.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("用户信息修改成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // Unlike the other handlers, the detail is first read as a BaseResponse so
                    // that its resultList can be extracted.
                    BaseResponse responseDetail = rspBean.getResponseDetail(BaseResponse.class);
                    // jsonToArrayList converts the resultList into ResponseTransAccountInfoQuery
                    // items, so the listener receives a list rather than a single object.
                    ArrayList<ResponseTransAccountInfoQuery> list = JsonResponseModel
                            .jsonToArrayList(responseDetail.getResultList(), ResponseTransAccountInfoQuery.class);
                    // The list is delivered together with the response message.
                    listener.onSuccess(list, rspBean.getRespMsg());
                } else {
                    // Failure codes are parsed to int as in the other handlers.
                    int errorCode = new Integer(rspBean.getRespCode());
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /**
     * 获取二维码
     *
     * @param bean     获取二维码请求实体类
     * @param listener 处理回调
     */
    public void getQrCode(RequsetTransGetQRCode bean, final TransGetQRCodeListener listener) {
        // 设置当前时间
        bean.setTimesTamp(NetworkUtils.getTimestamp());
        // TransGetQRCode is sent with the stored token.
        bean.setApiName("TransGetQRCode");
        bean.setVerNo(versionNo);
        bean.setHashCode(hashKey);
        bean.setUserToken(PrefsStore.getUserInfo().getUserToken());
        // 开始请求数据
        getGateway().postServce(bean.getParams(), true, new DefaultListener() {

            // Per-request response holder.
            private JsonResponseModel rspBean;

            @Override
            public void onSuccess(String result, String encode) {
                // Forwards to handleResult.
                handleResult(result, encode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtil.print("获取二维码修改失败响应处理--->" + errorMsg);
                // Gateway errors are forwarded with the code appended.
                listener.onError(errorCode, errorMsg + "(" + errorCode + ")");
            }

            // Prints the raw body, parses it, then branches on the success flag.
            public void handleResult(String retCode, String retMsg) {
                System.err.println("return_log:::" + retMsg);
                AppUtil.print("二维码修改成功响应处理--->" + retMsg);
                rspBean = JsonResponseModel.getObject(retMsg, null);
                if (JsonResponseModel.isSuccess(rspBean)) {
                    // The detail is converted to ResponseTransGetQRCode.
                    listener.onSuccess(rspBean.getResponseDetail(ResponseTransGetQRCode.class), rspBean.getRespMsg());
                } else {
                    // The string code is parsed to an int before it is logged and passed on.
                    int errorCode = new Integer(rspBean.getRespCode());
                    // Only this handler writes the parsed failure code to the Android log before
                    // calling the listener.
                    Log.i("errorCode===>", "errorCode====>" + errorCode);
                    listener.onError(errorCode, rspBean.getRespMsg() + "(" + errorCode + ")");
                }

            }
        });
    }

    /*数据获取*/
    public MobileInfoResponse getMobileInfo() {
        // Returns the value from setMobileInfo, or null if it was never set; the order-generate,
        // login and register calls pass this result into getParams.
        return mobileInfo;
    }

}
