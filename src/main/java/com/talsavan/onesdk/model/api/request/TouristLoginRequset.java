/*
 * Holds a device uuid and a usign string on top of ApiRequest, with no logic beyond plain getters
 * and setters; both stay null until set.
 */
package com.talsavan.onesdk.model.api.request;

public class TouristLoginRequset extends ApiRequest {
    private String uuid;
    private String usign;

    public void setUsign(String usign) {
        this.usign = usign;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsign() {
        return usign;
    }

    public String getUuid() {
        return uuid;
    }
}
