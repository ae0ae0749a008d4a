/*
 * Takes a snapshot of the device when constructed: app version, OS release and SDK level, maker
 * and model, and several TelephonyManager values. Each telephony query runs in its own try block,
 * so a failing query leaves an empty string and the rest still run. getLocalMac reads an address
 * separately by running a shell command and does not store the result. toString(Class) uses
 * reflection to turn the non-null String fields into a URL-encoded query string.
 */
package com.seltarel.cloudservice.entity.response;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.seltarel.common.utils.AppUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

public class MobileInfoResponse implements Serializable {

    private static final long serialVersionUID = 1078665451096267951L;
    /**
     * Set only when tm.getDeviceId() returns normally. If that call throws, deviceId becomes ""
     * but this field stays null.
     */
    private String imeiNo;// 手机IMEI号
    private String mac;
    private String versionApp; // 应用版本
    private String versionRelease; // 版本
    private String versionSdk; // SDK 版本
    private String manufacturer; // 厂商
    private String mobileModel; // 手机型号
    private String deviceId;
    /* SIM 卡系列号 */
    private String simSerialNumber;
    /* SIM 提供商的国家 ISO 国家代码 */
    private String simCountryIso;

    private String simState;
    private String mobileType;
    private String networkOperatorName;
    private String deviceSoftwareVersion;
    private String networkType;

    // ------------------------------------------------------
    public MobileInfoResponse(Context context) {
        // The outer try covers AppUtil.getSoftVersion and getSystemService. An exception there is
        // printed, and every field not yet assigned stays null. If getSystemService returns null,
        // each tm call below throws NullPointerException, which its own catch turns into "".
        try {
            this.versionApp = AppUtil.getSoftVersion(context);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.versionRelease = android.os.Build.VERSION.RELEASE;
            // Appending "" turns the int into decimal text; for example, SDK level 28 becomes
            // "28". simState and networkType are converted the same way, so a failed query gives
            // "" rather than a number.
            this.versionSdk = android.os.Build.VERSION.SDK_INT + "";
            this.manufacturer = Build.MANUFACTURER;
            this.mobileModel = Build.MODEL;
            try {// 获取IMEI号
                this.deviceId = tm.getDeviceId();
                // Runs only after getDeviceId returns, so imeiNo and deviceId hold the same value,
                // which may be null if the platform returns null.
                setImeiNo(this.deviceId);
            } catch (Exception e) {
                this.deviceId = "";
            }
            try {// sim卡序列号
                this.simSerialNumber = tm.getSimSerialNumber();
            } catch (Exception e) {
                this.simSerialNumber = "";
            }
            try {// Sim 卡提供商的国家 ISO 国家代码
                this.simCountryIso = tm.getSimCountryIso();
            } catch (Exception e) {
                this.simCountryIso = "";
            }
            try {// SIM 卡的状态
                this.simState = tm.getSimState() + "";
            } catch (Exception e) {
                this.simState = "";
            }
            try {// 设备类型（GSM CDMA)
                this.mobileType = "";
            } catch (Exception e) {
                this.mobileType = "";
            }
            try {// 移动网络运营商的名字
                this.networkOperatorName = tm.getNetworkOperatorName();
            } catch (Exception e) {
                this.networkOperatorName = "";
            }
            try {// 获取移动设备所使用的固件版本
                this.deviceSoftwareVersion = tm.getDeviceSoftwareVersion();
            } catch (Exception e) {
                this.deviceSoftwareVersion = "";
            }
            try {// 获取当前网络类型
                this.networkType = tm.getNetworkType() + "";
            } catch (Exception e) {
                this.networkType = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSoftwareVersion() {
        return deviceSoftwareVersion;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    /**
     * 获取本机mac地址（只读取第一行）
     */
    public synchronized String getLocalMac() {
        // Runs cat on the wlan0 address file in a child process and returns the first line of
        // output, trimmed. For example, "aa:bb:cc:dd:ee:ff\n" gives "aa:bb:cc:dd:ee:ff". If the
        // process writes nothing or the read fails, the method returns null. Because it is
        // synchronized, calls on one instance run one at a time.
        String macAddress = null;
        InputStreamReader isr = null;
        LineNumberReader input = null;
        Process pp = null;
        try {
            String cmd = "cat /sys/class/net/wlan0/address ";
            pp = Runtime.getRuntime().exec(cmd);
            isr = new InputStreamReader(pp.getInputStream(), "utf-8");
            input = new LineNumberReader(isr);
            String line = "";
            // The loop ends on the first non-null line. If the first readLine returns null,
            // macAddress stays null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs whether or not the read succeeded. A failed close is only logged
            // through AppUtil.printException, and destroy stops the child process so it does not
            // outlive the call.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    AppUtil.printException(e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AppUtil.printException(e);
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public String getSimState() {
        return simState;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public String getVersionSdk() {
        return versionSdk;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
        this.deviceSoftwareVersion = deviceSoftwareVersion;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setSimState(String simState) {
        this.simState = simState;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }

    public void setVersionSdk(String versionSdk) {
        this.versionSdk = versionSdk;
    }

    /**
     * Builds name=value pairs, joined by "&", from the fields that classType declares, with values
     * read from this object and URL-encoded as UTF-8. Null fields are skipped, and a manufacturer
     * "A B" becomes manufacturer=A+B. Pairs follow the order getDeclaredFields gives. Each field
     * that is not excluded must hold a String, because of the cast. If the fields do not belong to
     * this object, field.get throws IllegalArgumentException, which is printed, and the method
     * returns null.
     */
    public String toString(Class classType) {
        StringBuilder param = new StringBuilder();
        Field[] fs = classType.getDeclaredFields();
        try {
            for (Field field : fs) {
                // Skips serialVersionUID, a long that the String cast would reject, and the two
                // fields named shadow$_klass_ and shadow$_monitor_.
                if (!field.getName().equals("serialVersionUID") && !field.getName().equals("shadow$_klass_")
                        && !field.getName().equals("shadow$_monitor_")) {
                    field.setAccessible(true);
                    if (((String) field.get(this)) != null) {
                        // Only the first pair is written without a leading "&", so the result
                        // never starts with one.
                        if (param.length() == 0) {
                            param.append(field.getName() + "=" + URLEncoder.encode((String) field.get(this), "UTF-8"));
                        } else {
                            param.append("&" + field.getName() + "=" + URLEncoder.encode((String) field.get(this), "UTF-8"));
                        }
                    }
                }
            }
            return param.toString();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (UnsupportedEncodingException e3) {
            e3.printStackTrace();
        }
        return null;
    }
}
