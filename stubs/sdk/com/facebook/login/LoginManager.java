// Plain stand-in for the Facebook Android SDK, not the real one; used so the app runs on this machine.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** Facebook's request code for the login screen. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    /** Action of the login screen Intent. */
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    /** Extra on the login Intent: the requested read permissions (ArrayList of String). */
    public static final String EXTRA_PERMISSIONS = "permissions";
    /** Extra on the screen's result Intent: the access token. */
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    /** Extra on the screen's result Intent: an error message. */
    public static final String EXTRA_ERROR = "error";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManager.Plain)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManager.Plain) callbackManager).registerLoginCallback(LOGIN_REQUEST_CODE, callback);
    }

    /** Starts the login screen for a result with request code 64206. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS,
                new ArrayList<>(permissions == null ? new ArrayList<String>() : permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
