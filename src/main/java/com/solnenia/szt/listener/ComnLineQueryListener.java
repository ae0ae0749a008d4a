/*
 * Listener type that binds NetWorkListener's type parameter to ResponseComnLineQuery.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseComnLineQuery;

public interface ComnLineQueryListener extends NetWorkListener<ResponseComnLineQuery> {
}
