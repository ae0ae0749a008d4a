// Stand-in for the backend gateway (a server that can't be had): the HTTP front on 127.0.0.1:20226.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * POST /sztService/gateway takes a form, dispatches on {@code apiName} to the handler a concern
 * registered, and answers base64(gzip(UTF-8 JSON)) of {apiName, respCode, respMsg, responseDetail}.
 * Other paths (the download, the bus page) are served by {@link #page}.
 *
 * Robolectric loads test classes again in each sandbox; the server and every concern's state live
 * in the copy loaded by the outermost class loader that has these classes ("home"). Calls made from
 * a sandbox copy are passed on to the home copy.
 */
public final class GatewayServer {
    public static final int PORT = 20226;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** Handles one gateway request: the form's fields in, the reply out. */
    public interface Handler {
        Reply handle(Map<String, String> form) throws Exception;
    }

    /** Answers a plain page: the request's fields in, the bytes out. */
    public interface Page {
        byte[] get(Map<String, String> form) throws Exception;
    }

    /** One answer: respCode "0000" with an optional detail, or a numeric failure code. */
    public static final class Reply {
        final String code;
        final String msg;
        final Map<String, ?> detail;

        private Reply(String code, String msg, Map<String, ?> detail) {
            this.code = code;
            this.msg = msg;
            this.detail = detail;
        }

        public static Reply ok(String msg, Map<String, ?> detail) {
            return new Reply("0000", msg, detail);
        }

        public static Reply fail(String code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    private static final Map<String, Handler> handlers = new LinkedHashMap<>();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;

    private GatewayServer() {
    }

    /** Starts the one server of this JVM; later calls (from any test class or sandbox) do nothing. */
    public static void start() {
        if (away(GatewayServer.class)) {
            callHome(GatewayServer.class, "start");
            return;
        }
        synchronized (GatewayServer.class) {
            if (server != null) {
                return;
            }
            server = bind();
            server.createContext("/sztService/gateway", GatewayServer::gateway);
            Users.register();
            Wallet.register();
            Services.register();
            Cloud.register();
            server.start();
            System.out.println("[gateway] listening on " + BASE);
        }
    }

    /** Waits up to three minutes for the port (another build on this machine may hold it). */
    private static HttpServer bind() {
        long until = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > until) {
                    throw new IllegalStateException("port " + PORT + " stays busy", e);
                }
                System.out.println("[gateway] port " + PORT + " busy, waiting");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Called by a concern's register(): binds an apiName to its handler. */
    public static synchronized void register(String apiName, Handler h) {
        handlers.put(apiName, h);
    }

    /** Called by a concern's register(): serves a plain path (GET or POST). */
    static void page(String path, String contentType, Page p) {
        server.createContext(path, ex -> {
            byte[] body;
            int status = 200;
            try {
                Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
                form.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                synchronized (GatewayServer.class) {
                    body = p.get(form);
                }
            } catch (Exception e) {
                status = 404;
                body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, status, contentType, body);
        });
    }

    private static void gateway(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String apiName = form.getOrDefault("apiName", "");
        Reply reply;
        synchronized (GatewayServer.class) {
            Handler h = handlers.get(apiName);
            try {
                reply = h == null ? Reply.fail("1001", "不支持的接口: " + apiName) : h.handle(form);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.fail("9999", "系统异常,请稍候再尝试");
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("apiName", apiName);
        json.put("respCode", reply.code);
        json.put("respMsg", reply.msg);
        if (reply.detail != null) {
            json.put("responseDetail", strings(reply.detail));
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
        send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(zipped.toByteArray()));
    }

    /** Every scalar becomes a JSON string; nulls are left out. */
    private static Object strings(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (e.getValue() != null) {
                    m.put(String.valueOf(e.getKey()), strings(e.getValue()));
                }
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) {
                l.add(strings(o));
            }
            return l;
        }
        return String.valueOf(v);
    }

    /** Builds a detail map from name, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Parses a JSON object held in a form field (e.g. businessDetail); empty when absent. */
    static Map<String, Object> json(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = gson.fromJson(text, Map.class);
        return m == null ? new LinkedHashMap<>() : m;
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null) {
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(name), decode(value));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // a value sent without URL encoding
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** True when {@code c} is a sandbox copy, not the home copy that holds the server's state. */
    static boolean away(Class<?> c) {
        return home(c) != c;
    }

    private static Class<?> home(Class<?> c) {
        Class<?> home = c;
        for (ClassLoader l = c.getClassLoader().getParent(); l != null; l = l.getParent()) {
            try {
                home = Class.forName(c.getName(), false, l);
            } catch (ClassNotFoundException e) {
                break;
            }
        }
        return home;
    }

    /** Runs the home copy's public static method of that name (arguments and result: JDK types). */
    static Object callHome(Class<?> c, String method, Object... args) {
        for (Method m : home(c).getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no " + c.getName() + "." + method);
    }
}
