/*
 * Read-only bus line record. No code here sets its fields, so each getter returns null until they
 * are filled from outside. It is Serializable, so a line can be put in an Intent or a Bundle as an
 * extra.
 */
package com.solnenia.szt.model.response;

import java.io.Serializable;

/**
 * @category 公交线路
 */
public class BusLine implements Serializable {
    private String lineNo;// 线路编号
    private String lineName;// 线路名称
    private String beginStation;// 起点站
    private String endStation;// 终点站
    private String upDown;// 上下行

    public String getBeginStation() {
        return beginStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getUpDown() {
        return upDown;
    }
}
