// Plain stand-in for the Google Play Billing Library, not the real one; used so the app runs on this machine.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The store behind BillingClient.newBuilder(...).build(). Nothing is ever paid for here: a
 * billing flow always ends as cancelled by the user, no purchase is ever owned, and consuming
 * always fails with ITEM_NOT_OWNED.
 */
final class PlainStore extends BillingClient {
    private static final String TAG = "Billing";

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    PlainStore(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        Log.i(TAG, "startConnection");
        // Posts OK without binding any service, so onBillingServiceDisconnected is never called
        // here.
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Every requested product comes back with only its id and type, where Play Billing
            // returns only products it knows, with prices.
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        Log.i(TAG, "queryProductDetailsAsync " + details.size() + " product(s)");
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> ids = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            ids.add(p.getProductDetails().getProductId());
        }
        Log.i(TAG, "launchBillingFlow " + ids + ": no payment path here, the flow ends as USER_CANCELED");
        // Posts USER_CANCELED with null purchases, where Play Billing shows a payment sheet.
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        Log.i(TAG, "consumeAsync " + token + ": ITEM_NOT_OWNED");
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), token));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        Log.i(TAG, "queryPurchasesAsync " + params.getProductType() + ": nothing owned");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                result(BillingResponseCode.OK), new ArrayList<Purchase>()));
    }
}
