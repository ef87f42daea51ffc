package com.talsavan.onesdk.model.api.request;

/**
 * Base of every request; Gson sends its fields with those of the subclass.
 */
public class ApiRequest {
    private String platform;
    private String channel_id;
    private String game_id;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
