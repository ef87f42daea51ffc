/*
 * Carries the current password and the new one typed twice for a password change; each field name
 * is the key it is sent under, next to ApiRequest's fields.
 */
package com.talsavan.onesdk.model.api.request;

public class ChangePasswordRequset extends ApiRequest {
    private String password;
    private String new_password;
    private String new_password2;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setNew_password2(String new_password2) {
        this.new_password2 = new_password2;
    }
}
