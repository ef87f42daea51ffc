// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    /** Hands an activity result to the callback registered for its request code. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Plain();
        }
    }

    /** Keeps callbacks by request code; LoginManager registers its login callback here. */
    final class Plain implements CallbackManager {
        private final Map<Integer, FacebookCallback<LoginResult>> loginCallbacks = new HashMap<>();

        Plain() {
        }

        public void registerLoginCallback(int requestCode, FacebookCallback<LoginResult> callback) {
            loginCallbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != LoginManager.LOGIN_REQUEST_CODE) {
                return false;
            }
            FacebookCallback<LoginResult> callback = loginCallbacks.get(requestCode);
            if (callback == null) {
                return true;
            }
            String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN);
            String error = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ERROR);
            if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else if (resultCode == Activity.RESULT_OK && error != null) {
                callback.onError(new FacebookException(error));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
