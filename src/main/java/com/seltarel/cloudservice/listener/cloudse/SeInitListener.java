/*
 * Receives a list of CloudSEInitResponse through onSuccess, or an error code and message through
 * onError.
 */
package com.seltarel.cloudservice.listener.cloudse;

import com.seltarel.cloudservice.entity.response.CloudSEInitResponse;
import com.seltarel.cloudservice.listener.NetWorkListener;

import java.util.List;

public interface SeInitListener extends NetWorkListener<List<CloudSEInitResponse>> {


}
