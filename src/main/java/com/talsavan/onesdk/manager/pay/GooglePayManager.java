/*
 * Runs one-time in-app purchases through the Play Billing client and reports the outcome through
 * ApiManager and the shared bill that HuntManager holds. initGooglePlay must run first to build
 * and connect the client. toGooglePay looks up a product and opens the purchase screen, and the
 * purchase listener answers a completed payment by querying owned purchases again.
 * queryPurchasesAsync hands an unacknowledged paid purchase to consumePurchase, which consumes it,
 * retries failed consumes, then sets the bill state to "0" and sends either an order callback or
 * an error callback. The mPurchaseState gate and consumeRetryCount are shared by all of these
 * asynchronous callbacks.
 */
package com.talsavan.onesdk.manager.pay;

import android.util.Log;
import android.widget.Toast;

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
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.language.LanguageBase;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.request.ErrorOrderRequest;
import com.talsavan.onesdk.model.params.BillParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through getInstance. All state is held in instance fields, so a caller only sees the
 * connected client on the instance where initGooglePlay ran.
 */
public class GooglePayManager {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    private static volatile GooglePayManager instance = null;
    /**
     * Number of failed consume attempts so far; it goes back to 0 once a final failure has been
     * reported.
     */
    private  int consumeRetryCount = 0;
    /**
     * The state value that makes a successful consume report the order. The only caller in
     * queryPurchasesAsync passes this value, and retries pass it on unchanged.
     */
    private final int consumeImmediately = 0;
    /**
     * Gate so that queryPurchasesAsync starts one consume at a time. It is cleared when a consume
     * starts and set again when that consume succeeds with consumeImmediately or fails for the
     * last time.
     */
    private boolean mPurchaseState = true;
    /**
     * Null until initGooglePlay runs. toGooglePay and queryPurchasesAsync do nothing while it is
     * null, but consumePurchase calls it without a check.
     */
    private BillingClient billingClient;

    public GooglePayManager() {
    }

    /**
     * The first null check skips the lock once the object exists. The second check, inside the
     * lock, keeps two threads that both saw null from each building an instance.
     */
    public static GooglePayManager getInstance() {
        if (instance == null) {
            synchronized (GooglePayManager.class) {
                if (instance == null) {
                    instance = new GooglePayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client with pending purchases enabled and with purchasesUpdatedListener receiving
     * purchase results, then starts the connection. Each call replaces billingClient with a new
     * client.
     */
    public void initGooglePlay() {
        billingClient = BillingClient.newBuilder(HuntManager.getInstance().getmContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            // A disconnect is passed to the SDK listener's error callback as a fixed message.
            // Nothing else here reacts to it.
            @Override
            public void onBillingServiceDisconnected() {
                HuntManager.getInstance().getSdkListener().onErrorCallback("Billing service disconnected");
            }
        });


    }
    /**
     * Queries one INAPP product by id and, if Play returns it, opens the purchase flow. The result
     * comes back later through purchasesUpdatedListener. An empty result closes the current bill
     * with state "0", reports error code "hunt_2333" for its order number, and shows a toast.
     */
    public void toGooglePay(String productId){
        List<QueryProductDetailsParams.Product> list =new ArrayList<>();
        list.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(list)
                .build();
        // With no client there is no query and no callback, so the caller gets no result at all.
        if (billingClient!=null){
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    // Only the size of the returned list chooses the branch. The billingResult
                    // code is not read, so any response with an empty list lands in the
                    // invalid-product branch.
                    if (list.size()>0){
                        ProductDetails productDetails = list.get(0);
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // Both launchBillingFlow and runOnUiThread are called on getmContext, so
                        // it has to return an Activity.
                        billingClient.launchBillingFlow(HuntManager.getInstance().getmContext(), billingFlowParams);
                    }else {
                        BillParams params = HuntManager.getInstance().obtainBill();
                        params.setBill_state("0");
                        HuntManager.getInstance().modifyBill(params);
                        ErrorOrderRequest errorOrderRequest = new ErrorOrderRequest();
                        errorOrderRequest.setOrder_number(params.getOrder_number());
                        errorOrderRequest.setError_code("hunt_2333");
                        errorOrderRequest.setError_msg("商品ID无效");
                        ApiManager.getInstance().errorCallback(errorOrderRequest);
                        Toast.makeText(HuntManager.getInstance().getmContext(),"商品ID无效",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Receives the purchase-flow results for the client built in initGooglePlay. Non-OK codes,
     * including a user cancel, and null lists are dropped without any report.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener =
            new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            // This listener does not consume anything itself. It triggers a fresh
                            // query of owned purchases, so consuming and reporting go through
                            // queryPurchasesAsync. A list with several PURCHASED entries starts
                            // one query per entry.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                //支付成功
                                queryPurchasesAsync();
                            }
                        }
                    }
                }
            };


    /**
     * Consumes the purchase by its token, which lets the same INAPP product be bought again. On
     * success with consumeImmediately it fills the bill from the purchase and sends orderCallback.
     * On failure it calls itself with the same arguments until the shared counter passes 3, then
     * reports the Play response code as an order error.
     */
    private void consumePurchase(Purchase purchase,int state) {
        ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
        consumeParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
        billingClient.consumeAsync(consumeParamsBuilder.build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){//消耗成功
                    // Any other state value consumes the purchase without reporting it and leaves
                    // mPurchaseState unchanged.
                    if (state == consumeImmediately){
                        mPurchaseState =true;
                        // modifyBill runs before the Play fields are set. Those fields still reach
                        // orderCallback, because they are set on this same params object.
                        BillParams params = HuntManager.getInstance().obtainBill();
                        params.setBill_state("0");
                        HuntManager.getInstance().modifyBill(params);
                        params.setPackage_name(purchase.getPackageName());
                        params.setGoogle_order_number(purchase.getOrderId());
                        params.setPurchase_token(purchase.getPurchaseToken());
                        // The purchase fields go into the JSON under fixed keys. A JSONException
                        // is only printed, and whatever keys were added before it are still sent.
                        JSONObject object=new JSONObject();

                        try {
                            object.put("packageName", purchase.getPackageName());
                            object.put("purchaseToken", purchase.getPurchaseToken());
                            object.put("signature", purchase.getSignature());
                            object.put("purchaseTime", purchase.getPurchaseTime());
                            object.put("purchaseState", purchase.getPurchaseState());
                            object.put("developerPayload", purchase.getDeveloperPayload());
                            object.put("orderId", purchase.getOrderId());
                            object.put("originalJson", purchase.getOriginalJson());
                            object.put("products", purchase.getProducts());
                            object.put("quantity", purchase.getQuantity());
                            object.put("isAutoRenewing", purchase.isAutoRenewing());
                            object.put("isAcknowledged", purchase.isAcknowledged());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        params.setGoogle_order_json(object.toString());
                        ApiManager.getInstance().orderCallback(params);
                    }

                }else {//消耗失败
                    // consumeRetryCount counts failed consumes. It is shared by all purchases and
                    // is not reset on success. Starting from 0, failures at 0, 1, 2 and 3 each retry, so the
                    // fifth failure in a row is reported. That means one attempt plus four
                    // retries.
                    if (consumeRetryCount<=3){
                        consumePurchase(purchase,state);
                        consumeRetryCount ++;
                    }else {
                        // Reopening the gate lets a later queryPurchasesAsync pick up this
                        // purchase again, since it was not consumed.
                        mPurchaseState = true;
                        BillParams params = HuntManager.getInstance().obtainBill();
                        params.setBill_state("0");
                        HuntManager.getInstance().modifyBill(params);
                        ErrorOrderRequest errorOrderRequest = new ErrorOrderRequest();
                        errorOrderRequest.setOrder_number(params.getOrder_number());
                        // The error code is the numeric Play response code as text, and the switch
                        // sets a matching message. Codes not listed fall to the default message.
                        errorOrderRequest.setError_code(String.valueOf(billingResult.getResponseCode()));
                        switch (billingResult.getResponseCode()) {
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                errorOrderRequest.setError_msg("服务不可用");
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                errorOrderRequest.setError_msg("计费不可用");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                errorOrderRequest.setError_msg("项目不可用");
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                errorOrderRequest.setError_msg("开发者错误");
                                break;
                            case BillingClient.BillingResponseCode.ERROR:
                                errorOrderRequest.setError_msg("错误");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                errorOrderRequest.setError_msg("项目已拥有");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                errorOrderRequest.setError_msg("项目不属于");
                                break;
                            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                                errorOrderRequest.setError_msg("网络错误");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                errorOrderRequest.setError_msg("服务已断开");
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                errorOrderRequest.setError_msg("不支持功能");
                                break;
                            default:
                                errorOrderRequest.setError_msg("其他错误");
                                break;
                        }

                        ApiManager.getInstance().errorCallback(errorOrderRequest);

                        // Resetting gives the next consume a full set of retries.
                        consumeRetryCount = 0;
                    }
                }
            }
        });
    }

    /**
     * Lists the owned INAPP purchases. When the list has entries, it consumes one unacknowledged
     * PURCHASED entry while the gate is open and shows a processing toast for each entry in any
     * other state. An empty list closes an open bill as cancelled or expired. A non-OK response
     * reports an error unless the code is one of those that return early.
     */
    public void queryPurchasesAsync() {
        if (null == billingClient) {
            return;
        }

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams,  new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list.size() > 0) {
                        for (Purchase purchase : list) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {//订单为已支付
                                //判断是否确认
                                if (!purchase.isAcknowledged()) {//未确认
                                    Log.e("queryPurchasesAsync","purchase.getPurchaseState() = " + purchase.getPurchaseState());
                                    //判断回调订单支付状态是否为待处理
                                    if (mPurchaseState){
                                        // The success toast appears before the result of the
                                        // consume is known.
                                        promptOrderState(1);
                                        consumePurchase(purchase,consumeImmediately);
                                        mPurchaseState = false;
                                    }
                                }

                            }else {
                                // Each entry that is not PURCHASED, such as a pending one, shows
                                // its own processing toast.
                                promptOrderState(2);
                            }
                        }

                    } else {
                        // An OK response with no owned purchases means the payment did not stay on
                        // the account.
                        BillParams params = HuntManager.getInstance().obtainBill();
                        // State "0" means the bill has already ended. Only a bill in another state
                        // is reported as cancelled or expired, so repeated empty queries report it
                        // once.
                        if (!params.getBill_state().equals("0")) {
                            params.setBill_state("0");
                            HuntManager.getInstance().modifyBill(params);
                            ErrorOrderRequest errorOrderRequest = new ErrorOrderRequest();
                            errorOrderRequest.setOrder_number(params.getOrder_number());
                            errorOrderRequest.setError_code("666666");
                            errorOrderRequest.setError_msg("订单已取消或者过期");
                            ApiManager.getInstance().errorCallback(errorOrderRequest);
                            promptOrderState(3);
                        }
                    }
                } else {
                    // The code is set first. The order number is added after the switch, and only
                    // for the codes that go on to be reported.
                    ErrorOrderRequest errorOrderRequest = new ErrorOrderRequest();
                    errorOrderRequest.setError_code(String.valueOf(billingResult.getResponseCode()));
                    // these codes end here without reporting the error
                    switch (billingResult.getResponseCode()) {
                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            errorOrderRequest.setError_msg("服务不可用");
                            return;
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            errorOrderRequest.setError_msg("计费不可用");
                            return;
                        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            errorOrderRequest.setError_msg("项目不可用");
                            break;
                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            errorOrderRequest.setError_msg("开发者错误");
                            break;
                        case BillingClient.BillingResponseCode.ERROR:
                            errorOrderRequest.setError_msg("错误");
                            break;
                        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                            errorOrderRequest.setError_msg("项目已拥有");
                            break;
                        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                            errorOrderRequest.setError_msg("项目不属于");
                            break;
                        case BillingClient.BillingResponseCode.NETWORK_ERROR:
                            errorOrderRequest.setError_msg("网络错误");
                            return;

                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            errorOrderRequest.setError_msg("服务已断开");
                            return;
                        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                            errorOrderRequest.setError_msg("不支持功能");
                            return;
                        default:
                            errorOrderRequest.setError_msg("其他错误");
                            break;
                    }
                    // Codes that break out of the switch close the bill with "0" and report it:
                    // ITEM_UNAVAILABLE, DEVELOPER_ERROR, ERROR, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED
                    // and unknown codes.
                    BillParams params = HuntManager.getInstance().obtainBill();
                    params.setBill_state("0");
                    HuntManager.getInstance().modifyBill(params);
                    errorOrderRequest.setOrder_number(params.getOrder_number());
                    ApiManager.getInstance().errorCallback(errorOrderRequest);
                }
            }
        });
    }

    /**
     * Maps 1, 2 and 3 to the success, processing and failure toasts, with text from LanguageBase.
     * Each toast is posted through runOnUiThread so it shows on the main thread whatever thread
     * calls it. Any other value shows nothing.
     */
    private void promptOrderState(int state){

        switch (state){
            case 1:
                HuntManager.getInstance().getmContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HuntManager.getInstance().getmContext(), LanguageBase.purchaseSuccessful.getMyData(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 2:
                HuntManager.getInstance().getmContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HuntManager.getInstance().getmContext(), LanguageBase.orderProcessedPrompt.getMyData(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 3:
                HuntManager.getInstance().getmContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HuntManager.getInstance().getmContext(), LanguageBase.paymentFailedPrompt.getMyData(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

}
