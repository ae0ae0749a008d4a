/*
 * Listener type that binds NetWorkListener's type parameter to ResponseUserRegistered.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserRegistered;

public interface UserRegisteredListener extends NetWorkListener<ResponseUserRegistered>{

}
