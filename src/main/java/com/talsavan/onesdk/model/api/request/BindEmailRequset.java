/*
 * Bundles a mail address, an auth code and a nonce on top of the ApiRequest fields; any field left
 * unset stays null.
 */
package com.talsavan.onesdk.model.api.request;

public class BindEmailRequset extends ApiRequest {
    private String mail;
    private String auth_code;
    /**
     * Holds an opaque string; nothing in this class generates or checks it.
     */
    private String nonce ;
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
}
