package com.seltarel.network;

import com.seltarel.cloudservice.entity.response.BaseResponse;
import com.seltarel.cloudservice.json.JsonResponseModel;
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

import java.net.ServerSocket;
import java.util.List;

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
        assertEquals("1001", reply.getRespCode());
        assertEquals("温馨提示: 不支持的接口: NoSuchApi", reply.getRespMsg());
    }

    @Test
    public void nothingListeningGivesTheIoErrorCode() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Gateway closed = new Gateway(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/sztService/gateway");
        assertEquals("112", closed.syncCallNetRequest("apiName=ComnLineQuery"));
    }
}
