/*
 * Brings the local card data up to date on a background thread. update() queues updateCardThread()
 * on a single-thread executor and then shuts the executor down, so each instance accepts one call.
 * updateCardThread() checks the token and parses the card data; a SUCCESS code is returned as it
 * stands. Any other code triggers one recovery step: uploading consumption records, sending an
 * UpdateRequest, or rebuilding the card through a new CardCreateHandle.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;
import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.listener.UpdateCardListener;
import com.seltarel.cloudcard.request.ConsumeRequest;
import com.seltarel.cloudcard.request.UpdateRequest;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.util.concurrent.Executors;

/**
 * 卡片更新处理流程.
 */
public class CardUpdateHandle extends CardBaseHandle {
    public CardUpdateHandle(Context context, CloudCard cloudCard, CloudService cloudService) {
        super(context, cloudCard, cloudService);
        pool = Executors.newSingleThreadExecutor();
    }

    public void update(final CloudCardGetCardInfoRequest getCardInfoRequest, final UpdateCardListener listener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Result result = updateCardThread(getCardInfoRequest);
                if (result == null) {
                    listener.onError(Result.ERR_SERVICE_EXCEPTION, "卡片更新流程出现异常");
                    return;
                }
                listener.onSuccess(result, "");
            }
        });
        pool.shutdown();
    }

    protected Result updateCardThread(CloudCardGetCardInfoRequest getCardInfoRequest) {
        Result result = null;
        try {
            AppUtil.print("更新卡信息....");
            String token = getCardInfoRequest.getAuthToken();
            // Uses the same token rule as the recharge flow: null, empty or any length other than
            // 32 returns ERR_CARD_NONE without reading the card.
            if (!TextUtils.isEmpty(token) && token.length() == 32) {
                byte[] cardInfo = cloudCard.getCardInfo(Util.hexStringToBytes(token), Util.hexStringToBytes(BANK_CARD_NO));
                AppUtil.print("当前卡文件数据--->" + Util.toHexString(cardInfo));
                result = parseResult(cardInfo);
                AppUtil.print("更新卡信息result...." + result.getCode());
                // A SUCCESS parse ends the flow here with no server request.
                if (result.getCode() != Result.SUCCESS) {
                    // 6: 存在历史消费记录; 14: 需要更新本地卡片数据; 其他: 重新创建卡片
                    if (result.getCode() == Result.ERR_HISTORY) {
                        AppUtil.print("########  上传卡片消费记录  #########");
                        ConsumeRequest request = new ConsumeRequest();
                        // This branch only uploads the records; its result is returned without
                        // reading the card again or sending an update afterwards.
                        result = request.request(this, getCardInfoRequest.getUserToken(), getCardInfoRequest.getUserId(),
                                getCardInfoRequest.getCityCode(), getCardInfoRequest.getCardCode(), getCardInfoRequest.getCardNo(),
                                token, cardInfo);
                    } else if (result.getCode() == 14) {
                        AppUtil.print("########  更新本地卡片数据    #########");
                        result = new UpdateRequest().request(this, getCardInfoRequest);
                    } else {
                        AppUtil.print("########  重新创建卡片数据    #########");
                        CardCreateHandle cardCreateHandle = new CardCreateHandle(context, cloudCard, cloudService);
                        // The new handle is built from this instance's context, card and service,
                        // and createCardThread() is called directly, so its return value becomes
                        // the result of this flow.
                        result = cardCreateHandle.createCardThread(getCardInfoRequest);
                    }
                    AppUtil.print("更新卡信息....卡状态：" + result.getCode() + " : " + result.getMsg());
                }
            } else {
                result = new Result();
                AppUtil.print("Cloudcard_update....TOKEN异常" + token);
                result.setCode(Result.ERR_CARD_NONE);
                return result;
            }
        } catch (Exception e) {
            // The full exception is logged, not just its message as in the recharge flow.
            AppUtil.printException(e);
            // Exceptions are logged and come back as null, which update() reports through
            // listener.onError.
            return null;
        } finally {
            AppUtil.print("卡片更新流程处理结束");
        }
        return result;
    }
}
