package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransPhysicalCardInfoQuery;

/**
 * Callback for the physical card info query, typed to its response model.
 */
public interface TransPhysicalCardInfoQueryListener extends NetWorkListener<ResponseTransPhysicalCardInfoQuery> {
}
