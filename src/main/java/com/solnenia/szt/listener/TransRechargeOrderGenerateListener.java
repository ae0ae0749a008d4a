/*
 * Listener type that binds NetWorkListener's type parameter to the
 * ResponseTransRechargeOrderGenerate response model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderGenerate;

public interface TransRechargeOrderGenerateListener extends NetWorkListener<ResponseTransRechargeOrderGenerate> {
}
