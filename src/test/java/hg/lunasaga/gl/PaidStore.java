package hg.lunasaga.gl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.talsavan.onesdk.manager.pay.GooglePayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A store for tests only, where the player pays: each billing flow ends in a paid, unacknowledged
 * purchase. Consumes can be made to fail, and purchase queries to answer an error code.
 */
class PaidStore extends BillingClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    final List<Purchase> owned = new ArrayList<>();
    int consumeFailures;
    int consumeFailureCode = BillingResponseCode.ERROR;
    int consumes;
    int queryCode = BillingResponseCode.OK;

    private PaidStore(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Puts a paid store in place of the one GooglePayManager connected to. */
    static PaidStore install() throws Exception {
        GooglePayManager manager = GooglePayManager.getInstance();
        PaidStore store = new PaidStore((PurchasesUpdatedListener) field("purchasesUpdatedListener").get(manager));
        field("billingClient").set(manager, store);
        field("consumeRetryCount").set(manager, 0);
        field("mPurchaseState").set(manager, true);
        return store;
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = GooglePayManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener details) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            list.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        main.post(() -> details.onProductDetailsResponse(result(BillingResponseCode.OK), list));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
            String product = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            int n = owned.size() + 1;
            Purchase purchase = new Purchase("{\"orderId\":\"GPA.100" + n + "\",\"packageName\":\"com.hg.lunasaga.gl\","
                    + "\"productIds\":[\"" + product + "\"],\"purchaseTime\":1,\"purchaseState\":1,"
                    + "\"purchaseToken\":\"token" + n + "\",\"acknowledged\":false}", "signature");
            owned.add(purchase);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumed) {
        consumes++;
        int code = consumes <= consumeFailures ? consumeFailureCode : BillingResponseCode.OK;
        if (code == BillingResponseCode.OK) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        main.post(() -> consumed.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchases) {
        List<Purchase> list = new ArrayList<>(owned);
        main.post(() -> purchases.onQueryPurchasesResponse(result(queryCode), list));
    }
}
