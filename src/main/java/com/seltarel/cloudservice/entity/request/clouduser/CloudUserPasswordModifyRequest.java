/*
 * Holds the old and new password values and pwsdType for a CloudUserPasswordModify call. The
 * constructor sets that API name, and the caller fills the rest through setters. No comparison
 * between the old and new values is made here.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 用户密码修改(CloudUserPasswordModify)
 */
public class CloudUserPasswordModifyRequest extends CloudBaseRequest implements Serializable{

    private static final long serialVersionUID = -5972619047430783698L;

    private String newPwsd;
    private String oldPwsd;
    private String pwsdType;

    /**
     * Only the API name is set here; the three password fields start null.
     */
    public CloudUserPasswordModifyRequest(){
        setApiName("CloudUserPasswordModify");
    }

    public String getNewPwsd() {
        return newPwsd;
    }

    public String getOldPwsd() {
        return oldPwsd;
    }

    public String getPwsdType() {
        return pwsdType;
    }

    public void setNewPwsd(String newPwsd) {
        this.newPwsd = newPwsd;
    }

    public void setOldPwsd(String oldPwsd) {
        this.oldPwsd = oldPwsd;
    }

    public void setPwsdType(String pwsdType) {
        this.pwsdType = pwsdType;
    }
}
