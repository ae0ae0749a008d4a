/*
 * Drives CloudCardManager through activation, card creation, recharge, offline purchase, deletion
 * and rebuild against the local GatewayServer and a shadowed process, turning each listener into a
 * CompletableFuture. setUp starts the server, resets the device's card, ties the shared manager to
 * the fresh Application and gives it a new CloudService, then draws a random token and card number
 * that every helper reuses. The tests call activate before create, and create before recharge or a
 * purchase. A listener error becomes an AssertionError carrying "code msg", which get raises as
 * the cause of an ExecutionException.
 */
package com.seltarel.cloudcard;

import android.content.Context;

import com.google.gson.Gson;
import com.seltarel.cloudcard.info.CityCardInfo;
import com.seltarel.cloudcard.info.TradeInfo;
import com.seltarel.cloudcard.listener.ActivateCardListener;
import com.seltarel.cloudcard.listener.CardRechargeListener;
import com.seltarel.cloudcard.listener.CloudCardListener;
import com.seltarel.cloudcard.listener.CreateCardListener;
import com.seltarel.cloudcard.listener.UpdateCardListener;
import com.seltarel.cloudservice.CloudService;
import com.seltarel.cloudservice.entity.request.cloudcard.CloudCardGetCardInfoRequest;
import com.seltarel.cloudservice.entity.request.cloudtrans.CloudTransAccountRechargeRequest;
import com.seltarel.common.utils.Util;
import com.solnenia.szt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import cloudcard.ShadowProcess;
import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The card jobs of the SDK, as a caller joins them, against the gateway and card stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProcess.class)
public class CloudCardManagerTest {
    private final Random random = new Random();
    private Context ctx;
    private CloudCardManager manager;
    /**
     * Hex text of 16 random bytes, two characters per byte, so 32 characters.
     */
    private String tac;
    /**
     * Sixteen digits: the fixed 44010001 prefix plus eight zero-padded random digits, so
     * substring(8) is always the random part.
     */
    private String cardNo;

    @Before
    public void setUp() {
        GatewayServer.start();
        ShadowProcess.reset(); // a new card on the device for each test
        ctx = RuntimeEnvironment.getApplication();
        manager = CloudCardManager.getInstance();
        // Binding has to report 0 before the card is used on the next line.
        assertEquals(0, manager.bindService(ctx));
        manager.getCard().setContext(ctx); // the card keeps its first context; each test has a new Application
        // The manager is shared between tests, so this replaces any service an earlier test
        // installed, such as the crc-altering one.
        manager.setService(new CloudService(ctx, ctx.getString(R.string.gateway_url)));
        byte[] t = new byte[16];
        random.nextBytes(t);
        tac = Util.toHexString(t);
        cardNo = String.format("44010001%08d", random.nextInt(100000000));
    }

    @Test
    public void activateTakesTacAndRefusesInvalidToken() throws Exception {
        assertEquals(Result.SUCCESS, (int) activate(tac));
        // A short non-hex token is refused with ERR_CARD_NONE instead of activating.
        assertEquals(Result.ERR_CARD_NONE, (int) activate("1234"));
    }

    @Test
    public void createChecksCrcOfCardInfo() throws Exception {
        activate(tac);
        String url = ctx.getString(R.string.gateway_url);
        // Wraps the real service so the card info reply comes back with its crc raised by one;
        // create must then refuse it and leave no card behind.
        manager.setService(new CloudService(ctx, url) {
            @Override
            public String getCloudCardInfo(CloudCardGetCardInfoRequest request) {
                return otherCrc(super.getCloudCardInfo(request));
            }
        });
        assertEquals(Result.ERR_VERIFY_FAIL, create().getCode());
        assertEquals(Result.ERR_CARD_NONE, manager.getCardInfo(tac).getCode());

        // With the plain service restored, the same request succeeds: a card bound to the token
        // with a 0.00 balance.
        manager.setService(new CloudService(ctx, url));
        Result created = create();
        assertEquals(Result.SUCCESS, created.getCode());
        assertEquals(tac, created.getToken());
        assertEquals("0.00", created.getBalance());
        assertEquals(Result.SUCCESS, manager.getCardInfo(tac).getCode());
    }

    @Test
    public void rechargeUploadsOfflinePurchasesFirst() throws Exception {
        activate(tac);
        create();
        // The order amount is in cents: 2000 becomes a balance of 20.00.
        assertEquals("20.00", recharge("2000").getBalance());
        buy("00000096"); // 1.50 offline
        // While an offline purchase is not yet uploaded, card info reports ERR_HISTORY instead of
        // a balance.
        assertEquals(Result.ERR_HISTORY, manager.getCardInfo(tac).getCode());

        Result r = recharge("1000");
        assertEquals(Result.SUCCESS, r.getCode());
        // 20.00 − 1.50 + 10.00 = 28.50, so the purchase was uploaded and counted before the
        // recharge was applied.
        assertEquals("28.50", r.getBalance());
        Result info = manager.getCardInfo(tac);
        assertEquals(Result.SUCCESS, info.getCode());
        assertEquals("28.50", info.getBalance());
        assertEquals(1, info.getOfflineCnt());
        TradeInfo last = new Gson().fromJson(manager.getLastInfo(), TradeInfo.class);
        // The last trade is the recharge, not the purchase uploaded along with it.
        assertEquals("普通充值", last.getTradeTypeName());
        assertEquals("10.00", last.getAmount());
    }

    @Test
    public void deleteClearsCardAndUpdateBuildsItAgain() throws Exception {
        activate(tac);
        create();
        File so = new File(ctx.getApplicationInfo().dataDir, "gscccc.so"); // the native library's file
        assertTrue(so.createNewFile());
        manager.delete();
        // delete removes this file along with the card data checked below.
        assertFalse(so.exists());
        assertEquals(Result.ERR_CARD_NONE, manager.getCardInfo(tac).getCode());
        assertNull(manager.getCloudCardInfo());
        assertEquals("", manager.getLastInfo());

        CompletableResult updated = new CompletableResult();
        // update rebuilds the card from the gateway with the same request create used, so the same
        // token reads it again.
        manager.update(request(), updated);
        assertEquals(Result.SUCCESS, updated.get(20, TimeUnit.SECONDS).getCode());
        assertEquals(Result.SUCCESS, manager.getCardInfo(tac).getCode());
    }

    @Test
    public void failedUpdateOrRechargeReachesOnError() throws Exception {
        activate(tac);
        create();
        String notHex = "X" + tac.substring(1); // the card read throws
        CloudCardGetCardInfoRequest update = request();
        update.setAuthToken(notHex);
        CompletableResult updated = new CompletableResult();
        manager.update(update, updated);
        assertFailed(updated);

        CloudTransAccountRechargeRequest recharge = new CloudTransAccountRechargeRequest();
        recharge.setAuthToken(notHex);
        recharge.setOrderAmount("100");
        CompletableResult recharged = new CompletableResult();
        manager.recharge(recharge, recharged);
        assertFailed(recharged);
    }

    /**
     * Passes only if the future failed: a success reaches fail with its value, and fail's
     * AssertionError is not caught here, while onError's AssertionError arrives as the
     * ExecutionException's cause with a message starting with the code and a space.
     */
    private static void assertFailed(CompletableResult done) throws Exception {
        try {
            fail("onSuccess " + done.get(20, TimeUnit.SECONDS));
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().startsWith(Result.ERR_SERVICE_EXCEPTION + " "));
        }
    }

    @Test
    public void cardInfoVersionsAndPurchaseTrade() throws Exception {
        activate(tac);
        create();
        recharge("500");
        Result info = manager.getCardInfo(tac);
        assertEquals("5.00", info.getBalance());
        // The bank number reported for the card is twenty ones.
        assertEquals("11111111111111111111", info.getBanknumber());
        assertTrue(CloudCardManager.getVersion().startsWith("CloudCard version"));
        assertEquals("010002", manager.getCosVersion());

        // The amount is four bytes of hex cents: 0x64 = 100 cents, so 1.00.
        byte[] answer = buy("00000064"); // 1.00
        // The first 16 hex characters (8 bytes) are the debit's data; the rest must be exactly the
        // status word 9000.
        assertEquals("9000", Util.toHexString(answer).substring(16));
        TradeInfo last = new Gson().fromJson(manager.getLastInfo(), TradeInfo.class);
        assertEquals("消费", last.getTradeTypeName().trim());
        // Purchase amounts come back with the 元 unit, unlike the recharge amount checked earlier.
        assertEquals("1.00元", last.getAmount());
        assertEquals("扣费成功", last.getTradeState());
        CityCardInfo city = manager.getCloudCardInfo();
        // 5.00 − 1.00 = 4.00 left on the card.
        assertEquals("4.00", city.getBalance());
        // The logic number drops the leading zeros of the random part, e.g. 00001234 gives
        // 440100011234.
        assertEquals("44010001" + Integer.parseInt(cardNo.substring(8)), city.getLogic());
        // The card's own balance is 4.00, but the message reports the cloud balance, 0.00.
        assertEquals("云卡余额0.00元", city.getMessage());
    }

    /** Both listener kinds of the card calls; a Result may be null. */
    static class Completable<T> extends CompletableFuture<T> implements CloudCardListener<T> {
        @Override
        public void onSuccess(T response, String msg) {
            complete(response);
        }

        @Override
        public void onError(int code, String msg) {
            // Putting code and msg into the AssertionError lets assertFailed check the code
            // through the ExecutionException's cause.
            completeExceptionally(new AssertionError(code + " " + msg));
        }
    }

    /**
     * One future type serves create, recharge and update, whose listeners all deliver a Result.
     */
    static class CompletableResult extends Completable<Result>
            implements CreateCardListener, CardRechargeListener, UpdateCardListener {
    }

    /**
     * Activation delivers an Integer result code instead of a Result.
     */
    static class CompletableCode extends Completable<Integer> implements ActivateCardListener {
    }

    /**
     * Returns the code given to onSuccess; if onError fires, get throws instead.
     */
    private Integer activate(String token) throws Exception {
        CompletableCode done = new CompletableCode();
        manager.activate(token, true, done);
        // The 20-second limit makes a listener that never fires fail with a TimeoutException
        // instead of hanging the test.
        return done.get(20, TimeUnit.SECONDS);
    }

    /**
     * cardCode is 0001 plus the card number's eight random digits; the city code is the 4401 that
     * opens cardNo.
     */
    private CloudCardGetCardInfoRequest request() {
        CloudCardGetCardInfoRequest req = new CloudCardGetCardInfoRequest();
        req.setAuthToken(tac);
        req.setCardNo(cardNo);
        req.setCardCode("0001" + cardNo.substring(8));
        req.setCityCode("4401");
        return req;
    }

    private Result create() throws Exception {
        CompletableResult done = new CompletableResult();
        manager.create(request(), done);
        return done.get(20, TimeUnit.SECONDS);
    }

    /**
     * The amount is given in cents as text, e.g. "500" for 5.00.
     */
    private Result recharge(String cents) throws Exception {
        CloudTransAccountRechargeRequest req = new CloudTransAccountRechargeRequest();
        req.setAuthToken(tac);
        req.setCardNo(cardNo);
        req.setCardCode("0001" + cardNo.substring(8));
        req.setCityCode("4401");
        req.setBankCardNo("6222020000000000000");
        req.setOrderAmount(cents);
        CompletableResult done = new CompletableResult();
        manager.recharge(req, done);
        return done.get(20, TimeUnit.SECONDS);
    }

    /** A terminal's offline purchase: INITIALIZE FOR PURCHASE, then DEBIT FOR PURCHASE. */
    private byte[] buy(String amountHex) {
        // The card is reached directly through processBind, as a terminal would reach it,
        // bypassing the gateway, so the purchase stays offline until a later recharge uploads it.
        CloudCard card = manager.getCard();
        byte[] init = card.processBind(Util.hexStringToBytes("805001020B01" + amountHex + "112233445566"));
        // The debit is sent only after the init answer ends in status word 9000; otherwise the
        // test stops here.
        assertTrue(Util.toHexString(init).endsWith("9000"));
        return card.processBind(Util.hexStringToBytes("805401000F00000001" + "20240601083000" + "00000000"));
    }

    /** The gateway's reply to CloudCardGetCardInfo with a crc that does not match its card file. */
    private static String otherCrc(String body) {
        try {
            // The reply body is Base64 of gzip-compressed JSON, unpacked in that order.
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(body)));
            // The \A delimiter makes next() return the whole stream as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The greedy .* keeps the digits of the last "crc":"…" on the line; with no match the
            // whole text remains and parseInt throws, which ends up as an AssertionError.
            String crc = json.replaceAll(".*\"crc\":\"(\\d+)\".*", "$1");
            // Raises the value by one, e.g. "crc":"41" becomes "crc":"42", leaving the rest of the
            // JSON as it was.
            json = json.replace("\"crc\":\"" + crc + "\"", "\"crc\":\"" + (Integer.parseInt(crc) + 1) + "\"");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // try-with-resources closes the gzip stream, writing its trailer, before out is read.
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(json.getBytes("UTF-8"));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
