/*
 * Carries no fields of its own. The constructor only tags the request with the CloudTransTypeQuery
 * API name, and everything else comes from the inherited CloudBaseRequest state.
 */
package com.seltarel.cloudservice.entity.request.cloudtrans;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudTransTypeQueryRequest extends CloudBaseRequest implements Serializable {

    private static final long serialVersionUID = -830988555112074041L;

    public CloudTransTypeQueryRequest(){
        setApiName("CloudTransTypeQuery");
    }
}
