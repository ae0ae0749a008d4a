/*
 * Uploads a card's offline consumption records to the cloud service and applies the card data it
 * returns. The token is checked first, then the request is filled with device info and with the
 * records that ConsumeRecord decodes from term. After the call, the gateway check, JSON parsing
 * and a CRC check must all pass before cc.consume touches the card. Each failure point maps to its
 * own Result code.
 */
package com.seltarel.cloudcard.request;

import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.card.CardBaseHandle;
import com.seltarel.cloudcard.record.ConsumeRecord;
import com.seltarel.cloudcard.record.ParseType;
import com.seltarel.cloudcard.utils.CRC16;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountConsumeRequest;
import com.seltarel.cloudservice.entity.response.CloudCardInfoResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

/**
 * ClassName: ConsumeRequest 
 * Function: 账户支付圈存消费流程
 *
 */
public class ConsumeRequest {

	/**
	 * request(账户扣款: 圈存消费).
	 *
	 * @param term   :消费数据结构
	 * @return      
	 */
	public Result request(CardBaseHandle cardbase, String token,String userId,String cityCode,String cardCode,String cardNo,String reqToken,byte []term){
		// Logs the start of the consumption upload.
		AppUtil.print("########  上传消费记录请求开始 #########");
		
		Result result = null;	
		
		// The auth token must be exactly 32 characters; otherwise ERR_CARD_NONE is returned before
		// any parsing or network call.
		if (TextUtils.isEmpty(reqToken) || reqToken.length() != 32) {
			result = new Result();
			AppUtil.print("Cloudcard_consumeRequest....TOKEN异常"+reqToken);
			result.setCode(Result.ERR_CARD_NONE);
			return result;
		}
		
		result = new Result();	
		CloudCard cc = cardbase.getCloudCard();
		CloudService cs = cardbase.getCloudService();
		
		CloudTransAccountConsumeRequest request = new CloudTransAccountConsumeRequest();
		MobileInfoResponse mobileInfo = cs.getMobileInfo();
		request.setImeiNo(mobileInfo.getImeiNo());
		request.setManufacturer(mobileInfo.getManufacturer());
		request.setMobileModel(mobileInfo.getMobileModel());
		ConsumeRecord record = new ConsumeRecord();
		// term must be at least 2206 bytes for parse. The record object then holds the last
		// non-empty slot, whose tkData is sent further down.
		ParseType parsetype = record.parse(term);
		AppUtil.print("脱机交易笔数: "+parsetype.count);
		AppUtil.print("脱机交易记录: "+parsetype.data);
		request.setUserId(userId);
		request.setUserToken(token);
		request.setCityCode(cityCode);
		request.setCardCode(cardCode);
		request.setCardNo(cardNo);
		request.setAuthToken(reqToken);
		// The count goes out as a decimal string. With no records the list is the empty string.
		request.setOfflineNum(parsetype.count+"");
		request.setOfflineRecordList(parsetype.data);
		request.setTkData(Util.toHexString(record.getTkData()));
		// The process file is the card's current city card info, hex-encoded.
		request.setProcessFile(Util.toHexString(cc.getCityCardInfo()));
		AppUtil.print("order:  "+request.getOfflineRecordList().length());
		AppUtil.print("tk_data: "+request.getTkData());
		AppUtil.print("process_file:  "+request.getProcessFile().length());
		String res= cs.consumeTransAccount(request);
			// If the gateway check fails, the code is ERR_GATEWAY_CERT and the message is derived
			// from the raw response.
			boolean isNet=result.checkGateWay(res);
			if(isNet){
				AppUtil.print("解析数据....网络正常，查询到结果"+res);
				JsonResponseModel resModel = JsonResponseModel.getObject(res,null);
				if(resModel!=null) {
					// The response code is parsed before the detail is checked; a null or
					// non-numeric code throws NumberFormatException, which this method does not
					// catch.
					int code = Integer.parseInt(resModel.getRespCode());
					CloudCardInfoResponse cardInfoResponse = resModel.getResponseDetail(CloudCardInfoResponse.class);
					if(cardInfoResponse != null){
						byte []cardInfo = Util.hexStringToBytes(cardInfoResponse.getCardInfo());
						// The CRC16 of the decoded bytes is compared as a decimal string with the
						// server's crc. On a mismatch the card is left untouched and
						// ERR_VERIFY_FAIL is returned.
						String crc="" + CRC16.calcCrc16(cardInfo);
						if(crc.equals(cardInfoResponse.getCrc())){
							AppUtil.print("创建卡片");
							AppUtil.print("consumeRequest解析数据-->OffStartTime : "+cardInfoResponse.getOffStartTime());
							AppUtil.print("consumeRequest解析数据-->OffEndTime : "+cardInfoResponse.getOffEndTime());
							// Replaces the whole result with the outcome of applying the new card
							// data.
							result = CardBaseHandle.parseResult(cc.consume(cardInfo));
						}else{
							result.setCode(Result.ERR_VERIFY_FAIL);
						}
						AppUtil.print("CreateCard_Code:"+result.getCode()+":"+result.getToken());
					}else{
						// Both user-state codes collapse into ERR_CARD_USER_VALID. Any other code
						// becomes ERR_SERVICE_FAIL with the server message or a fallback.
						if(code == Result.ERR_CARD_USER_VALID||code==Result.ERR_CARD_USER_CHANGE){
							result.setCode(Result.ERR_CARD_USER_VALID); 
							result.setMsg("卡片失效,请重新激活");
						}else{
							result.setCode(Result.ERR_SERVICE_FAIL);
							result.setMsg(resModel.getRespMsg()==null? "系统响应异常":resModel.getRespMsg());
						}
					}
				}
				else{
					result.setCode(Result.ERR_SERVICE_FAIL);
					result.setMsg("系统响应异常");
				}
			}else{
				result.setCode(Result.ERR_GATEWAY_CERT);
				result.setMsg(result.getRetMsg(res));
			}
		
		AppUtil.print("########  上传消费记录请求结束#########:"+result.getCode());	
		
		return result;			
		
	
	}
}
