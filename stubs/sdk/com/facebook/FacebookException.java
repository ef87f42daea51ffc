// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
