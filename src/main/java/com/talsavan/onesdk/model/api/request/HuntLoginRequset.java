/*
 * Request body with an account name and a password, each sent under its field name as the key.
 */
package com.talsavan.onesdk.model.api.request;

public class HuntLoginRequset extends ApiRequest {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
