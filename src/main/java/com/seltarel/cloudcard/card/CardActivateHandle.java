/*
 * Activates the card on a background thread and reports the resulting status code to a listener.
 * The token is length-checked, then hex-decoded and passed to the card together with the fixed
 * BANK_CARD_NO and the open flag.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;
import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.listener.ActivateCardListener;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.util.concurrent.Executors;

/**
 * 云卡激活流程处理类
 */
public class CardActivateHandle extends CardBaseHandle {

	public CardActivateHandle(Context context, CloudCard cloudCard, CloudService cloudService) {
		super(context, cloudCard, cloudService);
		// A single worker means queued activations run one at a time, off the caller's thread.
		pool = Executors.newSingleThreadExecutor();
	}

	public void activate(final String token, final boolean isOpenCard, final ActivateCardListener listener) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				int result = activeCardThread(token, isOpenCard);
				// onSuccess is called for every outcome on the worker thread, so the listener must
				// inspect the code to tell errors apart.
				listener.onSuccess(result, "");
			}
		});
		// The queued task still runs after shutdown, but the executor rejects a second activate on
		// the same instance.
		pool.shutdown();
	}
	
	/**
	 * Returns ERR_CARD_NONE when the token is rejected, -1 on any exception, and otherwise the
	 * card's own code.
	 */
	protected int activeCardThread(String token, boolean isOpenCard) {
		int code = Result.SUCCESS;
		try {
			AppUtil.print("云卡激活流程开始...");
			AppUtil.print("初始化校验参数: [token: " + token + "]");
			if(TextUtils.isEmpty(token) || token.length() != 32) {
				AppUtil.print("CloudCardActivate....TOKEN异常" + token);
				return Result.ERR_CARD_NONE;
			}
			AppUtil.print("卡片激活，激活状态：" + isOpenCard);
			// The boolean is passed to the card as 1 or 0.
			code = getCloudCard().activate(Util.hexStringToBytes(token), Util.hexStringToBytes(BANK_CARD_NO), isOpenCard ? 1 : 0);
			AppUtil.print("激活结果：" + code);
		} catch (Exception e) {
			AppUtil.print("云卡激活过程中出现异常..." + e.getMessage());
			code = Result.SUCCESS-1;
		} finally {
			AppUtil.print("云卡激活流程结束...");
		}
		return code;
	}
}
