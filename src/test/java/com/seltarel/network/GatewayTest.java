/*
 * Exercises the app's Gateway HTTP client and JsonResponseModel, against the local GatewayServer
 * and against small servers built inside the tests. It covers decoding of a success reply's detail
 * and result list, a failure's code and message, the error codes for a refused connection, a 404
 * and an empty body, correct pairing of replies under concurrent calls, form encoding of a
 * download URL, and repeated two-way HTTPS calls. syncCallNetRequest returns the reply text, or an
 * error code as a string, on the calling thread, while postSingle reports once through a listener
 * on a pool thread.
 */
package com.seltarel.network;

import com.seltarel.cloudservice.entity.request.cloudcomn.CloudComnAppVersionDownloadRequest;
import com.seltarel.cloudservice.entity.response.BaseResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.DefaultListener;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.model.request.RequestComnLineQuery;
import com.solnenia.szt.model.request.RequestToiletLatLng;
import com.solnenia.szt.model.response.BusLine;
import com.solnenia.szt.model.response.ResponseComnLineQuery;
import com.solnenia.szt.model.response.ToiletLatLngInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's gateway (synchronous call) and JsonResponseModel's decoding, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    private Gateway gateway;

    @Before
    public void setUp() {
        GatewayServer.start();
        // Takes the gateway the app itself uses from its ApiClient, so requests go to the
        // configured server URL.
        gateway = MyApplication.getInstance().getHttpService(RuntimeEnvironment.getApplication()).getGateway();
    }

    @Test
    public void replyDecodesToDetailObjectAndResultList() {
        RequestComnLineQuery lines = new RequestComnLineQuery();
        lines.setApiName("ComnLineQuery");
        lines.setLineNo("1");
        JsonResponseModel reply = JsonResponseModel.getObject(gateway.syncCallNetRequest(lines.getParams()), null);
        assertTrue(JsonResponseModel.isSuccess(reply));
        ResponseComnLineQuery detail = reply.getResponseDetail(ResponseComnLineQuery.class);
        // nums must equal the list length, and every line found must start with the queried number
        // "1".
        assertEquals(detail.getNums(), detail.getResultList().size());
        for (BusLine line : detail.getResultList()) {
            assertTrue(line.getLineNo().startsWith("1"));
        }

        // the BaseResponse + jsonToArrayList path ApiClient takes for account lists
        RequestToiletLatLng toilets = new RequestToiletLatLng();
        toilets.setApiName("ComnWCQuery");
        toilets.setUserLongitude("105.5754");
        toilets.setUserLatitude("30.5102");
        reply = JsonResponseModel.getObject(gateway.syncCallNetRequest(toilets.getParams()), null);
        // The detail is first read as a plain BaseResponse; its result list is then turned into
        // ToiletLatLngInfo items.
        List<ToiletLatLngInfo> list = JsonResponseModel.jsonToArrayList(
                reply.getResponseDetail(BaseResponse.class).getResultList(), ToiletLatLngInfo.class);
        assertEquals("人民路公厕", list.get(0).getWcName());
    }

    @Test
    public void failureCodeAndMessageComeThrough() {
        RequestComnLineQuery request = new RequestComnLineQuery();
        request.setApiName("NoSuchApi");
        JsonResponseModel reply = JsonResponseModel.getObject(gateway.syncCallNetRequest(request.getParams()), null);
        assertFalse(JsonResponseModel.isSuccess(reply));
        // The failure code and message pass through unchanged, including the 温馨提示 prefix.
        assertEquals("1001", reply.getRespCode());
        assertEquals("温馨提示: 不支持的接口: NoSuchApi", reply.getRespMsg());
    }

    @Test
    public void nothingListeningGivesTheIoErrorCode() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Gateway closed = new Gateway(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/sztService/gateway");
        // A refused connection comes back as the string "112" rather than as an exception.
        assertEquals("112", closed.syncCallNetRequest("apiName=ComnLineQuery"));
    }

    @Test
    public void concurrentCallsEachGetTheirOwnReply() throws Exception {
        // Two threads share 40 calls, so requests overlap on the one gateway.
        ExecutorService two = Executors.newFixedThreadPool(2);
        List<Future<String>> msgs = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Each API name is unique and comes back in the message, so a reply handed to the
            // wrong caller fails the match.
            final String api = "NoSuchApi" + i;
            msgs.add(two.submit(() -> JsonResponseModel.getObject(gateway.syncCallNetRequest("apiName=" + api), null).getRespMsg()));
        }
        for (int i = 0; i < 40; i++) {
            // Futures are read in submission order, and each must carry its own index.
            assertEquals("温馨提示: 不支持的接口: NoSuchApi" + i, msgs.get(i).get(20, TimeUnit.SECONDS));
        }
        two.shutdown();
    }

    @Test
    public void downloadRequestSendsItsUrlWhole() throws Exception {
        String url = GatewayServer.BASE + "/sztService/download?ver=1.0.1&type=apk";
        CloudComnAppVersionDownloadRequest request = new CloudComnAppVersionDownloadRequest();
        request.setDownLoadUrl(url);
        Map<String, String> form = new HashMap<>();
        // Splitting at the first '=' keeps any '=' inside a value; the URL's own & and = survive
        // only because getParams encoded them.
        for (String pair : request.getParams().split("&")) {
            form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        assertEquals(url, form.get("downLoadUrl"));
        assertEquals("CloudComnAppVersionDownload", form.get("apiName"));
    }

    /** A failing answer (404, or 200 with no body) reaches the listener once, as onError. */
    @Test
    public void postReportsAFailureOnce() throws Exception {
        // Only /empty has a handler, so /missing gets the server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/empty", ex -> {
            // A length of -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // calls returns every code reported, so a single entry shows the failure came once:
            // 110 for the 404, 114 for the empty body.
            assertEquals("[110]", calls(new Gateway(RuntimeEnvironment.getApplication(), base + "/missing")).toString());
            assertEquals("[114]", calls(new Gateway(RuntimeEnvironment.getApplication(), base + "/empty")).toString());
        } finally {
            server.stop(0);
        }
    }

    /** Two-way HTTPS with the given key and trust stores (the server's own throwaway key pair), twice. */
    @Test
    public void secondHttpsCallWithTheSameStoresGoesThrough() throws Exception {
        File keys = File.createTempFile("gateway", ".p12");
        // keytool refuses an existing empty file as a keystore, so the temp file is deleted for
        // keytool to create.
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "gw", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "1", "-keystore", keys.getPath(), "-storepass", Gateway.CA_PWD).start();
        // keytool must exit with 0, or the store was not written.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(new FileInputStream(keys), Gateway.CA_PWD.toCharArray());
        // The trust store holds only the server's own certificate and is saved with an empty
        // password.
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("gw", keyStore.getCertificate("gw"));
        ByteArrayOutputStream trustBytes = new ByteArrayOutputStream();
        trust.store(trustBytes, new char[0]);

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, Gateway.CA_PWD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // The server presents the generated key; null trust managers and random source take the
        // defaults.
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ex -> {
            byte[] body = "ok".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The client gets the same generated store as its key store and a trust store holding
            // its certificate, so the self-signed server is accepted.
            Gateway https = new Gateway(new FileInputStream(keys), new ByteArrayInputStream(trustBytes.toByteArray()),
                    "https://127.0.0.1:" + server.getAddress().getPort() + "/sztService/gateway");
            assertEquals("ok", https.syncCallNetRequest("apiName=ComnLineQuery"));
            // A second call with the same stores must return the body too.
            assertEquals("ok", https.syncCallNetRequest("apiName=ComnLineQuery"));
        } finally {
            server.stop(0);
            keys.delete();
        }
    }

    /** The codes postSingle reports; the pool thread ends with its one request. */
    private static List<String> calls(Gateway gateway) throws Exception {
        List<String> calls = new ArrayList<>();
        // Records the thread that reported, so the caller can wait for it to end.
        Thread[] worker = new Thread[1];
        // Holding the lock while posting means record, which needs the same lock, cannot notify
        // before wait has begun.
        synchronized (calls) {
            gateway.postSingle("apiName=ComnLineQuery", new DefaultListener() {
                @Override
                public void onSuccess(String data, String attach) {
                    record("ok");
                }

                @Override
                public void onError(int code, String msg) {
                    record(code + "");
                }

                private void record(String call) {
                    synchronized (calls) {
                        calls.add(call);
                        worker[0] = Thread.currentThread();
                        calls.notifyAll();
                    }
                }
            });
            // wait releases the lock so record can run; it returns after the first report or after
            // 20 seconds.
            calls.wait(20000);
        }
        // Joining the worker lets any second report land in the list before the list is returned.
        worker[0].join(20000);
        return calls;
    }
}
