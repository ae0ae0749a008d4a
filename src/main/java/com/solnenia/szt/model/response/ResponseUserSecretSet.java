package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 * @category 设置密码模式
 */
public class ResponseUserSecretSet extends JsonResponseModel {
}
