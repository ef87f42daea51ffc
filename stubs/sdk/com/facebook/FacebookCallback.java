// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
