/*
 * Request body with a user_source value plus an account name and password; each field name is the
 * key it goes out under, after ApiRequest's shared fields.
 */
package com.talsavan.onesdk.model.api.request;

public class HuntBindRequset extends ApiRequest {
    private String user_source;
    private String username;
    private String password;

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
