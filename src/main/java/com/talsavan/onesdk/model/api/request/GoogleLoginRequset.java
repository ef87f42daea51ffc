/*
 * Carries only the Google ID token, sent under the key id_token.
 */
package com.talsavan.onesdk.model.api.request;

public class GoogleLoginRequset extends ApiRequest {
    private String id_token;

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }
}
