/*
 * Plain String holder for one card entry: its physicalNo, physicalName, physicalPicAddr and the
 * physicalPreNo prefix value. There is no toString or validation, and nothing ties the prefix to
 * the number.
 */
package com.solnenia.szt.model.response;

/**
 * 虚拟卡对应的实体卡信息
 */

public class PhysicalCardInfo {

    /**
     * physicalName	卡名称
     * physicalNo	虚拟卡卡号
     * physicalPicAddr	图片地址
     */
    private String physicalNo;
    /**
     * Each field holds whatever text is set, and unset ones read back as null.
     */
    private String physicalName;
    private String physicalPicAddr;
    //虚拟卡前缀
    private String physicalPreNo;

    public String getPhysicalName() {
        return physicalName;
    }

    public String getPhysicalNo() {
        return physicalNo;
    }

    public String getPhysicalPicAddr() {
        return physicalPicAddr;
    }

    public String getPhysicalPreNo() {
        return physicalPreNo;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    public void setPhysicalNo(String physicalNo) {
        this.physicalNo = physicalNo;
    }

    public void setPhysicalPicAddr(String physicalPicAddr) {
        this.physicalPicAddr = physicalPicAddr;
    }

    public void setPhysicalPreNo(String physicalPreNo) {
        this.physicalPreNo = physicalPreNo;
    }
}
