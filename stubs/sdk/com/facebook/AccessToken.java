// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
