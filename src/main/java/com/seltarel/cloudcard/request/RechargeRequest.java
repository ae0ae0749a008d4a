/*
 * Performs an online recharge. The caller's request is sent to the cloud service, and after a CRC
 * check the returned card data is applied with cc.recharge. The flow matches the consumption
 * upload: token check, device info, gateway check, JSON parse, CRC, then the card call. The
 * differences are that the request object comes from the caller and is changed in place, and that
 * a response without card detail passes the server's own code back as the result code.
 */
package com.seltarel.cloudcard.request;

import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.card.CardBaseHandle;
import com.seltarel.cloudcard.utils.CRC16;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.cloudservice.entity.response.CloudCardInfoResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

/**
 * ClassName: RechargeRequest 
 * Function: 联机充值流程
 *
 */
public class RechargeRequest {
	

	public Result request(CardBaseHandle cb,CloudTransAccountRechargeRequest cloudTransAccountRechargeRequest) {
		AppUtil.print("########  充值请求开始 #########");

		Result result = null;
		// The token is read from the caller's request rather than passed in separately.
		String reqToken = cloudTransAccountRechargeRequest.getAuthToken();
	
		if (TextUtils.isEmpty(reqToken) || reqToken.length() != 32) {
			result = new Result();
			AppUtil.print("Cloudcard_rechargeRequest....TOKEN异常"+reqToken);
			result.setCode(Result.ERR_CARD_NONE);
			return result;
		}
		
		result = new Result();		
		CloudCard cc = cb.getCloudCard();
		
		CloudService cs = cb.getCloudService();
		MobileInfoResponse mobileInfo = cs.getMobileInfo();
		
		// These setters modify the caller's request object.
		cloudTransAccountRechargeRequest.setImeiNo(mobileInfo.getImeiNo());
		cloudTransAccountRechargeRequest.setManufacturer(mobileInfo.getManufacturer());
		cloudTransAccountRechargeRequest.setMobileModel(mobileInfo.getMobileModel());

	
	String jsonData= cs.rechageTranAccount(cloudTransAccountRechargeRequest);
	// length() is called before the gateway check, so jsonData must not be null here.
	AppUtil.print("jsonLength>>>"+jsonData.length());
	AppUtil.print("jsonData>>>"+jsonData);
	
				boolean isNet=result.checkGateWay(jsonData);
				if(isNet){
					AppUtil.print("解析数据....网络正常，查询到结果"+jsonData);
					JsonResponseModel resModel = JsonResponseModel.getObject(jsonData,null);
					if(resModel!=null) {
						CloudCardInfoResponse cardInfoResponse = resModel.getResponseDetail(CloudCardInfoResponse.class);
						if(cardInfoResponse != null){
							byte []cardInfo = Util.hexStringToBytes(cardInfoResponse.getCardInfo());
							String crc="" + CRC16.calcCrc16(cardInfo);
							// On a CRC mismatch the card is not recharged and ERR_VERIFY_FAIL is
							// returned.
							if(crc.equals(cardInfoResponse.getCrc())){
								AppUtil.print("对卡片充值");
								AppUtil.print("consumeRequest解析数据-->OffStartTime : "+cardInfoResponse.getOffStartTime());
								AppUtil.print("consumeRequest解析数据-->OffEndTime : "+cardInfoResponse.getOffEndTime());
								// The result becomes whatever parseResult makes of the card's
								// recharge outcome.
								result = CardBaseHandle.parseResult(cc.recharge(cardInfo));
							}else{
								result.setCode(Result.ERR_VERIFY_FAIL);
							}
							AppUtil.print("CreateCard_Code:"+result.getCode()+":"+result.getToken());
						}else{
							// The server's respCode becomes the result code unchanged; a
							// non-numeric value throws NumberFormatException.
							result.setCode(Integer.parseInt(resModel.getRespCode()));
							result.setMsg(resModel.getRespMsg()==null? "系统响应异常":resModel.getRespMsg());
						}
					}
					else{
						result.setCode(Result.ERR_SERVICE_FAIL);
						result.setMsg("系统响应异常");
					}
				}else{
					result.setCode(Result.ERR_GATEWAY_CERT);
					result.setMsg(result.getRetMsg(jsonData));
				}
		
		AppUtil.print("########  充值请求结束#########:"+result.getCode());
		return result;
	}
}
