/*
 * Wraps one package-private ResponseUserInfo field and declares no accessors.
 */
package com.solnenia.szt.model.basemodel;

import com.solnenia.szt.model.response.ResponseUserInfo;

public class ResultData {
    ResponseUserInfo mResponseUserInfo;
}
