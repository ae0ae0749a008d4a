/*
 * Listener type that binds NetWorkListener's type parameter to the ReponseTransRechargeOrderQuery
 * model.
 */
package com.solnenia.szt.listener;

import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.model.response.ReponseTransRechargeOrderQuery;

public interface TransRechargeOrderQueryListener extends NetWorkListener<ReponseTransRechargeOrderQuery> {
}
