/*
 * Wraps cloud secure-element requests for a wristband app behind one shared instance that holds a
 * network Gateway. getInstance must run first, since it is what sets the gateway. Each of the four
 * request methods then posts the request's parameters through that gateway. It wraps the caller's
 * listener in a DefaultListener that logs the raw reply and parses it into a JsonResponseModel. A
 * business success becomes a typed onSuccess call, and a business failure becomes onError with the
 * numeric response code.
 */
package com.seltarel.cloudservice;

import android.content.Context;

import com.seltarel.cloudservice.entity.request.cloudse.SeBindUserRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeInitRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeSecurityChannelCheckRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeSecurityChannelInitRequest;
import com.seltarel.cloudservice.entity.response.BaseResponse;
import com.seltarel.cloudservice.entity.response.CloudSEInitResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.entity.response.SESecurityChannelInitResponse;
import com.seltarel.cloudservice.entity.response.SeSecurityChannelCheckResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.DefaultListener;
import com.seltarel.cloudservice.listener.cloudse.SESecurityChannelInitListener;
import com.seltarel.cloudservice.listener.cloudse.SeInitListener;
import com.seltarel.cloudservice.listener.cloudse.SeSecurityChannelCheckListener;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.network.Gateway;

import java.util.ArrayList;

/**
 * 安全单元云服务封装
 */
public class CloudSEService {
    /**
     * Created lazily by getInstance and then shared by every caller, so all callers use the same
     * gateway field.
     */
    private static CloudSEService instance = null;

    private MobileInfoResponse mobileInfo; // 手机信息

    private String hashCode = "92d03cf5e451c50cf98681fabe2c3f027e70ce15"; // 哈希码

    private String verNo = "1.0.0"; // 版本号

    private Gateway gateway = null;

    private String success="0000";

    /**
     * The instance is built only on the first call, but the gateway is replaced on every call. The
     * context and baseUrl of the most recent call therefore decide where later requests go,
     * including requests made through references obtained earlier. Call this before any request
     * method: gateway starts null, and getGateway().postSingle would then throw
     * NullPointerException.
     */
    public static CloudSEService getInstance(Context context, String baseUrl) {
        if (instance == null) {
            instance = new CloudSEService();
        }
        instance.gateway = Gateway.getInstance(context, baseUrl);
        return instance;
    }
    public void SEApplicationOpen(){
        // 应用锁
    }
    public void SEApplicationReBack(){
        // 应用解锁
    }
    public void SEApplicationActivated(){
        // 应用激活
    }
    public void SEApplicationInstall(){
        // 应用安装
    }
    public void SEAppOrModDelete(){
        // 应用/模块删除
    }
    public void SEPersonAPDULoad(){
        // 应用个人化写入
    }
    public void SEModuleAPDULoad(){
        // 模块个人化写入
    }
    public void SEApplicationQuery(){
        // 应用信息查询
    }
    public void SEUploadRecords(){
        // 上送流水
    }
    public void SENCRecharge(){
        // NC卡充值指令(NC快速充值)
    }
    public void SENCGenerateRechargeOrder(){
        // 生成充值委托单(NC微信/支付宝充值)
    }
    public void SENCRechargeResultNotification(){
        // 充值结果通知(NC微信/支付宝充值)
    }
    public void SENCRechargeResultConfirmed(){
        // 充值结果确认(NC微信/支付宝充值)
    }





    /**
     * Each request method reads the gateway through this getter at call time rather than keeping
     * its own copy, so a later getInstance call takes effect from the next request on.
     */
    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Binding returns no detail payload, so on business success the listener receives only the
     * response code and message strings.
     */
    public void seBindUser(SeBindUserRequest request,final DefaultListener listener){
        getGateway().postSingle(request.getParams(), new DefaultListener() {
            @Override
            public void onError(int errorCode, String resultJson) {
                AppUtil.print("APP手环用户绑定失败响应处理--->"+resultJson);
                // Transport-level failures pass the raw reply text through unchanged, while
                // business failures below pass respMsg. A listener's onError second argument
                // therefore differs in kind depending on where the failure arose.
                listener.onError(errorCode,resultJson);
            }


            @Override
            public void onSuccess(String code, String resultJson) {
                AppUtil.print("APP手环用户绑定成功响应处理--->"+resultJson);
                JsonResponseModel model =  JsonResponseModel.getObject(resultJson, null);
                if (JsonResponseModel.isSuccess(model)){
                    listener.onSuccess(model.getRespCode(),model.getRespMsg());
                }else{
                    // The response code is parsed as a decimal int, for example "1001" becomes
                    // 1001. A non-numeric code makes Integer.parseInt throw NumberFormatException
                    // inside this callback, and then the listener receives no call at all.
                    listener.onError(Integer.parseInt(model.getRespCode()),model.getRespMsg());
                }
            }
        });

    }

    public void seInit(SeInitRequest request,final SeInitListener listener){
        getGateway().postSingle(request.getParams(), new DefaultListener() {
            @Override
            public void onError(int errorCode, String resultJson) {
                AppUtil.print("APP手环信息初始化查询失败响应处理--->"+resultJson);
                listener.onError(errorCode,resultJson);
            }


            @Override
            public void onSuccess(String code, String resultJson) {
                AppUtil.print("APP手环信息初始化查询成功响应处理--->"+resultJson);
                JsonResponseModel model =  JsonResponseModel.getObject(resultJson, null);
                if (JsonResponseModel.isSuccess(model)){
                    // The result list arrives inside a BaseResponse wrapper, so the detail is read
                    // in two steps: first the wrapper, then its result list converted to
                    // CloudSEInitResponse items.
                    BaseResponse baseResponse=model.getResponseDetail(BaseResponse.class);
                    ArrayList<CloudSEInitResponse> resultList= JsonResponseModel.jsonToArrayList(baseResponse.getResultList(),CloudSEInitResponse.class);
                    listener.onSuccess(resultList,model.getRespMsg());
                }else{
                    listener.onError(Integer.parseInt(model.getRespCode()),model.getRespMsg());
                }
            }
        });

    }
    public void seSecurityChannelCheck(SeSecurityChannelCheckRequest request,final SeSecurityChannelCheckListener listener){
        getGateway().postSingle(request.getParams(), new DefaultListener() {
            @Override
            public void onError(int errorCode, String resultJson) {
                AppUtil.print("APP手环安全通道认证失败响应处理--->"+resultJson);
                listener.onError(errorCode,resultJson);
            }


            @Override
            public void onSuccess(String code, String resultJson) {
                AppUtil.print("APP手环安全通道认证成功响应处理--->"+resultJson);
                JsonResponseModel model =  JsonResponseModel.getObject(resultJson, null);
                if (JsonResponseModel.isSuccess(model)){
                    // Unlike seInit, the detail is mapped straight to a single response object,
                    // with no wrapper or list.
                    SeSecurityChannelCheckResponse response= model.getResponseDetail(SeSecurityChannelCheckResponse.class);
                    listener.onSuccess(response,model.getRespMsg());
                }else{
                    listener.onError(Integer.parseInt(model.getRespCode()),model.getRespMsg());
                }
            }
        });

    }
    public void seSecurityChannelInit(SeSecurityChannelInitRequest request,final SESecurityChannelInitListener listener){
        getGateway().postSingle(request.getParams(), new DefaultListener() {
            @Override
            public void onError(int errorCode, String resultJson) {
                AppUtil.print("APP手环安全通道初始化查询失败响应处理--->"+resultJson);
                listener.onError(errorCode,resultJson);
            }


            @Override
            public void onSuccess(String code, String resultJson) {
                AppUtil.print("APP手环安全通道初始化查询成功响应处理--->"+resultJson);
                JsonResponseModel model =  JsonResponseModel.getObject(resultJson, null);
                if (JsonResponseModel.isSuccess(model)){
                    // Same flow as the channel check; only the log text and the target response
                    // class differ.
                    SESecurityChannelInitResponse response=model.getResponseDetail(SESecurityChannelInitResponse.class);
                    listener.onSuccess(response,model.getRespMsg());
                }else{
                    listener.onError(Integer.parseInt(model.getRespCode()),model.getRespMsg());
                }
            }
        });

    }




}
