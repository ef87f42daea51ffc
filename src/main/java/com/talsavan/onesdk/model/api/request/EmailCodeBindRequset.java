/*
 * Holds only a mail address and a nonce beyond the ApiRequest fields, both plain Strings that stay
 * null until their setters are called.
 */
package com.talsavan.onesdk.model.api.request;

public class EmailCodeBindRequset extends ApiRequest {
    private String mail;
    private String nonce;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
