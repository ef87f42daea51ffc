/*
 * Carries only a uuid, the key the guest registration sends.
 */
package com.talsavan.onesdk.model.api.request;

public class TouristRegistrationRequest extends ApiRequest {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
