/*
 * Listener type that binds NetWorkListener's type parameter to ResponseUserSecretSet.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserSecretSet;

public interface UserSecretSetListener extends NetWorkListener<ResponseUserSecretSet>{
}
