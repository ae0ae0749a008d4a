/*
 * Runs a card recharge on a background thread and reports the outcome to a listener. recharge()
 * queues rechargeThread(), which checks the auth token and reads and parses the card data. When
 * the parse gives Result.ERR_HISTORY, it uploads the pending consumption records before sending
 * the recharge request. A successful recharge that carries an order amount is saved as a
 * timestamped trade record through InfoStorage.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;
import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.info.TradeInfo;
import com.seltarel.cloudcard.listener.CardRechargeListener;
import com.seltarel.cloudcard.request.ConsumeRequest;
import com.seltarel.cloudcard.request.RechargeRequest;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

/**
 * 卡片充值处理流程.
 */
public class CardRechargeHandle extends CardBaseHandle {

    public CardRechargeHandle(Context context, CloudCard cloudCard, CloudService cloudService) {
        super(context, cloudCard, cloudService);
        pool = Executors.newSingleThreadExecutor();
    }

    public void recharge(final CloudTransAccountRechargeRequest rechargeRequest, final CardRechargeListener listener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // A non-zero result code still comes through onSuccess; the null result of an
                // exception goes to onError.
                Result result = rechargeThread(rechargeRequest);
                if (result == null) {
                    listener.onError(Result.ERR_SERVICE_EXCEPTION, "卡片充值处理流程出现异常");
                    return;
                }
                listener.onSuccess(result, "");
            }
        });
        // shutdown() lets the queued task finish but makes the executor reject later tasks, so a
        // second recharge() on the same instance throws RejectedExecutionException from execute().
        pool.shutdown();
    }

    protected Result rechargeThread(CloudTransAccountRechargeRequest rechargeRequest) {
        Result result = new Result();
        try {
            AppUtil.print("卡片充值处理流程开始...");
            String token = rechargeRequest.getAuthToken();
            AppUtil.print("初始化校验参数: [token: " + token + "]");
            // Only a non-empty token of exactly 32 characters reaches the card; null, empty or any
            // other length takes the else branch and returns ERR_CARD_NONE.
            if (!TextUtils.isEmpty(token) && token.length() == 32) {
                AppUtil.print("获取卡片信息...");
                byte[] cardInfo = cloudCard.getCardInfo(Util.hexStringToBytes(token), Util.hexStringToBytes(BANK_CARD_NO));
                AppUtil.print("解析卡片数据....");
                // Parsed codes other than ERR_HISTORY are not acted on here; the recharge request
                // goes ahead for all of them.
                result = parseResult(cardInfo);
                AppUtil.print("充值操作状态码：" + result.getCode());
                // 6: 卡片存在未上传的历史消费记录
                if (result.getCode() == Result.ERR_HISTORY) {
                    AppUtil.print("########  存在历史信息  #########");
                    ConsumeRequest consume = new ConsumeRequest();
                    result = consume.request(this, rechargeRequest.getUserToken(), rechargeRequest.getUserId(),
                            rechargeRequest.getCityCode(), rechargeRequest.getCardCode(), rechargeRequest.getCardNo(),
                            token, cardInfo);
                    if (result.getCode() != Result.SUCCESS) {
                        AppUtil.print("历史消费记录上传失败...");
                        // A failed upload ends the flow before any recharge is attempted, and the
                        // upload's result is returned unchanged.
                        return result;
                    } else {
                        // The token returned by the upload is written into the request object, so
                        // the RechargeRequest below sends it in place of the one read above.
                        rechargeRequest.setAuthToken(result.getToken());
                    }
                }
                AppUtil.print("卡片充值...");
                RechargeRequest request = new RechargeRequest();
                result = request.request(this, rechargeRequest);
                if (result.getCode() == Result.SUCCESS) {
                    AppUtil.print("保存充值成功交易记录...");
                    TradeInfo tradeInfo = new TradeInfo();
                    long time = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tradeInfo.setTradeTime(sdf.format(new Date(time)));
                    // Without an order amount no trade record is saved, even though the recharge
                    // result stays SUCCESS.
                    if (rechargeRequest.getOrderAmount() != null && rechargeRequest.getOrderAmount().length() != 0) {
                        DecimalFormat df = new DecimalFormat("###,##0.00");
                        // The amount is divided by 100 and formatted with grouping and two
                        // decimals: "123456" gives "1,234.56", and "5" gives "0.05". A non-numeric
                        // amount throws here, so the method returns null and the caller reports an
                        // error after the recharge itself succeeded.
                        tradeInfo.setAmount(df.format(Float.valueOf(rechargeRequest.getOrderAmount()) / 100));
                        tradeInfo.setTradeType(1);
                        tradeInfo.setTradeTypeName("普通充值");
                        AppUtil.print("充值记录--->" + tradeInfo.toString());
                        // toString() yields JSON here only because both trade time and amount were
                        // set just above; without either it returns an empty string.
                        InfoStorage.setInfo(context, tradeInfo.toString());
                    }
                }
            } else {
                result = new Result();
                AppUtil.print("Cloudcard_Recharge....TOKEN异常" + token);
                result.setCode(Result.ERR_CARD_NONE);
                return result;
            }
        } catch (Exception e) {
            AppUtil.print("卡片充值处理流程出现异常: " + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early returns and the null return from the catch
            // block.
            AppUtil.print("卡片充值处理流程结束...");
        }
        return result;
    }
}
