/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseUserPasswordModify
 * model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserPasswordModify;

public interface UserPasswordModifyListener  extends NetWorkListener<ResponseUserPasswordModify>{
}
