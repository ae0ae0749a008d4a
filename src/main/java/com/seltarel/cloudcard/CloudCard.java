/*
 * Wraps the native cloudcard library behind one shared object. Each card operation forwards its
 * command bytes to the static native methods in Process, and most also pass the 16-byte identifier
 * from getDeviceId. After consume, create and update, startSingleWork launches a thread that
 * deletes card_key, derives a random value, passes it with the device id to
 * Process.calProcessKeyParams, and writes the result back to card_key in private storage.
 * processBind relays ISO 7816 commands and remembers the amount and transaction kind, so a
 * successful 80 54 command stores a TradeInfo through InfoStorage. The context, set by
 * getInstance, must be present before any method reads the device id or files.
 */
package com.seltarel.cloudcard;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.seltarel.cloudcard.info.TradeInfo;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudCard {
    //---------------------------------static---------------------------
    private static CloudCard instance = null;
    /**
     * Only a null or empty token fails; the token's content is not otherwise used.
     */
    private static boolean checkParams(String token) {
        if (token == null || token.length() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Built once by getDeviceId and then reused for every native call.
     */
    private byte[] device = null;
    private Thread work = null;
    private Context context;

    /**
     * A device id shorter than 16 bytes is copied in and zero-padded; for example, a 15-character
     * id fills bytes 0 to 14 and leaves byte 15 zero. An id of 16 bytes or more keeps only its
     * first 8 bytes. Without a TelephonyManager, or when any other exception occurs, the array
     * stays all zeros, and that result is cached too.
     */
    private byte[] getDeviceId() {
        if (device == null) {
            device = new byte[16];

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return device;
            }

            byte[] bDev;
            try {
                bDev = tm.getDeviceId().getBytes("utf-8");
                if (bDev.length < 16) {
                    System.arraycopy(bDev, 0, device, 0, bDev.length);
                } else {
                    System.arraycopy(bDev, 0, device, 0, 8);
                }
            } catch (UnsupportedEncodingException e) {
                AppUtil.printException(e);
            } catch (Exception e) {
                device = new byte[16];
            }

        }
        AppUtil.print("设备ID》》"+ Util.toHexString(device));
        return device;
    }

    /**
     * The first call with a non-empty token creates the instance and binds the context. Later
     * calls return that same instance whatever token or context they pass. An empty token before
     * any creation returns null.
     */
    public static synchronized CloudCard getInstance(Context ctx, String ivToken) {

        if (null == instance && checkParams(ivToken)) {
            instance = new CloudCard();
            instance.setContext(ctx);
        }
        return instance;
    }

    /**
     * The card response is returned right after the native call. The key-refresh thread runs
     * separately, and its failures never reach the caller.
     */
    public byte[] consume(byte[] ivCmd) {
        AppUtil.print("jni处理消费卡片数据");
        byte[] ret = Process.consume(ivCmd, getDeviceId());
        startSingleWork();
        return ret;
    }

    public void delete() {
        Process.delete();
    }

    public byte[] create(byte[] ivCmd) {
        AppUtil.print("jni访问创建卡片数据");
        byte[] ret = Process.create(ivCmd, getDeviceId());
        startSingleWork();
        return ret;
    }

    public byte[] update(byte[] ivCmd) {
        AppUtil.print("jni更新处理卡片数据");
        byte[] ret = Process.update(ivCmd, getDeviceId());
        startSingleWork();
        return ret;
    }

    /**
     * Unlike consume, create and update, recharge does not restart the key-refresh thread.
     */
    public byte[] recharge(byte[] ivCmd) {
        AppUtil.print("jni处理充值卡片数据");
        return Process.recharge(ivCmd, getDeviceId());
    }
    public byte[] getCardInfo(byte[] ivCmd,byte[] ivInfo) {
        return Process.getCardInfo(ivCmd, ivInfo, getDeviceId());
    }
    public byte[] getCityCardInfo(){
        return Process.getCityCardInfo();
    }
    public byte[] getCityCardBaseInfo(){
        return Process.getCityCardBaseInfo();
    }
    public int updateHistory(byte[] ivHistory) {
        return Process.updateHistory(ivHistory);
    }
    public byte[] queryHistory() {
        return Process.queryHistory();
    }

    /**
     * iType is passed to the native parameter named iLen.
     */
    public int activate(byte[] ivCmd, byte[] ivData, int iType) {
        return Process.activate(ivCmd, ivData, iType, getDeviceId());
    }

    public byte[] getVersion() {
        return Process.getVersion();
    }

    /**
     * Unlike the card operations, this native call takes no device id.
     */
    private byte[] process(byte[] ivCmd) {
        return Process.process(ivCmd);
    }
    /**
     * A still-running worker is interrupted and dropped before a new one starts, so only the
     * newest thread is tracked. interrupt only sets a flag, so the old thread may still finish
     * writing card_key. The method is synchronized on this, matching the clear in
     * workRunnable.run.
     */
    protected synchronized void startSingleWork() {
        try {
            if (work != null) {
                try {
                    if (work.isAlive()) {
                        work.interrupt();
                    }
                } catch (Exception e) {
                } finally {
                    work = null;
                }
            }

            if (work == null) {
                work = new Thread(new workRunnable());
            }
            work.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the old card_key before computing a new one, so if calProcessKeyParams returns null
     * or throws, no key file is left behind.
     */
    class workRunnable implements Runnable {

        @Override
        public void run() {
            System.currentTimeMillis();
            try {
                    AppUtil.print("startSingleWork_start");

                    File pathfile = new File(context.getFilesDir(), "card_key");
                    AppUtil.print("card_key_file_path--->" + pathfile.getPath());
                    if (pathfile.exists()) {
                        boolean bDelete = pathfile.delete();
                        AppUtil.print("delete card_key: " + bDelete);
                    }

                    // nextDouble lies in [0, 1), so after the cast the value is a non-negative
                    // long of at most Long.MAX_VALUE, and long2Bytes turns it into bytes.
                    double dRndNum = new SecureRandom().nextDouble() * Long.MAX_VALUE;
                    byte[] bRndNum = Util.long2Bytes((long) dRndNum);
                    AppUtil.print("随机数值：***");

                    byte[] baReuslt = Process.calProcessKeyParams(bRndNum, getDeviceId());

                    if (baReuslt != null) {
                        FileOutputStream fo = null;
                        try {
                            // If opening fails, fo stays null, and the write below throws a
                            // NullPointerException that is caught and logged.
                            fo = context.openFileOutput("card_key", Context.MODE_PRIVATE);
                        } catch (Exception e) {
                            AppUtil.print("startWork___FileOutputStream_Exception" + e.toString());

                        }
                        try {
                            fo.write(baReuslt);
                            AppUtil.print("startWork___计算结束");
                        } catch (NullPointerException e) {
                            AppUtil.printException(e);
                        } catch (IOException e) {
                            AppUtil.printException(e);
                        } finally {
                            try {
                                if (fo != null) {
                                    fo.close();
                                }
                            } catch (IOException e) {
                                AppUtil.printException(e);
                            }
                        }
                    }
            } catch (Exception e) {
                AppUtil.print("Exception>> " + e.toString());
            }finally{
                // Clears work only while it still points to this thread, so a newer worker started
                // in the meantime stays tracked.
                synchronized (CloudCard.this) {
                    if (work == Thread.currentThread()) {
                        work = null;
                    }
                }
            }
        }
    }

    /**
     * 处理spi-iso7816指令
     * ivCmd：指令内容
     * return：指令执行结果
     */
    final byte[] ERR_ISO7816 = { 0x6A, -0x7E};
    /**
     * Synchronized so that amount, type and consume are updated by one command at a time. Once
     * process returns, its result is returned even if a later step throws. ERR_ISO7816 comes back
     * only when process itself throws.
     */
    public synchronized byte[] processBind(byte[] ivCmd) {
        byte[] baRet = ERR_ISO7816;

        try {
            baRet = process(ivCmd);
            int nLen = baRet.length;
            // The last two response bytes are the ISO 7816 status word SW1 SW2, and 90 00 means
            // success.
            byte sw1 = baRet[nLen - 2];
            byte sw2 = baRet[nLen - 1];

            // For an 80 50 command, P1 is kept as type and the four bytes at offset 6 as amount.
            // For example, 80 50 01 02 0B 01 00 00 03 E8 gives type 01 and amount 00 00 03 E8. A
            // command shorter than 10 bytes leaves amount all zeros.
            if (ivCmd[0] == (byte) 0x80 && ivCmd[1] == (byte) 0x50) {
                type = ivCmd[2];
                amount = new byte[4];
                try {
                    System.arraycopy(ivCmd, 6, amount, 0, 4);
                } catch (Exception e) {
                    AppUtil.print("--->没有取到交易金额");
                }
            }
            // For an 80 DC command, P1 02 reads the direction at offset 8: 00 sets consume to 3
            // and 01 sets it to 2. P1 03 sets consume to 1, and other P1 values leave consume
            // unchanged.
            if (ivCmd[0] == (byte) 0x80 && ivCmd[1] == (byte) 0xDC) {
                byte p1 = ivCmd[2];
                if (p1 == 0x02) {
                    AppUtil.printDebug("===>地铁交易指令");
                    byte metroDirection = ivCmd[8];
                    if (metroDirection==0x00)
                    {
                        consume = 3;//出站
                        AppUtil.printDebug("===>地铁出站指令");
                    }else if (metroDirection==0x01){
                        consume=2;//进站
                        AppUtil.printDebug("===>地铁进站指令");
                    }
                } else if (p1 == 0x03) {
                    consume = 1;//消费
                    AppUtil.printDebug("===>公交易指令");
                } else {
                    AppUtil.printDebug("===>普通交易指令");
                }
            }
            // A successful 80 54 command records the amount captured from the latest 80 50
            // command, labelled by the current consume and type.
            if (ivCmd[0] == (byte) 0x80 && ivCmd[1] == (byte) 0x54 &&
                    sw1 == (byte) 0x90 && sw2 == (byte) 0x0) {
                AppUtil.print("--->"+saveTradeInfo(amount, 1));

            }

        } catch (Exception e) {
            AppUtil.print("ISO7816指令处理异常--->" + e.getMessage());
        }
        return baRet;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //交易记录临时数据
    byte[] amount = new byte[4];  //金额
    /**
     * P1 of the latest 80 50 command; saveTradeInfo reads the values 01 and 03 only when consume
     * is 0.
     */
    byte type = 0;
    /**
     * 0 means not yet set, 1 is bus, 2 is metro entry and 3 is metro exit. The value persists
     * until another 80 DC command changes it.
     */
    byte consume = 0;

    //保存用户行为的交易记录
    private boolean saveTradeInfo(byte[] amount, int batch) {
        try {

            AppUtil.print("消费金额:" + Util.toHexString(amount));
            TradeInfo info = new TradeInfo();
            // Only batch 1 gets a timestamp, and processBind always passes 1.
            if (batch == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String tradeTime = sdf.format(new Date());
                info.setTradeTime(tradeTime);
            }
            int tradeAmount = Util.byteToInt2(amount);
            DecimalFormat format = new DecimalFormat("###,##0.00");
            // The amount is in cents: 1000 becomes 10.00元, and 123456 becomes 1,234.56元 through
            // the grouping pattern.
            String strAmount = format.format(tradeAmount / 100.0f) + "元";
            info.setAmount(strAmount);
            if (tradeAmount == 0) {
                info.setIsZero(1);
            } else {
                info.setIsZero(0);
            }
            info.setTradeType(0);
            StringBuilder tradeTypeName = new StringBuilder();
            // consume takes precedence over type. With consume 0 and a type other than 01 or 03,
            // the type name stays empty.
            if (consume == 1) {
                if (info.getIsZero() == 1) {
                    tradeTypeName.append("  公交联乘  ");
                } else {
                    tradeTypeName.append("  公交刷卡  ");
                }
            } else if (consume == 2) {
                tradeTypeName.append("  地铁进站  ");
            } else if (consume == 3) {
                tradeTypeName.append("  地铁出站  ");
            } else if (type == 0x01) {
                tradeTypeName.append("  消费  ");
            } else if (type == 0x03) {
                tradeTypeName.append("  复合消费  ");
            }
            info.setTradeTypeName(tradeTypeName.toString());
            info.setTradeState("扣费成功");
            AppUtil.print("交易记录--->" + info.toString());
            // The record is handed to InfoStorage as text through toString.
            InfoStorage.setInfo(getContext(), info.toString());
            return true;
        } catch (Exception e) {
            AppUtil.print("Exception消费金额:" + Util.toHexString(amount));
            return false;
        }
    }
}
