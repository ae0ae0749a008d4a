/*
 * Listener type that binds NetWorkListener's type parameter to the ResponseTransRecordsQuery
 * model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ResponseTransRecordsQuery;

public interface TransRecordsQueryListener extends NetWorkListener<ResponseTransRecordsQuery> {
}
