/*
 * Holds one purchase's values, each with a getter and setter, so an order request can be copied
 * from it field by field. Currency is the exception: it has only a getter and starts as "USD". As
 * a result, every instance reports USD unless the field is changed outside this class.
 */
package com.talsavan.onesdk.model.params;

/**
 * One purchase as the game asks for it: MainActivity.ExchangeGoods fills it, HuntManager.createOrder
 * turns it into the /order/create request.
 */
public class OrderParams {
    /**
     * A float that reads as 0.0 when never set; nothing here rejects zero or negative amounts.
     */
    private float amount;
    /**
     * Unset string fields stay null, and no method here checks or fills them.
     */
    private String cp_order_number;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String extra_info;
    /**
     * No setter exists, so getCurrency returns USD for every order built from this class.
     */
    private String currency = "USD";//货币符号

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCp_order_number() {
        return cp_order_number;
    }

    public void setCp_order_number(String cp_order_number) {
        this.cp_order_number = cp_order_number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getCurrency() {
        return currency;
    }
}
