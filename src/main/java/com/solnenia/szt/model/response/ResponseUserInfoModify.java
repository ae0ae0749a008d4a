package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 * @category 修改用户信息
 */
public class ResponseUserInfoModify extends JsonResponseModel {
}
