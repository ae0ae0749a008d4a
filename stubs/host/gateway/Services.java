// Stand-in for the backend gateway (a server that can't be had): bus lines, branches, toilets, app version and download.
package gateway;

import gateway.GatewayServer.Reply;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static gateway.GatewayServer.map;

public final class Services {
    private static final String VERSION = "1.0.1";
    private static final String DOWNLOAD = GatewayServer.BASE + "/sztService/download";
    private static final String[][] LINES = {   // lineNo, lineName, stations from the up-line's start
            {"1", "1路", "火车站", "人民路口", "市政府", "中心广场", "体育馆", "东站"},
            {"10", "10路", "北客运站", "中心广场", "百货大楼", "南湖公园"},
            {"102", "102路", "火车站", "西门", "工业园"},
            {"12", "12路", "西门", "人民路口", "图书馆", "大学城"},
            {"25", "25路", "东站", "体育馆", "新区医院", "河东新区"},
            {"K1", "机场快线", "火车站", "中心广场", "机场"}};
    private static final String[][] BRANCHES = {   // name, address, phone, longitude, latitude
            {"城市通卡客服中心", "中心路12号", "0825-2220001", "105.57902", "30.51285"},
            {"火车站服务网点", "火车站广场东侧", "0825-2220002", "105.55120", "30.49870"},
            {"中心广场服务网点", "中心广场地下一层", "0825-2220003", "105.59340", "30.52410"},
            {"河东新区服务网点", "河东大道88号", "0825-2220004", "105.62150", "30.54020"}};
    private static final String[][] TOILETS = {   // name, address, longitude, latitude
            {"中心广场公厕", "中心广场北门", "105.59310", "30.52460"},
            {"人民路公厕", "人民路与中心路交叉口", "105.57540", "30.51020"},
            {"南湖公园公厕", "南湖公园东门", "105.56080", "30.49310"}};
    private static byte[] apk;
    private static boolean updateForce;

    private Services() {
    }

    static void register() {
        GatewayServer.register("ComnLineQuery", Services::lineQuery);
        GatewayServer.register("ComnBusQuery", Services::busQuery);
        GatewayServer.register("ComnSNServiceQuery", f -> nearest(f, BRANCHES, "serviceName", "serviceAddress", "serviceMoblie", "serviceLongitude", "serviceLatitude"));
        GatewayServer.register("ComnWCQuery", f -> nearest(f, TOILETS, "wcName", "wcAddress", "wcLongitude", "wcLatitude"));
        GatewayServer.register("ComnAppVersionQuery", f -> !"00".equals(f.get("appType"))
                ? Reply.fail("1004", "不支持的应用类型")
                : Reply.ok("查询成功", map("appVersion", VERSION, "updateContext", "1. 修复已知问题\n2. 优化充值流程",
                "isUpdateForce", updateForce, "downLoadUrl", DOWNLOAD)));
        GatewayServer.page("/sztService/download", "application/vnd.android.package-archive", f -> apk(f.get("downLoadUrl")));
        GatewayServer.page("/sztService/bus", "text/html; charset=utf-8", Services::busPage);
    }

    /** Test access: from now on the held version is (or is no longer) a mandatory update. */
    public static void forceUpdate(boolean force) {
        if (GatewayServer.away(Services.class)) {
            GatewayServer.callHome(Services.class, "forceUpdate", force);
            return;
        }
        synchronized (GatewayServer.class) {
            updateForce = force;
        }
    }

    /** Each line whose number starts with what was typed, once per direction ("0" up, "1" down). */
    private static Reply lineQuery(Map<String, String> f) {
        String typed = f.getOrDefault("lineNo", "").trim().toUpperCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] l : LINES) {
            if (l[0].startsWith(typed)) {
                found.add(map("lineNo", l[0], "lineName", l[1], "beginStation", l[2], "endStation", l[l.length - 1], "upDown", "0"));
                found.add(map("lineNo", l[0], "lineName", l[1], "beginStation", l[l.length - 1], "endStation", l[2], "upDown", "1"));
            }
        }
        return Reply.ok("查询成功", map("nums", found.size(), "resultList", found));
    }

    private static Reply busQuery(Map<String, String> f) throws Exception {
        String lineNo = f.getOrDefault("lineNo", "");
        String upDown = f.getOrDefault("upDown", "");
        if (line(lineNo) == null || !(upDown.equals("0") || upDown.equals("1"))) {
            return Reply.fail("5001", "线路不存在");
        }
        return Reply.ok("查询成功", map("busUrl", GatewayServer.BASE + "/sztService/bus?lineNo="
                + URLEncoder.encode(lineNo, "UTF-8") + "&upDown=" + upDown));
    }

    private static String[] line(String lineNo) {
        for (String[] l : LINES) {
            if (l[0].equals(lineNo)) {
                return l;
            }
        }
        return null;
    }

    /** The line's stations in the chosen direction; the bus moves one station every three minutes. */
    private static byte[] busPage(Map<String, String> f) {
        String[] l = line(f.getOrDefault("lineNo", ""));
        if (l == null) {
            throw new IllegalArgumentException("线路不存在");
        }
        List<String> stations = new ArrayList<>(Arrays.asList(l).subList(2, l.length));
        if ("1".equals(f.get("upDown"))) {
            Collections.reverse(stations);
        }
        Calendar now = Calendar.getInstance();
        int at = (now.get(Calendar.HOUR_OF_DAY) * 20 + now.get(Calendar.MINUTE) / 3) % stations.size();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(l[1])
                .append("</title></head><body><h3>").append(l[1]).append(' ').append(stations.get(0)).append(" → ")
                .append(stations.get(stations.size() - 1)).append("</h3><ol>");
        for (int i = 0; i < stations.size(); i++) {
            html.append("<li>").append(stations.get(i)).append(i == at ? " <b>车辆到站</b>" : "").append("</li>");
        }
        return html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The held places, nearest first from the position sent; the last two columns are longitude, latitude. */
    private static Reply nearest(Map<String, String> f, String[][] places, String... names) {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(f.get("userLongitude"));
            lat = Double.parseDouble(f.get("userLatitude"));
        } catch (RuntimeException e) {
            return Reply.fail("1004", "位置信息不正确");
        }
        List<String[]> sorted = new ArrayList<>(Arrays.asList(places));
        sorted.sort(Comparator.comparingDouble(p -> metres(lat, lon,
                Double.parseDouble(p[p.length - 1]), Double.parseDouble(p[p.length - 2]))));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : sorted) {
            Map<String, Object> m = map();
            for (int i = 0; i < names.length; i++) {
                m.put(names[i], p[i]);
            }
            list.add(m);
        }
        return Reply.ok("查询成功", map("resultNums", list.size(), "resultList", list));
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12_742_000 * Math.asin(Math.sqrt(a));
    }

    /** The current version's package (a small zip made once, holding its version), asked for by the address handed out. */
    private static byte[] apk(String address) throws Exception {
        if (!DOWNLOAD.equals(address)) {
            throw new IllegalArgumentException("文件不存在");
        }
        if (apk == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(VERSION.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            apk = out.toByteArray();
        }
        return apk;
    }
}
