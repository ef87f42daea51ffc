/*
 * Collects everything for a password reset: mail address, auth code, nonce and the new password
 * entered twice. Each is a String with a matching getter and setter.
 */
package com.talsavan.onesdk.model.api.request;

public class FogetPasswordRequest extends ApiRequest {
    private String mail;
    private String auth_code;
    private String nonce ;
    /**
     * Both password entries are stored as given. This class does not compare them, so any match
     * check happens outside it.
     */
    private String new_password;
    private String new_password2;
    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getNew_password2() {
        return new_password2;
    }

    public void setNew_password2(String new_password2) {
        this.new_password2 = new_password2;
    }
}
