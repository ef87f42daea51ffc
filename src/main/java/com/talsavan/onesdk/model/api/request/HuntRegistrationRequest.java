/*
 * Request body for an account registration: a name and a password typed twice, as password and
 * password2, each sent under its field name as the key.
 */
package com.talsavan.onesdk.model.api.request;

public class HuntRegistrationRequest extends ApiRequest {
    private String username;
    private String password;
    private String password2;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
