package com.seltarel.cloudservice.entity.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/**
 * Base of the cloud requests: the common request fields plus the user id, sent after them when
 * set.
 */
public class CloudBaseRequest extends JsonRequestModel implements Serializable {

    /**
     * Changing this makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
