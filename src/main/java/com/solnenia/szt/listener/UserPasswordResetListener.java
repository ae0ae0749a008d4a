/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseUserPasswordReset
 * model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserPasswordReset;

public interface UserPasswordResetListener extends NetWorkListener<ResponseUserPasswordReset>{
}
