package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 *@category 检测支付密码
 */
public class ResponseUserPayPwsdCheck extends JsonResponseModel {
}
