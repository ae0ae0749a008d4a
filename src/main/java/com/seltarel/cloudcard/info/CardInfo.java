package com.seltarel.cloudcard.info;

import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;

/**
 * 卡设备信息实体类.
 */
public class CardInfo implements Serializable {

    private static final long serialVersionUID = -484225089802756970L;
    private int type;
    private int id;
    private int flag;
    /**
     * Stays null until setData succeeds; getData returns the internal array itself, so callers can
     * change it.
     */
    private byte[] data = null;

    /**
     * 获取data.
     *
     * @return byte[]
     */
    public byte[] getData() {
        return data;
    }

    /**
     * 获取flag.
     *
     * @return flag
     */
    public int getFlag() {
        return flag;
    }

    /**
     * 获取id.
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * 获取type.
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * 设置data.
     *
     * @param src byte[]
     */
    public void setData(byte[] src) {
        try {
            // A defensive copy is stored so that later changes to src do not reach this object.
            this.data = new byte[src.length];
            System.arraycopy(src, 0, this.data, 0, src.length);
        } catch (NullPointerException e) {
            AppUtil.printException(e);
        }
    }

    /**
     * 设置flag.
     *
     * @param flag flag
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * 设置id.
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 设置type.
     *
     * @param type type
     */
    public void setType(int type) {
        this.type = type;
    }

}
