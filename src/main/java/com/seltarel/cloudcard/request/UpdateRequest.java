/*
 * Fetches fresh card info from the cloud service and, once its CRC checks out, writes it onto the
 * card with cc.update. The token check, device info, gateway check, JSON parse and CRC steps
 * mirror the recharge flow. The whole body sits in a try block: any exception is logged and null
 * is returned, so callers must handle a null Result. The finally block logs the end of the flow on
 * every path.
 */
package com.seltarel.cloudcard.request;

import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.card.CardBaseHandle;
import com.seltarel.cloudcard.utils.CRC16;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.response.CloudCardInfoResponse;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

/**
 * ClassName: UpdateRequest 
 * Function: 更新卡片流程
 *
 */
public class UpdateRequest {
	
	public Result request(CardBaseHandle cb,CloudCardGetCardInfoRequest getCardRequest){
		
		Result result = null;
		try{
			AppUtil.print("请求卡片更新流程开始....");
			String token = getCardRequest.getAuthToken();
			AppUtil.print("初始化校验参数: [token: "+token+"]");
			// The result is created before the token check, so an invalid token yields
			// ERR_CARD_NONE rather than null.
			result = new Result();
			if (TextUtils.isEmpty(token) || token.length() != 32) {
				AppUtil.print("Cloudcard_updateRequest....TOKEN异常"+token);
				result.setCode(Result.ERR_CARD_NONE);
				return result;
			}
			
			
			AppUtil.print("卡片更新请求上送....");
			CloudCard cc = cb.getCloudCard();
			
			CloudService cs = cb.getCloudService();
			MobileInfoResponse mobileInfo = cs.getMobileInfo();
			getCardRequest.setImeiNo(mobileInfo.getImeiNo());
			getCardRequest.setManufacturer(mobileInfo.getManufacturer());
			getCardRequest.setMobileModel(mobileInfo.getMobileModel());
			// The request now carries the caller's fields plus the device info set just above.
			String res = cs.getCloudCardInfo(getCardRequest);
			
		
			
			AppUtil.print("解析服务回送数据....");
			boolean isNet=result.checkGateWay(res);
			if(isNet){
				AppUtil.print("解析数据....网络正常，查询到结果"+res);
				JsonResponseModel resModel = JsonResponseModel.getObject(res,null);
				if(resModel!=null) {
					CloudCardInfoResponse cardInfoResponse = resModel.getResponseDetail(CloudCardInfoResponse.class);
					if(cardInfoResponse != null){
						byte []cardInfo = Util.hexStringToBytes(cardInfoResponse.getCardInfo());
						String crc="" + CRC16.calcCrc16(cardInfo);
						// The CRC16 of the decoded card bytes must equal the server's crc string
						// before the card is updated.
						if(crc.equals(cardInfoResponse.getCrc())){							
							AppUtil.print("consumeRequest解析数据-->OffStartTime : "+cardInfoResponse.getOffStartTime());
							AppUtil.print("consumeRequest解析数据-->OffEndTime : "+cardInfoResponse.getOffEndTime());
							// The result is replaced by the outcome of writing the new card data.
							result = CardBaseHandle.parseResult(cc.update(cardInfo));
						}else{
							result.setCode(Result.ERR_VERIFY_FAIL);
						}
						AppUtil.print("CreateCard_Code:"+result.getCode()+":"+result.getToken());
					}else{
						// A missing detail always maps to ERR_SERVICE_FAIL, whatever the server's
						// respCode.
						result.setCode(Result.ERR_SERVICE_FAIL);
						result.setMsg(resModel.getRespMsg()==null? "系统响应异常":resModel.getRespMsg());
					}
				}else{
					result.setCode(Result.ERR_SERVICE_FAIL);
					result.setMsg("系统响应异常");
				}
				
			}else{
				result.setCode(Result.ERR_GATEWAY_CERT);
				result.setMsg(result.getRetMsg(res));
			}
		}catch(Exception e){
			AppUtil.print("请求卡片更新流程出现异常: "+e.getMessage());
			// Any exception, including one from the device info lookup or the card update, ends
			// the method with null instead of a Result.
			return null;
		}finally{
			AppUtil.print("请求卡片更新流程结束....");
		}
		return result;
	}
	
}
