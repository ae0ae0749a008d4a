// Stand-in for the native card library libcloudcard behind com.seltarel.cloudcard.Process (a device: the card).
package cloudcard;

import com.seltarel.common.utils.Util;
import com.seltarel.cloudcard.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A Robolectric shadow of Process (give it in {@code @Config(shadows = ShadowProcess.class)}; that
 * instruments Process, and the static initializer below skips System.loadLibrary). It holds one card:
 * its activation, the card file the gateway issued, balance, counters, history and the offline
 * purchases not yet uploaded. {@link #reset()} gives a fresh card, as after a reinstall.
 *
 * Card file (issued by the gateway's CloudCardGetCardInfo, CloudTransAccountConsume and
 * CloudTransAccountRecharge, see gateway.Cloud), 56 bytes: 0-15 token, 16-19 logic number prefix,
 * 20-23 logic serial, 24-25 card type, 26-32 valid from and 33-39 valid to (BCD yyyyMMddHHmmss),
 * 40-43 balance in cents, 44-47 coupon in cents, 48-54 offline use allowed until (BCD), 55 light card.
 *
 * Answer of create, update, recharge, consume and getCardInfo (CardBaseHandle.parseResult), 76 bytes:
 * 0 status, 1 activation type, 2-17 token, 18-27 bank data given at activation, 28-31 balance,
 * 32-35 coupon, 36 offline purchase counter (low byte), 37-43 valid from, 44-50 valid to, 75 light card;
 * getCardInfo with status 6 adds 10 slots of 213 bytes for the purchases to upload (ConsumeRecord).
 */
@Implements(value = Process.class, isInAndroidSdk = false)
public class ShadowProcess {
    static final int FILE_LEN = 56;
    static final int BLOCK_LEN = 76;
    static final int RECORD_LEN = 213;
    static final int SLOTS = 10;
    static final int HISTORY_LEN = 23;
    static final byte[] VERSION = {0x01, 0x00, 0x02};

    // status codes (com.seltarel.cloudcard.Result)
    static final int OK = 0, NO_CARD = 1, TOKEN_FAIL = 4, HISTORY = 6, DATA_FAIL = 7, NOT_ENABLED = 9, UPDATE = 14;

    private static byte[] tac;          // activation code; null until activated
    private static byte[] bank;         // data given at activation
    private static int activeType;
    private static byte[] file;         // the card file held; null: no card
    private static byte[] device;       // device id given with the card file
    private static int balance;         // cents, as the card holds it
    private static int onlineCount;     // loads
    private static int offlineCount;    // purchases
    private static final List<byte[]> pending = new ArrayList<>();
    private static final LinkedList<byte[]> history = new LinkedList<>(); // newest first
    private static byte[] purchase;     // INITIALIZE FOR PURCHASE command, until its DEBIT
    private static byte trip;           // 1 bus, 2 metro in, 3 metro out (UPDATE CAPP DATA CACHE)

    /** A fresh card: not activated, no card file (Robolectric calls no resetter of a shadow given in @Config). */
    public static synchronized void reset() {
        tac = null;
        bank = null;
        activeType = 0;
        delete();
    }

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static synchronized int activate(byte[] pMsg, byte[] pDatas, int iLen, byte[] pDevice) {
        if (pMsg == null || pMsg.length != 16 || pDatas == null || pDatas.length != 10) {
            return DATA_FAIL;
        }
        tac = pMsg.clone();
        bank = pDatas.clone();
        activeType = iLen;
        return OK;
    }

    @Implementation
    protected static synchronized byte[] create(byte[] pCmd, byte[] pDevice) {
        if (tac == null) {
            return block(NOT_ENABLED);
        }
        if (pCmd == null || pCmd.length != FILE_LEN) {
            return block(DATA_FAIL);
        }
        if (!Arrays.equals(Arrays.copyOfRange(pCmd, 0, 16), tac)) {
            return block(TOKEN_FAIL);
        }
        pending.clear();
        load(pCmd, pDevice);
        return block(OK);
    }

    @Implementation
    protected static synchronized byte[] update(byte[] pCmd, byte[] pDevice) {
        int err = checkSameCard(pCmd);
        if (err != OK) {
            return block(err);
        }
        load(pCmd, pDevice);
        return block(OK);
    }

    @Implementation
    protected static synchronized byte[] recharge(byte[] pCmd, byte[] pDevice) {
        int err = checkSameCard(pCmd);
        if (err != OK) {
            return block(err);
        }
        int before = balance;
        load(pCmd, pDevice);
        if (balance > before) {
            onlineCount++;
            addHistory(onlineCount, balance - before, 0x02, new byte[6], now());
        }
        return block(OK);
    }

    /** Takes the card file the gateway issued once the offline purchases were uploaded. */
    @Implementation
    protected static synchronized byte[] consume(byte[] pCmd, byte[] pDevice) {
        if (file == null) {
            return block(NO_CARD);
        }
        if (pCmd == null || pCmd.length != FILE_LEN || !Arrays.equals(Arrays.copyOfRange(pCmd, 0, 24),
                Arrays.copyOfRange(file, 0, 24))) {
            return block(DATA_FAIL);
        }
        pending.clear();
        load(pCmd, pDevice);
        return block(OK);
    }

    @Implementation
    protected static synchronized void delete() {
        file = null;
        device = null;
        balance = 0;
        onlineCount = 0;
        offlineCount = 0;
        pending.clear();
        history.clear();
        purchase = null;
        trip = 0;
    }

    /** The card file as the card holds it now (the process file uploaded with offline purchases). */
    @Implementation
    protected static synchronized byte[] getCityCardInfo() {
        if (file == null) {
            return null;
        }
        byte[] f = file.clone();
        putInt(f, 40, balance);
        return f;
    }

    /** 0-3 logic prefix, 4-7 logic serial, 8-9 card type, 10-13 valid from and 14-17 valid to (BCD yyyyMMdd), 18-21 balance. */
    @Implementation
    protected static synchronized byte[] getCityCardBaseInfo() {
        if (file == null) {
            return null;
        }
        byte[] b = new byte[22];
        System.arraycopy(file, 16, b, 0, 10);
        System.arraycopy(file, 26, b, 10, 4);
        System.arraycopy(file, 33, b, 14, 4);
        putInt(b, 18, balance);
        return b;
    }

    @Implementation
    protected static synchronized byte[] getCardInfo(byte[] pCmd, byte[] pCardInfo, byte[] pDevice) {
        if (file == null) {
            return block(NO_CARD);
        }
        if (!Arrays.equals(pCmd, Arrays.copyOfRange(file, 0, 16))) {
            return block(TOKEN_FAIL);
        }
        if (!pending.isEmpty()) {
            byte[] b = Arrays.copyOf(block(HISTORY), BLOCK_LEN + SLOTS * RECORD_LEN);
            for (int i = 0; i < pending.size(); i++) {
                System.arraycopy(pending.get(i), 0, b, BLOCK_LEN + i * RECORD_LEN, RECORD_LEN);
            }
            return b;
        }
        if (Util.toHexString(Arrays.copyOfRange(file, 48, 55)).compareTo(now()) < 0) {
            return block(UPDATE);
        }
        return block(OK);
    }

    /** Writes records (23 bytes each: PBOC transaction detail) into the card's history; 0 when done. */
    @Implementation
    protected static synchronized int updateHistory(byte[] pMsg) {
        if (file == null) {
            return NO_CARD;
        }
        if (pMsg == null || pMsg.length == 0 || pMsg.length % HISTORY_LEN != 0) {
            return DATA_FAIL;
        }
        for (int i = 0; i < pMsg.length; i += HISTORY_LEN) {
            history.addFirst(Arrays.copyOfRange(pMsg, i, i + HISTORY_LEN));
        }
        return OK;
    }

    /** The newest ten history records, 23 bytes each: counter 2, overdraft 3, amount 4, type 1, terminal 6, date 4, time 3. */
    @Implementation
    protected static synchronized byte[] queryHistory() {
        int n = Math.min(SLOTS, history.size());
        byte[] b = new byte[n * HISTORY_LEN];
        for (int i = 0; i < n; i++) {
            System.arraycopy(history.get(i), 0, b, i * HISTORY_LEN, HISTORY_LEN);
        }
        return b;
    }

    @Implementation
    protected static byte[] getVersion() {
        return VERSION.clone();
    }

    /** Key material for card_key: the random number and 16 bytes derived from it, the card token and the device. */
    @Implementation
    protected static synchronized byte[] calProcessKeyParams(byte[] pRndNum, byte[] pDevice) {
        if (file == null || pRndNum == null) {
            return null;
        }
        byte[] key = Arrays.copyOf(pRndNum, pRndNum.length + 16);
        System.arraycopy(hash(Arrays.copyOfRange(file, 0, 16), pRndNum, pDevice), 0, key, pRndNum.length, 16);
        return key;
    }

    /**
     * One ISO 7816 command of a terminal: SELECT (00 A4), GET BALANCE (80 5C), INITIALIZE FOR PURCHASE
     * (80 50, P1 01 purchase / 03 compound; key index, amount 4, terminal 6), UPDATE CAPP DATA CACHE (80 DC)
     * and DEBIT FOR PURCHASE (80 54; terminal serial 4, date 4, time 3, MAC1 4). The answer ends in its status word.
     */
    @Implementation
    protected static synchronized byte[] process(byte[] pCmd) {
        if (pCmd == null || pCmd.length < 4) {
            return sw(0x6700);
        }
        int ins = ((pCmd[0] & 0xFF) << 8) | (pCmd[1] & 0xFF);
        if (ins != 0x00A4 && ins != 0x805C && ins != 0x8050 && ins != 0x80DC && ins != 0x8054) {
            return sw(0x6D00);
        }
        if (file == null) {
            return sw(0x6A82);
        }
        switch (ins) {
            case 0x00A4:
                return sw(0x9000);
            case 0x805C: {
                byte[] r = new byte[4];
                putInt(r, 0, balance);
                return sw(r, 0x9000);
            }
            case 0x8050: {
                if (pCmd.length < 16) {
                    return sw(0x6700);
                }
                if (pCmd[2] != 0x01 && pCmd[2] != 0x03) {
                    return sw(0x6A86);
                }
                if (getInt(pCmd, 6) > balance || getInt(pCmd, 6) < 0) {
                    return sw(0x9401);
                }
                if (pending.size() == SLOTS) {
                    return sw(0x6A84);
                }
                purchase = pCmd.clone();
                trip = 0;
                byte[] r = new byte[15];
                putInt(r, 0, balance);
                r[4] = (byte) ((offlineCount + 1) >> 8);
                r[5] = (byte) (offlineCount + 1);
                r[9] = 0x01;
                byte[] challenge = new byte[4];
                new SecureRandom().nextBytes(challenge);
                System.arraycopy(challenge, 0, r, 11, 4);
                return sw(r, 0x9000);
            }
            case 0x80DC:
                if (purchase == null) {
                    return sw(0x6985);
                }
                if (pCmd[2] == 0x02 && pCmd.length > 8) {
                    trip = (byte) (pCmd[8] == 0x01 ? 2 : 3);
                } else if (pCmd[2] == 0x03) {
                    trip = 1;
                }
                return sw(0x9000);
            default: // 0x8054
                if (purchase == null) {
                    return sw(0x6985);
                }
                if (pCmd.length < 20) {
                    return sw(0x6700);
                }
                return debit(pCmd);
        }
    }

    private static byte[] debit(byte[] cmd) {
        int amount = getInt(purchase, 6);
        byte[] terminal = Arrays.copyOfRange(purchase, 10, 16);
        byte[] hash = hash(Arrays.copyOfRange(file, 0, 16), purchase, cmd);
        balance -= amount;
        offlineCount++;
        String when = Util.toHexString(Arrays.copyOfRange(cmd, 9, 16));

        byte[] r = new byte[RECORD_LEN];  // layout read by ConsumeRecord.parsecore
        r[0] = 0x01;                                   // e-purse
        System.arraycopy(terminal, 0, r, 2, 6);         // terminal
        System.arraycopy(cmd, 5, r, 8, 4);              // terminal serial
        System.arraycopy(cmd, 9, r, 12, 7);             // date and time
        System.arraycopy(file, 16, r, 19, 8);           // logic number
        System.arraycopy(device, 0, r, 27, 8);          // physical number: the device
        putInt(r, 35, amount);                          // order amount
        putInt(r, 39, amount);                          // ticket price
        putInt(r, 43, balance);                         // balance after
        r[47] = (byte) (purchase[2] == 0x03 ? 0x09 : 0x06);
        r[48] = trip;
        r[49] = (byte) (onlineCount >> 8);
        r[50] = (byte) onlineCount;
        r[51] = (byte) (offlineCount >> 8);
        r[52] = (byte) offlineCount;
        if (trip == 2) {
            System.arraycopy(cmd, 9, r, 64, 7);         // entry time
        }
        System.arraycopy(terminal, 0, r, 71, 6);        // PSAM
        System.arraycopy(file, 24, r, 82, 2);           // card type
        System.arraycopy(hash, 0, r, 85, 4);            // TAC
        System.arraycopy(purchase, 0, r, 89, 16);       // tk data: both commands
        System.arraycopy(cmd, 0, r, 105, 20);
        pending.add(r);
        addHistory(offlineCount, amount, r[47], terminal, when);
        purchase = null;

        byte[] answer = new byte[8];
        System.arraycopy(hash, 0, answer, 0, 8);        // TAC, MAC2
        return sw(answer, 0x9000);
    }

    private static int checkSameCard(byte[] f) {
        if (file == null) {
            return NO_CARD;
        }
        if (f == null || f.length != FILE_LEN || !Arrays.equals(Arrays.copyOfRange(f, 16, 24), Arrays.copyOfRange(file, 16, 24))) {
            return DATA_FAIL;
        }
        if (!Arrays.equals(Arrays.copyOfRange(f, 0, 16), Arrays.copyOfRange(file, 0, 16))) {
            return TOKEN_FAIL;
        }
        return pending.isEmpty() ? OK : HISTORY;  // the card's purchases go up first
    }

    private static void load(byte[] f, byte[] dev) {
        file = f.clone();
        device = dev == null ? new byte[16] : dev.clone();
        balance = getInt(f, 40);
    }

    private static byte[] block(int status) {
        byte[] b = new byte[BLOCK_LEN];
        b[0] = (byte) status;
        b[1] = (byte) activeType;
        if (bank != null) {
            System.arraycopy(bank, 0, b, 18, 10);
        }
        b[36] = (byte) offlineCount;
        if (file != null) {
            System.arraycopy(file, 0, b, 2, 16);
            putInt(b, 28, balance);
            System.arraycopy(file, 44, b, 32, 4);
            System.arraycopy(file, 26, b, 37, 14);
            b[75] = file[55];
        }
        return b;
    }

    private static void addHistory(int counter, int amount, int type, byte[] terminal, String when) {
        byte[] h = new byte[HISTORY_LEN];
        h[0] = (byte) (counter >> 8);
        h[1] = (byte) counter;
        putInt(h, 5, amount);
        h[9] = (byte) type;
        System.arraycopy(terminal, 0, h, 10, 6);
        System.arraycopy(Util.hexStringToBytes(when), 0, h, 16, 7);
        history.addFirst(h);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static byte[] sw(int sw) {
        return sw(new byte[0], sw);
    }

    private static byte[] sw(byte[] data, int sw) {
        byte[] r = Arrays.copyOf(data, data.length + 2);
        r[data.length] = (byte) (sw >> 8);
        r[data.length + 1] = (byte) sw;
        return r;
    }

    private static byte[] hash(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) {
                if (p != null) {
                    md.update(p);
                }
            }
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int getInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }


}
