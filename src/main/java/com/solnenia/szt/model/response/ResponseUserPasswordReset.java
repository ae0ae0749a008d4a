package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 *@category 重置密码
 */
public class ResponseUserPasswordReset extends JsonResponseModel {
}
