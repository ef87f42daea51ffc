/*
 * Pairs an order number with an error code and message on top of ApiRequest. The code is held as a
 * String, so numeric and non-numeric codes pass through unchanged, and any field left unset stays
 * null.
 */
package com.talsavan.onesdk.model.api.request;

public class ErrorOrderRequest extends ApiRequest {
    private String order_number;
    private String error_code;
    private String error_msg;

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_number() {
        return order_number;
    }
}
