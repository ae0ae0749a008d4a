/*
 * Lists the app's cloud operations as numbered methods: SMS verification, user login and account
 * changes, bank binding and certificates, cloud card, transactions, logs, ads and version lookup.
 * Most methods take a request entity, or plain strings, together with a listener whose type
 * matches the result each call would deliver. A few return a String instead and take no listener.
 * Every body here is empty: void methods do nothing and never invoke their listener, and the
 * String methods return null.
 */
package com.seltarel.cloudservice;

import android.content.Context;

import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankBindModifyRequest;
import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankBindRequest;
import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankCertTypeQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankInfoQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankQuerydetailRequest;
import com.seltarel.cloudservice.entity.request.cloudbank.CloudBankQuerylistRequest;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardAutoRechargeParmSetRequest;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardInfoQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardOpenRequest;
import com.seltarel.cloudservice.entity.request.cloudcomn.CloudComnADPicQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudcomn.CloudComnAppLogfileUploadRequest;
import com.seltarel.cloudservice.entity.request.cloudcomn.CloudComnAppLogfileUploadScRequest;
import com.seltarel.cloudservice.entity.request.cloudcomn.CloudComnCrmInfoUploadRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountConsumeRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountInfoQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransRecordsQueryRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransTypeQueryRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserInfoQueryRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserLoginRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserMobileModifyRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserPasswordModifyRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserPasswordResetRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserPayPwsdSetRequest;
import com.seltarel.cloudservice.entity.request.clouduser.CloudUserRegistered;
import com.seltarel.cloudservice.listener.DefaultListener;
import com.seltarel.cloudservice.listener.cloudbank.QueryBankCertTypeListener;
import com.seltarel.cloudservice.listener.cloudbank.QueryBankDetailListener;
import com.seltarel.cloudservice.listener.cloudbank.QueryBankInfoListener;
import com.seltarel.cloudservice.listener.cloudbank.QueryBankListListener;
import com.seltarel.cloudservice.listener.cloudcard.OpenCloudCardListener;
import com.seltarel.cloudservice.listener.cloudcard.QueryCardInfoListener;
import com.seltarel.cloudservice.listener.cloudcomn.AdPicQueryListener;
import com.seltarel.cloudservice.listener.cloudcomn.QueryAppVerionListener;
import com.seltarel.cloudservice.listener.cloudcomn.VerifyCodeListener;
import com.seltarel.cloudservice.listener.cloudtrans.QueryTransAccountInfoListener;
import com.seltarel.cloudservice.listener.cloudtrans.QueryTransRecordsListener;
import com.seltarel.cloudservice.listener.cloudtrans.QueryTransTypeListener;
import com.seltarel.cloudservice.listener.clouduser.LoginRegisterListener;
import com.seltarel.cloudservice.listener.clouduser.QueryUserInfoListener;

/**
 * Despite its name, this is a concrete class with no fields and only the implicit default
 * constructor. Its methods carry no access modifier, so only classes in com.seltarel.cloudservice
 * can call them. Because no method reads or writes shared state, calls have no required order.
 */
public class ServiceInterface {

	// 0、发送验证码
	void sendSms(String appCode,String mobile,VerifyCodeListener listener){

	}
	
	// 1、验证码验证
	void smsCheck(String appCode,String sms, String serialNo, DefaultListener listener){

	}
	
	// 2、用户登录
	void login(CloudUserLoginRequest request,LoginRegisterListener listener){

	}
	
	// 3、用户注册
	void regiser(CloudUserRegistered request,LoginRegisterListener listener){

	}
	
	// 4、重置密码
	void resetPwsd(CloudUserPasswordResetRequest request,DefaultListener listener){

	}
	
	// 5、修改密码
	void modifyPwsd(CloudUserPasswordModifyRequest request,DefaultListener listener){

	}
	
	// 6、设置支付密码
	void setPayPwsd(CloudUserPayPwsdSetRequest request,DefaultListener listener){

	}
	
	// 7、变更手机号
	void modifyMobile(CloudUserMobileModifyRequest request,DefaultListener listener){

	}
	
	// 8、查询用户信息
	void queryUserInfo(CloudUserInfoQueryRequest request,QueryUserInfoListener listener){

	}
	
	// 9、查询银行列表
	void queryBankList(CloudBankQuerylistRequest request,QueryBankListListener listener){

	}
	
	// 10、查询银行信息
	void queryBankInfo(CloudBankInfoQueryRequest request,QueryBankInfoListener listener){

	}
	
	// 11、绑定银行卡
	void bindBank(CloudBankBindRequest request,DefaultListener listener){

	}
	
	// 12、查询银行详情
	void queryBankDetail(CloudBankQuerydetailRequest request,QueryBankDetailListener listener){

	}
	
	// 13、修改银行卡绑定信息
	void modifyBankBind(CloudBankBindModifyRequest request,DefaultListener listener){

	}
	
	// 14、查询银行证书可签发类型
	void queryBankCertType(CloudBankCertTypeQueryRequest request,QueryBankCertTypeListener listener){

	}
	
	// 15、下载银行CA证书
	void downloadCaCert(String cerUrl,String savePath,Context context,DefaultListener listener){

	}
	
	// 16、开通云卡
	void openCloudCard(CloudCardOpenRequest request,OpenCloudCardListener listener){

	}
	
	// 17、查询云卡信息
	void queryCardInfo(CloudCardInfoQueryRequest request,QueryCardInfoListener listener){

	}
	
	// 18、设置自动充值参数
	void setCardAutoRechargeParm(CloudCardAutoRechargeParmSetRequest request,DefaultListener listener){

	}
	
	// 19、获取云卡交易信息
	String getCloudCardInfo(CloudCardGetCardInfoRequest request){
		// The transaction-info operation hands back its result as a return value rather than
		// through a listener. It returns null here, so a caller must handle null before using the
		// string.
		return null;
		
	}
	
	// 20、消费交易鉴权
	String consumeTransAccount(CloudTransAccountConsumeRequest request){
		// Consume authorisation follows the same return-value pattern as operation 19 and also
		// yields null.
		return null;
		
	}
	
	// 21、充值交易鉴权
	String rechageTranAccount(CloudTransAccountRechargeRequest request){
		// Recharge authorisation likewise returns null, so callers cannot tell from it whether
		// authorisation happened.
		return null;
		
	}
	
	// 22、查询云账户信息
	void queryTransAccountInfo(CloudTransAccountInfoQueryRequest request,QueryTransAccountInfoListener listener){

	}
	
	// 23、查询交易种类
	void queryTransType(CloudTransTypeQueryRequest request,QueryTransTypeListener listener){

	}
	
	// 24、查询交易记录
	void queryTransRecord(CloudTransRecordsQueryRequest request,QueryTransRecordsListener listener){

	}
	
	// 25、上送CRM账号
	void upCrmNo(CloudComnCrmInfoUploadRequest request,DefaultListener listener){

	}
	
	// 26、上传异常日志信息
	String uploadAppLog(CloudComnAppLogfileUploadRequest request){
		// Log upload reports its outcome as a returned string rather than a callback; here that
		// string is null.
		return null;
		
	}
	
	// 26、上传异常日志信息
	String uploadAppLogNew(CloudComnAppLogfileUploadScRequest request){
		// This second log upload takes the separate CloudComnAppLogfileUploadScRequest type but
		// otherwise matches uploadAppLog, and it also returns null.
		return null;
		
	}
	
	// 27、广告信息查询
	void queryAdPic(CloudComnADPicQueryRequest request,AdPicQueryListener listener){

	}
	
	// 28、查询应用版本
	void queryAppVersion(String appId,String platform,String version,QueryAppVerionListener listener){

	}


	
	


}
