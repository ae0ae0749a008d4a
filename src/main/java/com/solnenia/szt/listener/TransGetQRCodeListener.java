/*
 * Listener type that binds NetWorkListener's type parameter to ResponseTransGetQRCode.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransGetQRCode;

public interface TransGetQRCodeListener extends NetWorkListener<ResponseTransGetQRCode> {
}
