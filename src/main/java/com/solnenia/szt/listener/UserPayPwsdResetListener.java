/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseUserPayPwsdReset model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserPayPwsdReset;

public interface UserPayPwsdResetListener extends NetWorkListener<ResponseUserPayPwsdReset>{
}
