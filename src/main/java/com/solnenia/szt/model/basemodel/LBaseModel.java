/*
 * Public fields only: a response code and message, two Result objects and a list of Result.
 */
package com.solnenia.szt.model.basemodel;

import java.util.List;

/**
 * JSON 返回数据 解析使用的模型
 */

public class LBaseModel {
    public String respCode;
    public Result responseDetail;
    public Result responseWeChatOrder;
    public List<Result> resultList;
    public String respMsg;
}
