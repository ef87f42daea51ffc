package hg.lunasaga.gl;

import com.android.billingclient.api.BillingClient;
import com.talsavan.onesdk.manager.sdk.HuntManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends AppFixture {
    private static final String BUY = "ExchangeGoods {\"productName\":\"Gems\",\"productId\":\"gems_100\",\"productDesc\":\"100 gems\","
            + "\"price\":\"0.99\",\"ServerID\":\"s1\",\"ServerName\":\"S1\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"5\","
            + "\"vipLevel\":\"0\",\"chargetype\":\"1\",\"uid\":\"u\",\"coinNum\":\"0\",\"rewardId\":\"7\"}";

    @Before
    public void loginAsGuest() throws Exception {
        play("sdkQuickLogin");
        recordCallbacks();
    }

    private String billState() {
        return HuntManager.getInstance().obtainBill().getBill_state();
    }

    @Test
    public void anUnpaidPurchaseIsClosedAndReported() throws Exception {
        play(BUY);
        JSONObject order = server.received("/order/create").get(0);
        assertEquals("GOOGLE", order.getString("payway"));
        assertEquals("gems_100", order.getString("product_id"));
        assertEquals(0.99, order.getDouble("amount"), 1e-6);
        assertTrue(order.getString("cp_order_number").matches("Hunt_\\d+r1"));
        assertEquals(HuntManager.getInstance().getGlobalParams().getUserID() + "|s1|gems_100|r1|1|7|hunt", order.getString("extra_info"));
        assertEquals("2", billState());
        play("leave", "back");
        JSONObject error = server.received("/order/error_callback").get(0);
        assertEquals("666666", error.getString("error_code"));
        assertEquals(HuntManager.getInstance().obtainBill().getOrder_number(), error.getString("order_number"));
        assertEquals("Payment failed, please check payment information", lastToast());
        assertEquals("0", billState());
        assertTrue(server.received("/order/pay_callback").isEmpty());
    }

    @Test
    public void anOpenOrderIsReconciledBeforeANewOne() throws Exception {
        play(BUY, BUY);
        assertEquals(1, server.received("/order/create").size());
        assertEquals(1, server.received("/order/error_callback").size());
        play("leave", "back");
        assertEquals(1, server.received("/order/error_callback").size());
    }

    @Test
    public void debugModePaysThroughSandbox() throws Exception {
        HuntManager.getInstance().getGlobalParams().setDebugMode(true);
        play(BUY);
        JSONObject order = server.received("/order/create").get(0);
        assertEquals("SANDBOX", order.getString("payway"));
        assertEquals(1, callbacks.size());
        assertTrue(callbacks.get(0).matches("payCallback\\[\\w{8,}]"));
        assertTrue(server.received("/order/pay_callback").isEmpty());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndConfirmed() throws Exception {
        PaidStore store = PaidStore.install();
        play(BUY);
        JSONObject paid = server.received("/order/pay_callback").get(0);
        String order = server.received("/order/create").size() == 1 ? paid.getString("order_number") : null;
        assertEquals("token1", paid.getString("purchase_token"));
        assertEquals("GPA.1001", paid.getString("google_order_number"));
        assertEquals("token1", new JSONObject(paid.getString("google_order_json")).getString("purchaseToken"));
        assertEquals(List.of("payCallback[" + order + "]"), callbacks);
        assertTrue(store.owned.isEmpty());
        assertEquals("0", billState());
        assertEquals("Purchase successful", lastToast());
        List<String> adjust = logs("Adjust");
        assertTrue(adjust.get(adjust.size() - 2).startsWith("event ev_first_purchase"));
        assertTrue(lastOf(adjust).startsWith("event ev_finish_purchase revenue 0.99"));
    }

    /** A failed consume is retried four times; then the order is closed and reported. */
    @Test
    public void consumeRetriesThenReports() throws Exception {
        PaidStore store = PaidStore.install();
        store.consumeFailures = 4;
        play(BUY);
        assertEquals(5, store.consumes);
        assertEquals(1, server.received("/order/pay_callback").size());

        store = PaidStore.install();
        store.consumeFailures = 5;
        store.consumeFailureCode = BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        play(BUY);
        assertEquals(5, store.consumes);
        JSONObject error = server.received("/order/error_callback").get(0);
        assertEquals("8", error.getString("error_code"));
        assertEquals("项目不属于", error.getString("error_msg"));
        assertEquals(1, server.received("/order/pay_callback").size());
        assertEquals("0", billState());
    }

    /** Some query errors close and report the order; others leave it open. */
    @Test
    public void queryErrorsCloseOnlySomeOrders() throws Exception {
        PaidStore store = PaidStore.install();
        store.queryCode = BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE;
        play(BUY, "leave", "back");
        assertTrue(server.received("/order/error_callback").isEmpty());
        assertEquals("2", billState());
        store.queryCode = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
        play("leave", "back");
        JSONObject error = server.received("/order/error_callback").get(0);
        assertEquals("4", error.getString("error_code"));
        assertEquals("0", billState());
    }
}
