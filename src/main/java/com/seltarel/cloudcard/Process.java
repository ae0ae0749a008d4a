/*
 * Declares the JNI entry points into the native cloudcard library, which the static initializer
 * loads the first time the class is used. CloudCard calls these methods directly, passing its
 * 16-byte device identifier wherever a pDevice parameter appears.
 */
package com.seltarel.cloudcard;

public class Process {
    static {
        // If the library cannot be loaded, class initialization fails, so the first call into
        // Process throws.
        System.loadLibrary("cloudcard");
    }

    public static native int updateHistory(byte[] pMsg);

    public static native byte[] queryHistory();

    public static native byte[] consume(byte[] pCmd, byte[] pDevice);

    public static native byte[] create(byte[] pCmd, byte[] pDevice);

    public static native byte[] update(byte[] pCmd, byte[] pDevice);

    public static native byte[] recharge(byte[] pCmd, byte[] pDevice);

    public static native void delete();

    public static native byte[] getCityCardInfo();

    public static native byte[] getCityCardBaseInfo();

    public static native byte[] getCardInfo(byte[] pCmd, byte[] pCardInfo, byte[] pDevice);


    public static native int activate(byte[] pMsg, byte[] pDatas, int iLen, byte[] pDevice);

    public static native byte[] getVersion();

    public static native byte[] process(byte[] pCmd);

    public static native byte[] calProcessKeyParams(byte[] pRndNum, byte[] pDevice);

}
