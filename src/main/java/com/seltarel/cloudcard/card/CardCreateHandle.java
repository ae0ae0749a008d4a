/*
 * Downloads card data from the service and builds the card from it, on a background thread. The
 * flow validates the request token, adds handset details to the request, and screens the response
 * with Result.checkGateWay. It then requires respCode "0000", checks the card bytes against the
 * response's CRC, saves the pushed message, and hands the bytes to the card; parseResult decodes
 * the card's reply. Failures at each stage map to distinct Result codes, and an exception turns
 * into an onError call.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;
import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.listener.CreateCardListener;
import com.seltarel.cloudcard.utils.CRC16;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.response.CloudCardInfoResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.util.concurrent.Executors;

/**
 * 云卡创建流程处理类
 */
public class CardCreateHandle extends CardBaseHandle {

	public CardCreateHandle(Context context, CloudCard cloudCard, CloudService cloudService) {
		super(context, cloudCard, cloudService);
		pool = Executors.newSingleThreadExecutor();
	}

	public void create(final CloudCardGetCardInfoRequest request, final CreateCardListener listener) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Result result = createCardThread(request);
				// A null result means an exception occurred; every other outcome, including error
				// codes, goes to onSuccess.
				if (result == null) {
					listener.onError(Result.ERR_SERVICE_EXCEPTION, "申请创建卡片数据流程出现异常");
					return;
				}
				listener.onSuccess(result, "");
			}
		});
		pool.shutdown();
	}
	
	protected Result createCardThread(CloudCardGetCardInfoRequest request) {
		Result result = null;
		try {
			AppUtil.print("申请创建卡片数据流程开始....");
			result = new Result();
			String token = request.getAuthToken();
			//校验参数
			AppUtil.print("初始化校验参数: [token: " + token + "]");
			if(TextUtils.isEmpty(token) || token.length() != 32) {
				AppUtil.print("Cloudcard_create....TOKEN异常" + token);
				result.setCode(Result.ERR_CARD_NONE);
				return result;
			}
			//申请创建卡
			AppUtil.print("联网请求下载卡片数据....");
			// 手机信息
			MobileInfoResponse response = cloudService.getMobileInfo();
			// The service's handset details are written into the caller's request before it is
			// sent.
			request.setImeiNo(response.getImeiNo());
			request.setManufacturer(response.getManufacturer());
			request.setMobileModel(response.getMobileModel());
			// 业务请求方法
			String res = getCloudService().getCloudCardInfo(request);
			// 是否网络异常
			if (Result.checkGateWay(res)) {
				// 创建数据解析
				AppUtil.print("解析数据....网络正常，查询到结果" + res);
				JsonResponseModel jResp = JsonResponseModel.getObject(res, null);
				AppUtil.print("响应数据实体解析成功: " + jResp);
				// Only respCode "0000" counts as success; a missing model or any other code yields
				// ERR_SERVICE_FAIL.
				if (jResp != null && "0000".equals(jResp.respCode)) {

					CloudCardInfoResponse cardInfoResponse = jResp.getResponseDetail(CloudCardInfoResponse.class);

					AppUtil.print("取响应的卡结构文件数据: " + cardInfoResponse.getCardInfo());
					byte[] cardData = Util.hexStringToBytes(cardInfoResponse.getCardInfo());
					AppUtil.print("生成卡二进制文件数据成功");
					String crc = CRC16.calcCrc16(cardData) + "";
					AppUtil.print("CRC检验数据生成: " + crc);
					// The computed CRC is compared as decimal text, so the response's crc string
					// must be written in that same form.
					if (crc.equals(cardInfoResponse.getCrc())) {
						//保存拉取的消息内容
						AppUtil.print("create解析脱机开始时间...."+cardInfoResponse.getOffStartTime());
						AppUtil.print("create解析脱机结束时间...."+cardInfoResponse.getOffEndTime());
						AppUtil.print("create解析拉取消息内容...."+cardInfoResponse.getMessageInfo());
						AppUtil.print("create解析当前版本号...."+cardInfoResponse.getAppVersonNo());
						// The message is saved before the card is created, so it persists even if
						// creation fails; getCloudCardInfo reads it later.
						InfoStorage.setMessage(context,cardInfoResponse.getMessageInfo());

						//创建卡片
						byte[] cardBuff = cloudCard.create(cardData);
						// The card's reply replaces the Result built so far, so its code and
						// fields come only from parseResult.
						result = parseResult(cardBuff);

						//更新检查
						checkUpdate(cardInfoResponse.getAppVersonNo());

					} else
						result.setCode(Result.ERR_VERIFY_FAIL);

					AppUtil.print("CreateCard_Code:" + result.getCode() + ":" + result.getToken());

				} else {
					result.setCode(Result.ERR_SERVICE_FAIL);
					result.setMsg(jResp == null ? "NULL" : jResp.getRespMsg());
				}
			} else {
				// A rejected or null response is returned with its text as msg and no further
				// parsing.
				result.setCode(Result.ERR_GATEWAY_CERT);
				result.setMsg(res);
			}
		} catch (Exception e) {
			AppUtil.print("申请创建卡片数据流程出现异常: " + e.getMessage());
			// The null return is what makes create report ERR_SERVICE_EXCEPTION through onError.
			return null;
		} finally {
			AppUtil.print("申请创建卡片数据流程结束....");
		}
		return result;
	}
}
