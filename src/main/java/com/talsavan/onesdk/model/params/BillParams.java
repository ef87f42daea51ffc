/*
 * Describes one purchase: amount, game order number, product id, result state, raw Google order
 * JSON, package name, purchase token and Google order number. It has no logic, and every field is
 * read and written through a plain getter and setter.
 */
package com.talsavan.onesdk.model.params;

public class BillParams {
    /**
     * A float keeps about seven significant digits, so large or finely split amounts may not be
     * exact; for example, 16777217 is stored as 16777216. Left unset, it reads 0.0.
     */
    private float amount;
    private String order_number;//游戏订单号
    private String product_id;//产品id
    /**
     * Kept as free text; nothing here restricts which states are allowed.
     */
    private String bill_state;//购买结果
    private String google_order_json;//原生order
    private String package_name;
    private String purchase_token;
    private String google_order_number;

    public String getGoogle_order_json() {
        return google_order_json;
    }

    public void setGoogle_order_json(String google_order_json) {
        this.google_order_json = google_order_json;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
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

    public String getBill_state() {
        return bill_state;
    }

    public void setBill_state(String bill_state) {
        this.bill_state = bill_state;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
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
