// Stand-in for the backend gateway (a server that can't be had): users, SMS codes, sessions, secrets, QR codes.
package gateway;

import gateway.GatewayServer.Handler;
import gateway.GatewayServer.Reply;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static gateway.GatewayServer.map;

public final class Users {
    /** A registered user, with the one cloud card registration gives. */
    static final class User {
        final String userId;
        final String mobile;
        String pwsd;
        String payPwsd = "";
        String userName = "";
        String certNo = "";
        String certType = "0000";
        String userSex = "";
        String userEmail = "";
        String userQQ = "";
        String userWeChat = "";
        String secretSwitch = "";
        String secretWay = "";
        String picPwsd = "";
        String numPwsd = "";
        String verifiedStatus = "10";
        String verifiedDescription = "未认证";
        final String cardNo;
        final String cardCode;
        final String cityCode = "4401";

        User(int seq, String mobile, String pwsd) {
            this.userId = String.valueOf(10000000 + seq);
            this.mobile = mobile;
            this.pwsd = pwsd;
            this.cardNo = String.format("44010001%08d", seq);
            this.cardCode = String.format("0001%08d", seq);
        }

        Map<String, Object> card() {
            return map("cardNo", cardNo, "cardCode", cardCode, "cityCode", cityCode);
        }

        Map<String, Object> info() {
            return map("userId", userId, "mobile", mobile, "userName", userName, "certNo", certNo,
                    "certType", certType, "userSex", userSex, "userEmail", userEmail, "userQQ", userQQ,
                    "userWeChat", userWeChat, "userStatus", "00", "haveHdPwsd", picPwsd.isEmpty() ? "0" : "1",
                    "havePayPwsd", payPwsd.isEmpty() ? "0" : "1", "secretSwitch", secretSwitch,
                    "secretWay", secretSwitch.equals("01") ? secretWay : null, "resultList", Collections.singletonList(card()));
        }
    }

    /** A call on behalf of the signed-in user. */
    interface UserHandler {
        Reply handle(User u, Map<String, String> form) throws Exception;
    }

    static final SecureRandom random = new SecureRandom();
    private static final Map<String, User> byMobile = new LinkedHashMap<>();
    private static final Map<String, User> byToken = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String[]> qrCodes = new HashMap<>();

    private Users() {
    }

    static void register() {
        GatewayServer.register("ComnSmsSend", Users::smsSend);
        GatewayServer.register("UserRegistered", Users::registered);
        GatewayServer.register("UserLogin", Users::login);
        GatewayServer.register("UserPasswordReset", Users::passwordReset);
        GatewayServer.register("UserLoginOut", signedIn((u, f) -> {
            byToken.remove(f.get("userToken"));
            return Reply.ok("退出成功", null);
        }));
        GatewayServer.register("UserVerifiedQuery", signedIn((u, f) -> Reply.ok("查询成功",
                map("verifiedStatus", u.verifiedStatus, "verifiedDescription", u.verifiedDescription))));
        GatewayServer.register("UserVerified", signedIn(Users::verified));
        GatewayServer.register("UserInfoQuery", signedIn((u, f) -> Reply.ok("查询成功", u.info())));
        GatewayServer.register("UserInfoModify", signedIn(Users::infoModify));
        GatewayServer.register("UserCardInfoQuery", signedIn((u, f) -> Reply.ok("查询成功",
                map("resultNums", 1, "resultList", Collections.singletonList(u.card())))));
        GatewayServer.register("UserPasswordModify", signedIn(Users::passwordModify));
        GatewayServer.register("UserPayPwsdReset", signedIn(Users::payPwsdReset));
        GatewayServer.register("UserPayPwsdCheck", signedIn((u, f) -> u.payPwsd.isEmpty()
                ? Reply.fail("2007", "未设置支付密码")
                : same(u.payPwsd, f.get("payPwsd")) ? Reply.ok("支付密码正确", null)
                : Reply.fail("2002", "支付密码错误")));
        GatewayServer.register("UserSecretSet", signedIn(Users::secretSet));
        GatewayServer.register("TransGetQRCode", signedIn(Users::qrCode));
    }

    /** Test access: the last SMS code sent to this mobile for this smsType (null if none). */
    public static String smsCode(String mobile, String smsType) {
        if (GatewayServer.away(Users.class)) {
            return (String) GatewayServer.callHome(Users.class, "smsCode", mobile, smsType);
        }
        synchronized (GatewayServer.class) {
            return codes.get(mobile + "/" + smsType);
        }
    }

    /** Test access: the last QR code issued to this user, as {qrOrderNo, qrKey} (null if none). */
    public static String[] lastQrCode(String userId) {
        if (GatewayServer.away(Users.class)) {
            return (String[]) GatewayServer.callHome(Users.class, "lastQrCode", userId);
        }
        synchronized (GatewayServer.class) {
            return qrCodes.get(userId);
        }
    }

    /** Wraps a handler so it runs only for a caller whose userToken (and userId, if sent) is valid. */
    static Handler signedIn(UserHandler h) {
        return f -> {
            User u = byToken.get(f.get("userToken"));
            if (u == null) {
                return Reply.fail("1002", "登录已失效,请重新登录");
            }
            String userId = f.get("userId");
            if (userId != null && !userId.isEmpty() && !userId.equals(u.userId)) {
                return Reply.fail("1003", "用户信息不符");
            }
            return h.handle(u, f);
        };
    }

    private static Reply smsSend(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        String smsType = f.getOrDefault("smsType", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("2005", "手机号码格式不正确");
        }
        if (smsType.equals("0000") && byMobile.containsKey(mobile)) {
            return Reply.fail("2004", "该手机号已注册");
        }
        if (!smsType.equals("0000") && !byMobile.containsKey(mobile)) {
            return Reply.fail("2003", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + smsType, code);
        System.out.println("[gateway] SMS to " + mobile + " (type " + smsType + "): " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** Checks and uses up the code sent to this mobile for this smsType. */
    private static boolean codeOk(String mobile, String smsType, String code) {
        String key = mobile + "/" + smsType;
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static Reply registered(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        String pwsd = f.getOrDefault("userPwsd", "");
        if (byMobile.containsKey(mobile)) {
            return Reply.fail("2004", "该手机号已注册");
        }
        if (!codeOk(mobile, f.getOrDefault("smsType", "0000"), f.get("verficationCode"))) {
            return Reply.fail("2001", "短信验证码错误");
        }
        if (pwsd.isEmpty()) {
            return Reply.fail("2006", "密码不能为空");
        }
        User u = new User(byMobile.size() + 1, mobile, pwsd);
        byMobile.put(mobile, u);
        Wallet.open(u);
        return Reply.ok("注册成功", null);
    }

    private static Reply login(Map<String, String> f) {
        User u;
        if ("1".equals(f.get("loginType"))) {
            u = byCertNo(f.getOrDefault("certNo", ""));
            if (u == null) {
                return Reply.fail("2003", "该证件号码未注册");
            }
        } else {
            u = byMobile.get(f.getOrDefault("mobile", ""));
            if (u == null) {
                return Reply.fail("2003", "该手机号未注册");
            }
        }
        if (!same(u.pwsd, f.get("userPwsd"))) {
            return Reply.fail("2002", "密码错误");
        }
        String token = new BigInteger(128, random).toString(16);
        byToken.put(token, u);
        Map<String, Object> info = u.info();
        info.put("userToken", token);
        return Reply.ok("登录成功", info);
    }

    private static User byCertNo(String certNo) {
        for (User u : byMobile.values()) {
            if (!certNo.isEmpty() && certNo.equalsIgnoreCase(u.certNo)) {
                return u;
            }
        }
        return null;
    }

    private static Reply passwordReset(Map<String, String> f) {
        User u = byMobile.get(f.getOrDefault("mobile", ""));
        if (u == null) {
            return Reply.fail("2003", "该手机号未注册");
        }
        String certNo = f.getOrDefault("certNo", "");
        if (!certNo.isEmpty() && !u.certNo.equalsIgnoreCase(certNo)) {
            return Reply.fail("2008", "证件号码不符");
        }
        if (!codeOk(u.mobile, "0001", f.get("verficationCode"))) {
            return Reply.fail("2001", "短信验证码错误");
        }
        if (f.getOrDefault("newPwsd", "").isEmpty()) {
            return Reply.fail("2006", "密码不能为空");
        }
        u.pwsd = f.get("newPwsd");
        return Reply.ok("密码重置成功", null);
    }

    private static Reply passwordModify(User u, Map<String, String> f) {
        String type = f.getOrDefault("pwsdType", "");
        String newPwsd = f.getOrDefault("newPwsd", "");
        if (newPwsd.isEmpty()) {
            return Reply.fail("2006", "密码不能为空");
        }
        if (type.equals("0")) {
            if (!same(u.pwsd, f.get("oldPwsd"))) {
                return Reply.fail("2002", "原密码错误");
            }
            u.pwsd = newPwsd;
        } else if (type.equals("1") || type.equals("2")) {
            if (u.payPwsd.isEmpty()) {
                return Reply.fail("2007", "未设置支付密码");
            }
            if (!same(u.payPwsd, f.get("oldPwsd"))) {
                return Reply.fail("2002", "原支付密码错误");
            }
            u.payPwsd = newPwsd;
        } else {
            return Reply.fail("1004", "密码类型错误");
        }
        return Reply.ok("密码修改成功", null);
    }

    private static Reply payPwsdReset(User u, Map<String, String> f) {
        if (u.certNo.isEmpty()) {
            return Reply.fail("2009", "请先完成实名认证");
        }
        if (!u.certNo.equalsIgnoreCase(f.getOrDefault("certNo", ""))) {
            return Reply.fail("2008", "证件号码不符");
        }
        if (!codeOk(u.mobile, "0003", f.get("verficationCode"))) {
            return Reply.fail("2001", "短信验证码错误");
        }
        if (f.getOrDefault("payPwsd", "").isEmpty()) {
            return Reply.fail("2006", "密码不能为空");
        }
        u.payPwsd = f.get("payPwsd");
        return Reply.ok("支付密码重置成功", null);
    }

    private static Reply verified(User u, Map<String, String> f) {
        String certNo = f.getOrDefault("certNo", "").toUpperCase();
        User holder = byCertNo(certNo);
        if (holder != null && holder != u) {
            return Reply.fail("2010", "该证件号码已被认证");
        }
        if (!idCardOk(certNo)) {
            u.verifiedStatus = "09";
            u.verifiedDescription = "证件号码校验失败";
        } else if (!photoOk(f.getOrDefault("userPic", ""))) {
            u.verifiedStatus = "09";
            u.verifiedDescription = "照片无法识别";
        } else {
            u.verifiedStatus = "00";
            u.verifiedDescription = "认证通过";
            u.certNo = certNo;
            u.certType = f.getOrDefault("certType", "0000");
            u.userName = f.getOrDefault("userName", "");
            u.userSex = f.getOrDefault("userSex", "");
            u.userQQ = f.getOrDefault("userQQ", "");
            u.userWeChat = f.getOrDefault("userWeChat", "");
            u.userEmail = f.getOrDefault("userEmail", "");
            u.payPwsd = f.getOrDefault("payPwsd", u.payPwsd);
        }
        return Reply.ok("实名认证" + ("00".equals(u.verifiedStatus) ? "已通过" : "未通过: " + u.verifiedDescription), null);
    }

    /** 18 characters: 17 digits and a check character from the weighted sum mod 11. */
    static boolean idCardOk(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** The photo arrives as hex or Base64 text; it passes when it decodes to an image. */
    private static boolean photoOk(String pic) {
        try {
            byte[] bytes;
            if (pic.length() % 2 == 0 && pic.chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
                bytes = new byte[pic.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(pic.substring(2 * i, 2 * i + 2), 16);
                }
            } else {
                bytes = Base64.getMimeDecoder().decode(pic);
            }
            return bytes.length > 0 && ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static Reply infoModify(User u, Map<String, String> f) {
        if (f.containsKey("userEmail")) {
            u.userEmail = f.get("userEmail");
        }
        if (f.containsKey("userQQ")) {
            u.userQQ = f.get("userQQ");
        }
        if (f.containsKey("userWeChat")) {
            u.userWeChat = f.get("userWeChat");
        }
        return Reply.ok("修改成功", null);
    }

    private static Reply secretSet(User u, Map<String, String> f) {
        String sw = f.getOrDefault("secretSwitch", "");
        String way = f.getOrDefault("secretWay", "");
        if (sw.equals("00")) {
            u.secretSwitch = "00";
            return Reply.ok("密保已关闭", null);
        }
        if (!sw.equals("01")) {
            return Reply.fail("1004", "密保开关错误");
        }
        if (way.equals("00") && !f.getOrDefault("picPwsd", "").isEmpty()) {
            u.picPwsd = f.get("picPwsd");
        } else if (way.equals("01") && f.getOrDefault("numPwsd", "").matches("\\d{6}")) {
            u.numPwsd = f.get("numPwsd");
        } else {
            return Reply.fail("1004", "密保方式或密码错误");
        }
        u.secretSwitch = "01";
        u.secretWay = way;
        return Reply.ok("密保设置成功", null);
    }

    private static Reply qrCode(User u, Map<String, String> f) throws Exception {
        if (!u.cardNo.equals(f.get("cardNo"))) {
            return Reply.fail("3001", "卡片信息不符");
        }
        if (u.secretSwitch.equals("01")
                && !f.getOrDefault("secretPwsd", "").equals(u.secretWay.equals("00") ? u.picPwsd : u.numPwsd)) {
            return Reply.fail("3002", "密保密码错误");
        }
        Date now = new Date();
        int minutes = 1;
        SimpleDateFormat t = new SimpleDateFormat("yyyyMMddHHmmss");
        String qrOrderNo = "QR" + t.format(now) + String.format("%06d", random.nextInt(1000000));
        String qrKey = String.format("%024x", new BigInteger(96, random));
        qrCodes.put(u.userId, new String[]{qrOrderNo, qrKey});
        String digest = md5(qrOrderNo + u.cardNo + qrKey);
        return Reply.ok("获取成功", map("qrOrderNo", qrOrderNo, "qrKey", qrKey,
                "balancePre", String.format("%.2f", Wallet.balance(u) / 100.0), "effectiveMinute", minutes,
                "securityCode", String.valueOf(Long.parseLong(digest.substring(0, 8), 16) % 1000000),
                "cardNo", u.cardNo, "cardCode", u.cardCode, "cityCode", u.cityCode, "generateTime", t.format(now),
                "effectiveTime", t.format(new Date(now.getTime() + minutes * 60_000L))));
    }

    static boolean same(String md5a, String md5b) {
        return md5b != null && md5a.equalsIgnoreCase(md5b);
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }
}
