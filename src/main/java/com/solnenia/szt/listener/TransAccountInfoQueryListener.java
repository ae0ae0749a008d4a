/*
 * Listener type whose NetWorkListener type argument is a List of ResponseTransAccountInfoQuery,
 * not a single model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransAccountInfoQuery;

import java.util.List;

public interface TransAccountInfoQueryListener extends NetWorkListener<List<ResponseTransAccountInfoQuery>> {
}
