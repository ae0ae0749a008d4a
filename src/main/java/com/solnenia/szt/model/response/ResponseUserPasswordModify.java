package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/**
 * @category 密码修改
 */
public class ResponseUserPasswordModify extends JsonResponseModel {
}
