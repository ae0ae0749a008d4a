/*
 * Carries four strings for one picture entry: address, description, hyperlink and name. Each is
 * set and read through plain accessors with no conversion or checks.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class AdPicResponse implements Serializable {


    private static final long serialVersionUID = 5263938518144683106L;
    /**
     * Every field starts null and changes only through its own setter. A getter called before its
     * setter returns null.
     */
    private String picAddress;
    private String picDesc;
    private String picHyperlink;
    private String picName;

    public String getPicAddress() {
        return picAddress;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public String getPicHyperlink() {
        return picHyperlink;
    }


    public String getPicName() {
        return picName;
    }


    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public void setPicHyperlink(String picHyperlink) {
        this.picHyperlink = picHyperlink;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }


}
