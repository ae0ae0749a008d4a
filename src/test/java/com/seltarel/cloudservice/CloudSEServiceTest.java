/*
 * Calls CloudSEService's secure-element operations against the local GatewayServer and turns each
 * listener into a CompletableFuture, so results and refusal codes can be asserted with a 20-second
 * timeout. Replies on success complete the future with their data; refusals fail it with a Refused
 * carrying the numeric code. Each test instance has its own user id, so binding and channel state
 * from other tests don't mix. A check succeeds only after a channel has been opened for the same
 * user and its random number is sent back; checking without a channel is refused.
 */
package com.seltarel.cloudservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltarel.cloudservice.entity.request.cloudse.SeBindUserRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeInitRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeSecurityChannelCheckRequest;
import com.seltarel.cloudservice.entity.request.cloudse.SeSecurityChannelInitRequest;
import com.seltarel.cloudservice.entity.response.CloudSEInitResponse;
import com.seltarel.cloudservice.entity.response.SESecurityChannelInitResponse;
import com.seltarel.cloudservice.entity.response.SeSecurityChannelCheckResponse;
import com.seltarel.cloudservice.listener.DefaultListener;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.seltarel.cloudservice.listener.cloudse.SESecurityChannelInitListener;
import com.seltarel.cloudservice.listener.cloudse.SeInitListener;
import com.seltarel.cloudservice.listener.cloudse.SeSecurityChannelCheckListener;
import com.solnenia.szt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The secure-element calls of the SDK against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudSEServiceTest {
    private CloudSEService service;
    /**
     * The nanoTime suffix gives each test instance a distinct user.
     */
    private final String userId = "SE" + System.nanoTime();

    @Before
    public void setUp() {
        GatewayServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        service = CloudSEService.getInstance(ctx, ctx.getString(R.string.gateway_url));
    }

    @Test
    public void seInitListsApplications() throws Exception {
        Apps apps = new Apps();
        service.seInit(new SeInitRequest(), apps);
        List<CloudSEInitResponse> list = apps.get(20, TimeUnit.SECONDS);
        // Two applications are listed; the first is the city card at version 0102.
        assertEquals(2, list.size());
        assertEquals("城市通卡", list.get(0).getApplicationAName());
        assertEquals("0102", list.get(0).getCurrentApplicationVersion());
    }

    @Test
    public void bindUserThenOpenAndCheckSecureChannel() throws Exception {
        SeBindUserRequest bind = new SeBindUserRequest();
        bind.setUserId(userId);
        Text bound = new Text();
        service.seBindUser(bind, bound);
        // "0000" is the text onSuccess delivers when binding succeeds.
        assertEquals("0000", bound.get(20, TimeUnit.SECONDS));

        SeSecurityChannelInitRequest init = new SeSecurityChannelInitRequest();
        init.setUserId(userId);
        Channel channel = new Channel();
        service.seSecurityChannelInit(init, channel);
        // The reply keeps its fields private, so the random number is read from its JSON form; it
        // must be 16 characters long.
        String random = fields(channel.get(20, TimeUnit.SECONDS)).get("randomNum").getAsString();
        assertEquals(16, random.length());

        Check check = new Check();
        // Sends the channel's own random number back with a fixed init-update response; success
        // yields an authentication APDU starting 84820100.
        service.seSecurityChannelCheck(check(random), check);
        assertTrue(fields(check.get(20, TimeUnit.SECONDS)).get("authAPDU").getAsString().startsWith("84820100"));
    }

    @Test
    public void rejectionReachesOnErrorWithItsCode() throws Exception {
        Text bound = new Text();
        service.seBindUser(new SeBindUserRequest(), bound); // no user id
        // A bind without a user id is refused with code 2001.
        assertEquals(2001, refusal(bound));

        Check check = new Check();
        service.seSecurityChannelCheck(check("0011223344556677"), check); // no channel opened
        // A check for a user with no open channel is refused with code 3001.
        assertEquals(3001, refusal(check));
    }

    private SeSecurityChannelCheckRequest check(String random) {
        SeSecurityChannelCheckRequest req = new SeSecurityChannelCheckRequest();
        req.setUserId(userId);
        req.setSeId("SE0001");
        req.setRandomNum(random);
        req.setInitUpRsp("0000112233445566778800020102A1B2C3D4E5F60718293A4B5C6D");
        return req;
    }

    /** The reply classes keep their fields private; the caller sees them as JSON. */
    private static JsonObject fields(Object reply) {
        // Gson reads the private fields by reflection, so the keys are the reply class's field
        // names.
        return new Gson().toJsonTree(reply).getAsJsonObject();
    }

    /**
     * Returns the code of the Refused the future failed with; a success fails the test. The return
     * after fail is never reached but satisfies the compiler, since fail is declared void.
     */
    private static int refusal(CompletableFuture<?> f) throws Exception {
        try {
            f.get(20, TimeUnit.SECONDS);
            fail("accepted");
            return 0;
        } catch (ExecutionException e) {
            return ((Refused) e.getCause()).code;
        }
    }

    /**
     * Keeps the code as an int so tests compare it directly instead of parsing the message.
     */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(code + " " + msg);
            this.code = code;
        }
    }

    /**
     * onSuccess completes with the data and ignores attach; onError fails the future with Refused.
     */
    static class Got<T> extends CompletableFuture<T> implements NetWorkListener<T> {
        @Override
        public void onSuccess(T data, String attach) {
            complete(data);
        }

        @Override
        public void onError(int code, String msg) {
            completeExceptionally(new Refused(code, msg));
        }
    }

    /**
     * Each subclass only fixes T and adds the listener interface, so one future can be passed
     * where the SDK expects that listener type.
     */
    static class Text extends Got<String> implements DefaultListener {
    }

    static class Apps extends Got<List<CloudSEInitResponse>> implements SeInitListener {
    }

    static class Channel extends Got<SESecurityChannelInitResponse> implements SESecurityChannelInitListener {
    }

    static class Check extends Got<SeSecurityChannelCheckResponse> implements SeSecurityChannelCheckListener {
    }
}
