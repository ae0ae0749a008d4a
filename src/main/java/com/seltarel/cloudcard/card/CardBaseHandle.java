/*
 * Provides the card flows' shared state (context, card, service, executor) and the parsers for the
 * card's binary replies. parseResult turns the status reply returned by getCardInfo and by card
 * creation into a Result and applies the validity window. getCloudCardInfo decodes the transit
 * card record and merges in values held by InfoStorage.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;
import android.text.TextUtils;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.Result;
import com.seltarel.cloudcard.info.CityCardInfo;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

public class CardBaseHandle {

	/**
	 * Sent to the card as the bank number on every activate and getCardInfo call. Its 20
	 * characters match the width that formatBankCard pads to.
	 */
	protected static final String BANK_CARD_NO = "11111111111111111111";
	protected Context context = null;
	protected CloudCard cloudCard = null;
	protected CloudService cloudService = null;
	/**
	 * Stays null here; the subclasses that run work in the background create it.
	 */
	protected ExecutorService pool = null;
	
	public CardBaseHandle(Context context, CloudCard cloudCard) {
		super();
		this.context = context;
		this.cloudCard = cloudCard;
	}
	
	public CardBaseHandle(Context context, CloudCard cloudCard, CloudService cloudService) {
		super();
		this.context = context;
		this.cloudCard = cloudCard;
		this.cloudService = cloudService;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public CloudCard getCloudCard() {
		return cloudCard;
	}
	public CloudService getCloudService() {
		return cloudService;
	}
	public void setCloudService(CloudService cloudService) {
		this.cloudService = cloudService;
	}
	
	/**
	 * Only logs the version; nothing is downloaded or compared.
	 */
	protected void checkUpdate(String versionNo) {
		AppUtil.print("########  checkUpdate #########:" + versionNo);
	}
	
	public static String formatBankCard(String bankCard) {
		int len = bankCard.length();
		// Pads on the right with 'F' up to 20 characters, so "1234567890123456" becomes
		// "1234567890123456FFFF". Input longer than 20 characters makes sub negative and is
		// returned unchanged, and null input throws.
		int sub = 20 - len;
		StringBuilder builder = new StringBuilder(); 
		builder.append(bankCard);
		for(int i=0; i<sub; i++) {
			builder.append("F");
		}
		return builder.toString();
	}
	
	/**
	 * 获得卡片数据
	 * @param token 校验码
	 * @return 解析后的卡片数据，出现异常时为null
	 */

	public Result getCardInfo(String token) {
		// Returns null if any step throws, including a card reply too short for parseResult.
		Result result = null;
		try {
			AppUtil.print("getCardInfo===>获取卡片信息流程开始...");
			AppUtil.print("初始化校验参数: [token: " + token + "]");
			if(TextUtils.isEmpty(token) || token.length() != 32) {
				AppUtil.print("getCardInfo===>CloudCardGetCardInfo....TOKEN异常" + token);
				result = new Result();
				result.setCode(Result.ERR_CARD_NONE);
				return result;
			}
			AppUtil.print("getCardInfo===>获取卡片信息...");
			// The 32-character token and BANK_CARD_NO are hex-decoded before being passed to the
			// card.
			byte[] cardData = getCloudCard().getCardInfo(Util.hexStringToBytes(token), Util.hexStringToBytes(BANK_CARD_NO));
			result = parseResult(cardData);
		} catch (Exception e) {
			AppUtil.print("getCardInfo===>获取卡片信息流程出现异常: " + e.getMessage());
		} finally {
			AppUtil.print("getCardInfo===>获取卡片信息流程结束...");
		}
		return result;
	}
	
	
	public CityCardInfo getCloudCardInfo(){
		CityCardInfo cityCardInfo = null;
		AppUtil.print("getCloudCardInfo===>查询通卡详细信息");
		try {
			// The record needs at least 22 bytes; a shorter one throws inside arraycopy and the
			// method returns null.
			byte[] cardData = cloudCard.getCityCardBaseInfo();
			if (null != cardData) {
				AppUtil.print("getCloudCardInfo===>解析卡数据: ["
						+ Util.toHexString(cardData) + "]");
				cityCardInfo = new CityCardInfo();
				byte[] cardZues = new byte[4];
				System.arraycopy(cardData, 0, cardZues, 0, cardZues.length);
				String cardZ = Util.toHexString(cardZues);
				byte[] cardNoes = new byte[4];
				System.arraycopy(cardData, 4, cardNoes, 0, cardNoes.length);
				// The logic number is the hex of bytes 0 to 3 followed by the decimal integer read
				// from bytes 4 to 7.
				cityCardInfo.setLogic(cardZ + Util.byteToInt2(cardNoes));

				byte[] cardTypes = new byte[2];
				System.arraycopy(cardData, 8, cardTypes, 0, cardTypes.length);
				cityCardInfo.setCardType(Util.toHexString(cardTypes));

				byte[] startTimes = new byte[4];
				System.arraycopy(cardData, 10, startTimes, 0, startTimes.length);
				cityCardInfo.setStartTime(Util.toHexString(startTimes));

				byte[] validTimes = new byte[4];
				System.arraycopy(cardData, 14, validTimes, 0, validTimes.length);
				cityCardInfo.setValidTime(Util.toHexString(validTimes));

				byte[] blanaceTimes = new byte[4];
				System.arraycopy(cardData, 18, blanaceTimes, 0, blanaceTimes.length);
				AppUtil.print("Balances>"+Util.toHexString(blanaceTimes));

				DecimalFormat df = new DecimalFormat("###,##0.00");
				// The stored value is in hundredths, so an integer of 123456 is shown as
				// "1,234.56".
				String balance = df.format(Util.byteToInt2(blanaceTimes) / 100f);
				cityCardInfo.setBalance(balance);
				// These three values come from local storage rather than the card. The message is
				// the one saved by CardCreateHandle after a successful download.
				cityCardInfo.setHandsel(InfoStorage.getHandsel(context));
				cityCardInfo.setFroz(InfoStorage.getFroz(context));
				cityCardInfo.setMessage(InfoStorage.getMessage(context));
			} else {
				AppUtil.print("没有查询到通卡数据信息");
			}

		} catch (Exception e) {
			AppUtil.print("查询城市通卡详细信息出现异常: " + e.getMessage());
			cityCardInfo = null;
		}
		return cityCardInfo;
	}
	
	/**
	 * A success reply is laid out as: status byte 0, active code byte 1, token bytes 2 to 17, bank
	 * number bytes 18 to 27, balance bytes 28 to 31, amount bytes 32 to 35, offline count byte 36,
	 * start time bytes 37 to 43, end time bytes 44 to 50, and the light flag in the last byte. At
	 * least 51 bytes are needed, or arraycopy throws.
	 */
	public static Result parseResult(byte[] resultByte) {
		AppUtil.print("parseResult===>解析卡数据: [" + Util.toHexString(resultByte) + "]");

		Result result = new Result();

		// Any nonzero status is stored as is, and in that case no other field is read.
		result.setCode(resultByte[0]);

		if (resultByte[0] == Result.SUCCESS) {
			result.setActiveCode(resultByte[1]);
			byte[] token = new byte[16];
			System.arraycopy(resultByte, 2, token, 0, token.length);
			result.setToken(Util.toHexString(token));
			//返回银行卡信息
			byte[] banknumbers = new byte[10];
			System.arraycopy(resultByte, 18, banknumbers, 0, banknumbers.length);
			String tempbank = Util.toHexString(banknumbers);
			// Stripping from the first 'F' undoes formatBankCard's padding.
			if (tempbank.indexOf('F') == -1) {
				result.setBanknumber(tempbank);
			} else {
				result.setBanknumber(tempbank.substring(0, tempbank.indexOf('F')));
			}
            //返回余额信息
            byte[] amountBytes = new byte[4];
            System.arraycopy(resultByte, 28, amountBytes, 0, amountBytes.length);
			DecimalFormat df = new DecimalFormat("###,##0.00");
			String balance = df.format(Util.byteToInt2(amountBytes) / 100f);
			result.setBalance(balance);
			AppUtil.print("%%%%%%%%%%%%%余额1：：：：" + Util.toHexString(amountBytes));
			AppUtil.print("%%%%%%%%%%%%%余额2：：：：" + result.getBalance());
			//返回token优惠券
			byte[] offlineCnt = new byte[4];
			System.arraycopy(resultByte, 32, offlineCnt, 0, offlineCnt.length);
			result.setAmount(df.format(Util.byteToInt2(offlineCnt) / 100f));
			//返回离线GST使用次数
			byte[] offlineNum = new byte[1];
			System.arraycopy(resultByte, 36, offlineNum, 0, offlineNum.length);
			result.setOfflineCnt(offlineNum[0]);
			//返回有效期时间
			byte[] startBytes = new byte[7];
			System.arraycopy(resultByte, 37, startBytes, 0, startBytes.length);
			// Seven bytes give fourteen hex digits, which are read as yyyyMMddHHmmss below.
			String startTime = Util.toHexString(startBytes);
			byte[] endBytes = new byte[7];
			System.arraycopy(resultByte, 44, endBytes, 0, endBytes.length);
			String endTime = Util.toHexString(endBytes);
			AppUtil.print("TIME1:   " + startTime);
			AppUtil.print("TIME2:   " + endTime);

			long nowMillis, startMillis, endMillis;
			try {
				SimpleDateFormat df3 = new SimpleDateFormat("yyyyMMddHHmmss");

				nowMillis = new Date().getTime();
				startMillis = df3.parse(startTime).getTime();
				endMillis = df3.parse(endTime).getTime();

				AppUtil.print("TIME1__: " + startMillis);
				AppUtil.print("TIME2__: " + endMillis);
				AppUtil.print("NOW_TIME__: " + nowMillis);
				result.setStartTime(startTime);
				result.setEndTime(endTime);
				//判断是否有效
				if ((nowMillis - startMillis) < 0) {
					result.setCode(Result.ERR_NOT_ENABLED);
					AppUtil.print("STATUS:   ERR_NOT_ENABLED");
				}
				long validTime = (endMillis - nowMillis);
				if (validTime < 0) {
					result.setCode(Result.ERR_CARD_VALID);
					AppUtil.print("STATUS:   ERR_CARD_VALID");

				}
				result.setValid_time(validTime);
			} catch (ParseException e) {
				// If a time fails to parse, the code stays SUCCESS and the times and valid_time
				// are left unset.
				e.printStackTrace();
			}
			result.setLight(resultByte[resultByte.length - 1] == 0x01);
		} else {
			AppUtil.print("parseResult===>卡数据状态异常");
		}
		AppUtil.print("获取卡片数据，状态码：" + result.getCode() + "::" + result.getToken());
		return result;
	}
	
}
