// Stand-in for the backend gateway (a server that can't be had): cloud-card accounts and secure-element calls.
package gateway;

import com.seltarel.cloudcard.utils.CRC16;
import com.seltarel.common.utils.Util;
import gateway.GatewayServer.Reply;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static gateway.GatewayServer.map;

/**
 * The cloud-card SDK's calls. A card account (by cardNo) opens at its first CloudCardGetCardInfo and
 * keeps the authToken that opened it; every answer carries the card file, upper-case hex, 56 bytes:
 * 0-15 token, 16-19 cardNo's first 8 digits (BCD), 20-23 the other 8 as a number, 24-25 the first 4
 * digits of cardCode (BCD), 26-32 valid from and 33-39 valid to (BCD yyyyMMddHHmmss), 40-43 balance
 * and 44-47 coupon in cents, 48-54 offline use allowed until (BCD), 55 light card; and its crc, the
 * CRC-16/CCITT-FALSE of those bytes as decimal text. The card stand-in is cloudcard.ShadowProcess.
 */
public final class Cloud {
    private static final String APP_VERSION = "1.0.2";
    private static final long YEAR = 365L * 24 * 3600 * 1000;
    private static final long OFFLINE = 7L * 24 * 3600 * 1000;
    /** The secure element's applications. */
    private static final List<Map<String, Object>> applications = Collections.unmodifiableList(Arrays.asList(
            map("applicationAID", "A00000063201010544", "applicationAName", "城市通卡", "currentApplicationVersion", "0102"),
            map("applicationAID", "A00000063201010633", "applicationAName", "电子钱包", "currentApplicationVersion", "0100")));
    private static final String ISD_AID = "A000000151000000";
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        final String cardNo;
        final String token;
        final String cardType;
        final long opened;
        long balance;                                         // cents
        final Set<String> uploaded = new HashSet<>();         // offline purchase counters taken

        Account(String cardNo, String token, String cardCode, long opened) {
            this.cardNo = cardNo;
            this.token = token;
            this.cardType = cardCode != null && cardCode.matches("\\d{4}.*") ? cardCode.substring(0, 4) : "0000";
            this.opened = opened;
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Set<String> seUsers = new HashSet<>();              // userIds bound to the secure element
    private static final Map<String, String> channels = new HashMap<>();     // userId -> random of the open channel

    private Cloud() {
    }

    static void register() {
        GatewayServer.register("CloudCardGetCardInfo", Cloud::cardInfo);
        GatewayServer.register("CloudTransAccountConsume", Cloud::consume);
        GatewayServer.register("CloudTransAccountRecharge", Cloud::recharge);
        GatewayServer.register("SEInit", f -> Reply.ok("查询成功", map("resultList", applications)));
        GatewayServer.register("SEBindUser", Cloud::seBindUser);
        GatewayServer.register("SESecurityChannelInit", Cloud::channelInit);
        GatewayServer.register("SESecurityChannelCheck", Cloud::channelCheck);
    }

    private static Reply cardInfo(Map<String, String> f) {
        String token = f.getOrDefault("authToken", "");
        String cardNo = f.getOrDefault("cardNo", "");
        if (!token.matches("[0-9A-Fa-f]{32}") || !cardNo.matches("\\d{16}")) {
            return Reply.fail("2001", "卡号或密钥格式不正确");
        }
        Account a = accounts.get(cardNo);
        if (a == null) {
            a = new Account(cardNo, token.toUpperCase(), f.get("cardCode"), System.currentTimeMillis() / 1000 * 1000);
            accounts.put(cardNo, a);
        } else if (!a.token.equalsIgnoreCase(token)) {
            return Reply.fail("4000", "卡片失效,请重新激活");
        }
        return card(a, "卡片数据下发成功");
    }

    /** Takes the card's offline purchases, then checks the card's own file against the account. */
    private static Reply consume(Map<String, String> f) throws Exception {
        Object found = account(f);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Account a = (Account) found;
        String list = f.getOrDefault("offlineRecordList", "");
        List<?> records = list.isEmpty() ? Collections.emptyList() : new Gson().fromJson(list, List.class);
        if (!String.valueOf(records.size()).equals(f.get("offlineNum"))) {
            return Reply.fail("2004", "脱机记录笔数不符");
        }
        String logic = Util.toHexString(file(a)).substring(32, 48);
        long taken = 0;
        Set<String> counters = new HashSet<>();
        for (Object o : records) {
            Map<?, ?> r = (Map<?, ?>) o;
            if (!logic.equals(r.get("logicNos"))) {
                return Reply.fail("2005", "脱机记录不属于此卡");
            }
            String counter = String.valueOf(r.get("cardConsumeCounts"));
            if (!a.uploaded.contains(counter) && counters.add(counter)) {
                taken += Long.parseLong(String.valueOf(r.get("orderAmounts")));
            }
        }
        byte[] process = unhex(f.getOrDefault("processFile", ""));
        if (process.length != 56 || !Util.toHexString(Arrays.copyOfRange(process, 0, 24)).equals(Util.toHexString(file(a)).substring(0, 48))) {
            return Reply.fail("2006", "卡片文件不符");
        }
        if (getInt(process, 40) != a.balance - taken) {
            return Reply.fail("2007", "卡片余额与账户不符");
        }
        a.balance -= taken;
        a.uploaded.addAll(counters);
        return card(a, "脱机记录上传成功");
    }

    private static Reply recharge(Map<String, String> f) {
        Object found = account(f);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Account a = (Account) found;
        String amount = f.getOrDefault("orderAmount", "");
        if (!amount.matches("\\d{1,9}") || Long.parseLong(amount) == 0) {
            return Reply.fail("2001", "充值金额不正确");
        }
        a.balance += Long.parseLong(amount);
        return card(a, "充值成功");
    }

    /** The account of the request's cardNo when its authToken is the card's, else the refusal. */
    private static Object account(Map<String, String> f) {
        Account a = accounts.get(f.getOrDefault("cardNo", ""));
        if (a == null) {
            return Reply.fail("2003", "云卡账户不存在");
        }
        if (!a.token.equalsIgnoreCase(f.getOrDefault("authToken", ""))) {
            return Reply.fail("4000", "卡片失效,请重新激活");
        }
        return a;
    }

    private static Reply card(Account a, String msg) {
        byte[] file = file(a);
        SimpleDateFormat text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return Reply.ok(msg, map("cardInfo", Util.toHexString(file), "crc", CRC16.calcCrc16(file),
                "messageInfo", String.format("云卡余额%.2f元", a.balance / 100.0),
                "offStartTime", text.format(new Date()),
                "offEndTime", text.format(new Date(System.currentTimeMillis() + OFFLINE)),
                "appVersonNo", APP_VERSION));
    }

    static byte[] file(Account a) {
        SimpleDateFormat bcd = new SimpleDateFormat("yyyyMMddHHmmss");
        String hex = a.token
                + a.cardNo.substring(0, 8) + String.format("%08X", Integer.parseInt(a.cardNo.substring(8)))
                + a.cardType
                + bcd.format(new Date(a.opened)) + bcd.format(new Date(a.opened + YEAR))
                + String.format("%08X", a.balance) + "00000000"
                + bcd.format(new Date(System.currentTimeMillis() + OFFLINE))
                + "00";
        return unhex(hex);
    }

    private static Reply seBindUser(Map<String, String> f) {
        String userId = f.getOrDefault("userId", "");
        if (userId.isEmpty()) {
            return Reply.fail("2001", "用户标识不能为空");
        }
        seUsers.add(userId);
        return Reply.ok("安全单元绑定成功", null);
    }

    /** Opens a secure channel for a bound user: a fresh host random, kept for its check. */
    private static Reply channelInit(Map<String, String> f) {
        String userId = f.getOrDefault("userId", "");
        if (!seUsers.contains(userId)) {
            return Reply.fail("3002", "安全单元未绑定用户");
        }
        String random = String.format("%016X", RANDOM.nextLong());
        channels.put(userId, random);
        return Reply.ok("安全通道初始化成功", map("keyVersion", "20", "randomNum", random,
                "securityAID", ISD_AID, "securityLevel", "01"));
    }

    /** Checks the card's answer to the channel's random; the reply is the EXTERNAL AUTHENTICATE command. */
    private static Reply channelCheck(Map<String, String> f) throws Exception {
        String random = channels.get(f.getOrDefault("userId", ""));
        String initUpRsp = f.getOrDefault("initUpRsp", "");
        if (random == null || !random.equalsIgnoreCase(f.getOrDefault("randomNum", ""))
                || !initUpRsp.matches("([0-9A-Fa-f]{2})+")) {
            return Reply.fail("3001", "安全通道校验失败");
        }
        channels.remove(f.getOrDefault("userId", ""));
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                unhex(random + initUpRsp.toUpperCase() + Util.toHexString(f.getOrDefault("seId", "").getBytes("UTF-8"))));
        return Reply.ok("安全通道校验成功", map("authAPDU", "8482010010" + Util.toHexString(Arrays.copyOf(digest, 16))));
    }


    private static int getInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }


    private static byte[] unhex(String s) {
        return s.matches("([0-9A-Fa-f]{2})*") ? Util.hexStringToBytes(s) : new byte[0];
    }
}
