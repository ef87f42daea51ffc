// Plain stand-in for the Google Play Billing Library, not the real one; used so the app runs on this machine.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    /** Made by the stand-in store; public so tests with their own BillingClient can make one too. */
    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType + "}";
    }
}
