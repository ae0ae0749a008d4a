/*
 * Listener type that binds NetWorkListener's type parameter to ResponseToiletLatLng.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseToiletLatLng;

public interface ToiletLatLngListener extends NetWorkListener<ResponseToiletLatLng> {
}
