/*
 * Gives the app a single entry point for the card SDK. A lazily created singleton holds a Context,
 * a CloudService and the shared CloudCard. Each operation builds a fresh handler from these and
 * delegates to it. bindService has to run first, since it creates the CloudCard and stores the
 * Context. getService() returns null until setService is called. Last-operation info is read and
 * written as text through InfoStorage.
 */
package com.seltarel.cloudcard;

import android.content.Context;

import com.seltarel.cloudcard.card.CardActivateHandle;
import com.seltarel.cloudcard.card.CardBaseHandle;
import com.seltarel.cloudcard.card.CardCreateHandle;
import com.seltarel.cloudcard.card.CardDeleteHandle;
import com.seltarel.cloudcard.card.CardRechargeHandle;
import com.seltarel.cloudcard.card.CardUpdateHandle;
import com.seltarel.cloudcard.info.CityCardInfo;
import com.seltarel.cloudcard.info.TradeInfo;
import com.seltarel.cloudcard.listener.ActivateCardListener;
import com.seltarel.cloudcard.listener.CardRechargeListener;
import com.seltarel.cloudcard.listener.CreateCardListener;
import com.seltarel.cloudcard.listener.UpdateCardListener;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

/**
 * <pre>
 *     ::云卡服务管理类
 *     ::Manager for cloud card.
 * </pre>
 */

public class CloudCardManager {
    private static CloudCardManager instance = null;
    private Context context;
    private CloudService service = null;
    private CloudCard defaultCard = null;

    public synchronized static CloudCardManager getInstance() {
        if(instance==null){
            instance = new CloudCardManager();
        }
        return instance;
    }

    /**
     * Returns 0 on success, and -1 when context is null or something throws. The CloudCard is
     * created once with a fixed token. A later bind with another Context updates this manager's
     * context but not the card's.
     */
    public synchronized int bindService(Context context){
        int result=-1;
        try {
            if (context != null && context instanceof Context) {
                if(instance.defaultCard==null){
                    instance.defaultCard=CloudCard.getInstance(context,"token");
                }
                this.context = context;
                // Logging the native version here relies on defaultCard having been set just
                // above.
                AppUtil.print("--->sdk版本号:" + getVersion());
                AppUtil.print("--->动态库版本号:" + getCosVersion());
                result=0;
            }
        } catch (Exception e) {
            AppUtil.printException(e);
        }
        return result;
    }
    /*激活*/
    public void activate(String tac,boolean isJT,ActivateCardListener activateCardListener){
        // Each call builds a new handler, so no handler state carries over between calls.
        new CardActivateHandle(context,getCard(),getService()).activate(tac,isJT,activateCardListener);
    }
    /*创建*/
    public void create(CloudCardGetCardInfoRequest cloudCardGetCardInfoRequest,CreateCardListener createCardListener){
        new CardCreateHandle(context, getCard(),getService()).create(cloudCardGetCardInfoRequest,createCardListener);
    }
    /*充值*/
    public void recharge(CloudTransAccountRechargeRequest cloudTransAccountRechargeRequest,CardRechargeListener cardRechargeListener){
        new CardRechargeHandle(context, getCard(),getService()).recharge(cloudTransAccountRechargeRequest,cardRechargeListener);
    }
    /*更新*/
    public void update(CloudCardGetCardInfoRequest cloudCardGetCardInfoRequest,UpdateCardListener updateCardListener){
        new CardUpdateHandle(context, getCard(),getService()).update(cloudCardGetCardInfoRequest,updateCardListener);
    }
    /*删除*/
    public void delete(){
        // Deletion gets no CloudService, unlike activate, create, recharge and update.
        new CardDeleteHandle(context, getCard()).delete();
    }

    /*获取卡信息*/
    public Result getCardInfo(String tac) {
        return new CardBaseHandle(context, getCard()).getCardInfo(tac);
    }
    /*获取云卡信息*/
    public CityCardInfo getCloudCardInfo(){
        return new CardBaseHandle(context, getCard()).getCloudCardInfo();
    }

    /*SDK版本*/
    public static  String getVersion() { return "CloudCard version_debug_20170524_1.0.2 build for example";}
    /*底层版本*/
    public String getCosVersion() {
        // A null or empty native version yields an empty string; anything else is converted with
        // Util.toHexString.
        byte[] version = getCard().getVersion();
        String strVersion= "";
        if (version != null && version.length > 0) {
            strVersion = Util.toHexString(version);
        }
        return strVersion;
    }
    /*设置最后次操作信息*/
    public void setLastInfo(TradeInfo info) {
        AppUtil.print("setLastInfo");
        InfoStorage.setInfo(context, info.toString());
    }
    /*获得最后次操作信息*/
    public String getLastInfo() {
        AppUtil.print("getLastInfo");
        String strResult = "";
        // An absent stored value becomes an empty string, never null.
        if (InfoStorage.getInfo(context) != null){
            strResult = InfoStorage.getInfo(context);
        }
        return strResult;
    }

    public CloudCard getCard(){
        // Null until bindService has run with a non-null context.
        return defaultCard;
    }
    public CloudService getService() {
        return service;
    }
    public void setService(CloudService service) {
        this.service = service;
    }
    public static void main(String[] args){
        AppUtil.print("云卡管理服务接口");
    }


}
