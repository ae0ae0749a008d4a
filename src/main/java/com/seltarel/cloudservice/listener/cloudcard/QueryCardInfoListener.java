/*
 * Receives a list of CardTypeInfoResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudcard;

import com.seltarel.cloudservice.entity.response.CardTypeInfoResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface QueryCardInfoListener extends NetWorkListener<List<CardTypeInfoResponse>> {


}
