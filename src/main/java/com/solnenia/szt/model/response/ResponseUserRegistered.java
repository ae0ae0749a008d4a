package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 * @category 用户注册
 */
public class ResponseUserRegistered extends JsonResponseModel {
}
