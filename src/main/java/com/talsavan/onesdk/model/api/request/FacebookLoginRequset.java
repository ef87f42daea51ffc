/*
 * Carries only the Facebook access token, sent under the key access_token.
 */
package com.talsavan.onesdk.model.api.request;

public class FacebookLoginRequset extends ApiRequest {
    private String access_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
