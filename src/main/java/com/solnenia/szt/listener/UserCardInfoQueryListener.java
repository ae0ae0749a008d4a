/*
 * Listener type that binds NetWorkListener's type parameter to the ReponseUserCardInfoQuery model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ReponseUserCardInfoQuery;

public interface UserCardInfoQueryListener extends NetWorkListener<ReponseUserCardInfoQuery> {
}
