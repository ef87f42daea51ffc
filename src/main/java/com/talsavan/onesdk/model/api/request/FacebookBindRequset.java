/*
 * Carries a Facebook access token plus a fixed user source tag.
 */
package com.talsavan.onesdk.model.api.request;

public class FacebookBindRequset extends ApiRequest {
    /**
     * Has no getter or setter and is never reassigned, so it stays "FACEBOOK" and can be read only
     * inside the class or by reflection.
     */
    private String user_source = "FACEBOOK";
    private String access_token;
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
