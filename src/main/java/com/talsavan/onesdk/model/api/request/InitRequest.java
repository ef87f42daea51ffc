/*
 * Describes the game and device for an initialization call: game code, game version, os, device
 * model and uuid. Each is a String with its own accessor pair, added to what ApiRequest holds.
 */
package com.talsavan.onesdk.model.api.request;

public class InitRequest extends ApiRequest {
    private String game_code;
    private String game_version;
    /**
     * All five fields start null, and nothing here fills in device or os values, so any field the
     * caller leaves unset stays null.
     */
    private String os;
    private String device_model;
    private String uuid;

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGame_code() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public String getGame_version() {
        return game_version;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
