/*
 * Listener type that binds NetWorkListener's type parameter to the
 * ResponseTransRechargeOrderNotice response model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderNotice;

public interface TransRechargeOrderNoticeListener extends NetWorkListener<ResponseTransRechargeOrderNotice> {
}
