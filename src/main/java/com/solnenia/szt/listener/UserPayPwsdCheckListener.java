/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseUserPayPwsdCheck model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserPayPwsdCheck;

public interface UserPayPwsdCheckListener extends NetWorkListener<ResponseUserPayPwsdCheck>{
}
