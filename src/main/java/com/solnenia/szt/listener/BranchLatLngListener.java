/*
 * Listener type that binds NetWorkListener's type parameter to ResponseBranchLatLng.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseBranchLatLng;

public interface BranchLatLngListener extends NetWorkListener<ResponseBranchLatLng> {
}
