/*
 * Listener type that binds NetWorkListener's type parameter to ResponseComnBusQuery.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseComnBusQuery;

public interface ComnBusQueryListener extends NetWorkListener<ResponseComnBusQuery> {
}
