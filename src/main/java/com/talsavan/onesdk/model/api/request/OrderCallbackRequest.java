/*
 * Reports a finished Google purchase back to the server: the game's order number, the product id,
 * the raw purchase JSON, the purchase token, the Google order number and a pay way tag. Its String
 * fields share names with the matching fields of BillParams.
 */
package com.talsavan.onesdk.model.api.request;

public class OrderCallbackRequest extends ApiRequest {
    /**
     * Stored as raw text and never parsed here, so its content reaches the request exactly as
     * supplied.
     */
    private String google_order_json;
    private String order_number;
    private String product_id;
    /**
     * Defaults to "GOOGLE". Unlike the fixed user_source fields of the bind requests, it has a
     * setter, so a caller can replace it.
     */
    private String payway = "GOOGLE";
    private String purchase_token;
    private String google_order_number;

    public String getGoogle_order_json() {
        return google_order_json;
    }

    public void setGoogle_order_json(String google_order_json) {
        this.google_order_json = google_order_json;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public String getGoogle_order_number() {
        return google_order_number;
    }

    public void setGoogle_order_number(String google_order_number) {
        this.google_order_number = google_order_number;
    }
}
