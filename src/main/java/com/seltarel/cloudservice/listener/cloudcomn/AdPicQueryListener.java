/*
 * Receives a list of AdPicResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudcomn;

import com.seltarel.cloudservice.entity.response.AdPicResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface AdPicQueryListener extends NetWorkListener<List<AdPicResponse>> {


}
