/*
 * Carries a Google ID token together with a fixed user source tag.
 */
package com.talsavan.onesdk.model.api.request;

public class GoogleBindRequset extends ApiRequest {
    /**
     * With no accessors and no reassignment, this stays "GOOGLE"; only code inside the class or
     * reflection can read it.
     */
    private String user_source = "GOOGLE";
    private String id_token;
    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

}
