/*
 * Carries no fields of its own. Constructing it only sets the CloudUserInfoQuery API name on the
 * inherited CloudBaseRequest state.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 用户信息查询(CloudUserInfoQuery)
 */
public class CloudUserInfoQueryRequest extends CloudBaseRequest implements Serializable{

    private static final long serialVersionUID = 3381234737113792846L;

    public CloudUserInfoQueryRequest(){
      setApiName("CloudUserInfoQuery");
    }
}
