/*
 * Order-creation request body: the payway, the amount and currency, the game's own order number,
 * the product, server and role the order is for, and a free extra_info text. These go out with
 * ApiRequest's platform, channel and game fields, each under its field name. The fields match
 * OrderParams one to one, except payway, which is added here. All fields except amount can only be
 * set, never read back.
 */
package com.talsavan.onesdk.model.api.request;

public class OrderCreateRequset extends ApiRequest {
    private String payway;
    private float amount;
    private String cp_order_number;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String extra_info;
    private String currency;

    public void setPayway(String payway) {
        this.payway = payway;
    }

    /**
     * The only getter here, so the amount is the one value a caller can read back from a built
     * request.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCp_order_number(String cp_order_number) {
        this.cp_order_number = cp_order_number;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
