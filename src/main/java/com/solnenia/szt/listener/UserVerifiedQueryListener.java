/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseUserVerifiedQuery
 * model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;

public interface UserVerifiedQueryListener extends NetWorkListener<ResponseUserVerifiedQuery> {
}
