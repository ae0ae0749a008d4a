// Stand-in for the backend gateway (a server that can't be had): balance accounts, recharge orders, records.
package gateway;

import gateway.GatewayServer.Reply;
import gateway.Users.User;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gateway.GatewayServer.map;

public final class Wallet {
    /** Card types a physical card can be recharged as. */
    private static final List<Map<String, Object>> physicalCards = Collections.unmodifiableList(java.util.Arrays.asList(
            map("physicalNo", "01", "physicalName", "普通卡", "physicalPicAddr", "", "physicalPreNo", "440101"),
            map("physicalNo", "02", "physicalName", "学生卡", "physicalPicAddr", "", "physicalPreNo", "440102"),
            map("physicalNo", "03", "physicalName", "老年卡", "physicalPicAddr", "", "physicalPreNo", "440103")));
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "1000000001";
    private static final String MERCHANT_KEY = "standinmerchantkey00000000000000";

    private static final Map<String, Long> balances = new HashMap<>();           // userId -> fen
    private static final Map<String, Long> physicalBalances = new HashMap<>();   // physicalCardNo -> fen
    private static final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, Object>>> records = new HashMap<>(); // userId -> oldest first
    private static final Map<String, User> owners = new HashMap<>();            // userId -> user
    private static int sequence;

    private Wallet() {
    }

    static void register() {
        GatewayServer.register("TransAccountInfoQuery", Users.signedIn((u, f) -> Reply.ok("查询成功",
                map("resultList", Collections.singletonList(map("accountBal", balance(u),
                        "accountName", "电子钱包", "accountType", "100"))))));
        GatewayServer.register("TransPhysicalCardInfoQuery", Users.signedIn((u, f) ->
                Reply.ok("查询成功", map("resultList", physicalCards))));
        GatewayServer.register("TransRechargeOrderGenerate", Users.signedIn(Wallet::generate));
        GatewayServer.register("TransRechargeOrderQuery", Users.signedIn((u, f) -> {
            Map<String, Object> o = order(u, f);
            return Reply.ok("查询成功", o == null ? null : map("businessType", o.get("businessType"), "businessDetail", pay(o)));
        }));
        GatewayServer.register("TransRechargeOrderNotice", Users.signedIn((u, f) -> {
            Map<String, Object> o = order(u, f);
            return o == null ? Reply.fail("4001", "订单不存在")
                    : Reply.ok("订单状态查询成功", map("businessType", o.get("businessType"), "businessDetail", pay(o)));
        }));
        GatewayServer.register("TransRechargeOrderRecharge", Users.signedIn(Wallet::recharge));
        GatewayServer.register("TransRecordsQuery", Users.signedIn(Wallet::recordsQuery));
    }

    /** Test access: the payment service reports this order paid ("01" -> "02"); false if no unpaid order has it. */
    public static boolean markPaid(String orderNo) {
        if (GatewayServer.away(Wallet.class)) {
            return (Boolean) GatewayServer.callHome(Wallet.class, "markPaid", orderNo);
        }
        synchronized (GatewayServer.class) {
            Map<String, Object> o = orders.get(orderNo);
            if (o == null || !"01".equals(o.get("orderStatus"))) {
                return false;
            }
            o.put("orderStatus", "02");
            return true;
        }
    }

    /**
     * Test access: a bus reader takes a ride's fare (fen) from this user's balance account and records
     * the ride ("02"); false if no such user or the balance is short.
     */
    public static boolean ride(String userId, long fare) {
        if (GatewayServer.away(Wallet.class)) {
            return (Boolean) GatewayServer.callHome(Wallet.class, "ride", userId, fare);
        }
        synchronized (GatewayServer.class) {
            User u = owners.get(userId);
            if (u == null || balance(u) < fare) {
                return false;
            }
            post(u, u.cardCode, "02", "0201", "乘车", "公交乘车", "公交", -fare);
            return true;
        }
    }

    /** Opens the user's balance account (type "100") at registration. */
    static void open(User u) {
        owners.put(u.userId, u);
        balances.put(u.userId, 0L);
        records.put(u.userId, new ArrayList<>());
    }

    static long balance(User u) {
        return balances.get(u.userId);
    }

    /**
     * Changes a balance by {@code amount} fen (negative for a ride) and records the trade under the
     * card's cardCode: tradeClass "01" charges, "02" rides.
     */
    static void post(User u, String cardCode, String tradeClass, String tradeCode, String tradeName,
                     String tradeDesc, String location, long amount) {
        Map<String, Long> book = cardCode.equals(u.cardCode) ? balances : physicalBalances;
        String key = cardCode.equals(u.cardCode) ? u.userId : cardCode;
        long before = book.getOrDefault(key, 0L);
        book.put(key, before + amount);
        records.get(u.userId).add(map("tradeClass", tradeClass, "cardCode", cardCode,
                "sysWater", String.format("%s%06d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), ++sequence),
                "tradeCode", tradeCode, "tradeName", tradeName, "tradeDesc", tradeDesc, "tradeLocation", location,
                "tradeAmount", Math.abs(amount), "balancePre", before, "balance", before + amount,
                "tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static Reply generate(User u, Map<String, String> f) throws Exception {
        String type = f.getOrDefault("rechargeType", "");
        long amount;
        try {
            amount = Long.parseLong(f.getOrDefault("tradeAmount", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return Reply.fail("4002", "充值金额不正确");
        }
        String physicalCardNo = f.getOrDefault("physicalCardNo", "");
        if (type.equals("00")) {
            if (!u.cardNo.equals(f.get("cardNo"))) {
                return Reply.fail("3001", "卡片信息不符");
            }
        } else if (type.equals("01")) {
            Map<String, Object> kind = null;
            for (Map<String, Object> c : physicalCards) {
                if (c.get("physicalNo").equals(f.get("physicalNo"))) {
                    kind = c;
                }
            }
            String pre = kind == null ? "" : (String) kind.get("physicalPreNo");
            if (kind == null || !physicalCardNo.startsWith(pre) || !physicalCardNo.substring(pre.length()).matches("\\d{4,12}")) {
                return Reply.fail("4003", "实体卡号不正确");
            }
        } else {
            return Reply.fail("4004", "充值类型错误");
        }
        Date now = new Date();
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%06d", ++sequence);
        Map<String, Object> o = map("orderNo", orderNo, "orderStatus", "01", "userId", u.userId,
                "rechargeType", type, "businessType", f.getOrDefault("businessType", ""), "tradeAmount", amount,
                "cardCode", type.equals("00") ? u.cardCode : physicalCardNo,
                "appId", APP_ID, "partnerId", PARTNER_ID,
                "prePayId", "wx" + new SimpleDateFormat("ddHHmmss").format(now) + new BigInteger(80, Users.random).toString(16),
                "nonceStr", String.format("%032x", new BigInteger(128, Users.random)),
                "timeStamp", String.valueOf(now.getTime() / 1000), "wxPackage", "Sign=WXPay");
        // The app-pay signature: MD5 of the sorted fields and the merchant key, upper case.
        o.put("sign", Users.md5("appid=" + APP_ID + "&noncestr=" + o.get("nonceStr") + "&package=Sign=WXPay"
                + "&partnerid=" + PARTNER_ID + "&prepayid=" + o.get("prePayId") + "&timestamp=" + o.get("timeStamp")
                + "&key=" + MERCHANT_KEY).toUpperCase());
        orders.put(orderNo, o);
        return Reply.ok("订单生成成功", map("businessType", o.get("businessType"), "businessDetail", pay(o)));
    }

    /** The order named in businessDetail, if it is this user's and of this rechargeType. */
    private static Map<String, Object> order(User u, Map<String, String> f) {
        Object orderNo = GatewayServer.json(f.get("businessDetail")).get("orderNo");
        Map<String, Object> o = orderNo == null ? null : orders.get(String.valueOf(orderNo));
        if (o == null || !u.userId.equals(o.get("userId")) || !o.get("rechargeType").equals(f.get("rechargeType"))) {
            return null;
        }
        return o;
    }

    private static Map<String, Object> pay(Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"orderNo", "orderStatus", "appId", "partnerId", "prePayId", "nonceStr", "timeStamp", "wxPackage", "sign"}) {
            d.put(k, o.get(k));
        }
        return d;
    }

    private static Reply recharge(User u, Map<String, String> f) {
        Map<String, Object> o = order(u, f);
        if (o == null) {
            return Reply.fail("4001", "订单不存在");
        }
        if ("01".equals(o.get("orderStatus"))) {
            return Reply.fail("4005", "订单未支付");
        }
        if ("00".equals(o.get("orderStatus"))) {
            return Reply.fail("4006", "订单已充值");
        }
        String cardCode = (String) o.get("cardCode");
        boolean eCard = "00".equals(o.get("rechargeType"));
        post(u, cardCode, "01", eCard ? "0101" : "0102", "充值", eCard ? "微信充值" : "实体卡微信充值",
                eCard ? "电子钱包" : "实体卡 " + cardCode, (Long) o.get("tradeAmount"));
        o.put("orderStatus", "00");
        return Reply.ok("充值成功", null);
    }

    /** Newest first, filtered by card, class, code and time; page {@code page} (from 0) of {@code count}. */
    private static Reply recordsQuery(User u, Map<String, String> f) {
        String cardCode = f.getOrDefault("cardCode", "");
        String tradeClass = f.getOrDefault("tradeClass", "");
        String tradeCode = f.getOrDefault("tradeCode", "");
        String begin = f.getOrDefault("beginTime", "").replaceAll("\\D", "");
        String end = f.getOrDefault("endTime", "").replaceAll("\\D", "");
        int count = number(f.get("count"), 10);
        int page = f.containsKey("page") ? number(f.get("page"), 0) : number(f.get("pageNum"), 1) - 1;
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> mine = records.get(u.userId);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> r = mine.get(i);
            String time = ((String) r.get("tradeTime")).replaceAll("\\D", "");
            if ((cardCode.isEmpty() || cardCode.equals(r.get("cardCode")))
                    && (tradeClass.isEmpty() || tradeClass.equals(r.get("tradeClass")))
                    && (tradeCode.isEmpty() || tradeCode.equals(r.get("tradeCode")))
                    && (begin.isEmpty() || compare(time, begin) >= 0)
                    && (end.isEmpty() || compare(time, end) <= 0)) {
                found.add(r);
            }
        }
        int from = Math.min(Math.max(page, 0) * count, found.size());
        List<Map<String, Object>> slice = found.subList(from, Math.min(from + count, found.size()));
        return Reply.ok("查询成功", map("resultNums", found.size(), "resultList", new ArrayList<>(slice)));
    }

    /** Compares two digit-only times over the digits both have (e.g. yyyyMMdd against yyyyMMddHHmmss). */
    private static int compare(String a, String b) {
        int n = Math.min(a.length(), b.length());
        return a.substring(0, n).compareTo(b.substring(0, n));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
