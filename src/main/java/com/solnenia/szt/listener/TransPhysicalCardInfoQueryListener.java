package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;

/**
 * Callback for the physical card info query, typed to the same-package response model.
 */
public interface TransPhysicalCardInfoQueryListener extends NetWorkListener<ResponseTransPhysicalCardInfoQuery> {
}
