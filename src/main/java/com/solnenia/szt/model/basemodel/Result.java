/*
 * Holder with public ResponseUserInfo and ResponseWeChatOrder fields plus a package-private
 * CityAndCloudCard field; it declares no methods.
 */
package com.solnenia.szt.model.basemodel;

import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseWeChatOrder;

public class Result {

    CityAndCloudCard mCityAndCloudCard;
    public ResponseUserInfo mUserInfoResponse;
    public ResponseWeChatOrder mResponseWeChatOrder;
}
