/*
 * Carries no fields of its own. The constructor only tags the request with the
 * CloudTransAccountInfoQuery API name, and all other state comes from CloudBaseRequest.
 */
package com.seltarel.cloudservice.entity.request.cloudtrans;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudTransAccountInfoQueryRequest extends CloudBaseRequest implements Serializable {

    private static final long serialVersionUID = -7917412957324797744L;

    public CloudTransAccountInfoQueryRequest() {
        setApiName("CloudTransAccountInfoQuery");
    }
}
