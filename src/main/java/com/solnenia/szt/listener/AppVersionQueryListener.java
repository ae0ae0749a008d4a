/*
 * Listener type that binds NetWorkListener's type parameter to ResponseComnAppVersionQuery.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseComnAppVersionQuery;

public interface AppVersionQueryListener extends NetWorkListener<ResponseComnAppVersionQuery> {
}
