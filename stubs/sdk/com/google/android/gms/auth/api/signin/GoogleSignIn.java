// Plain stand-in for Google Play services (Google Sign-In), not the real one; used so the app runs on this machine.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Action of the sign-in screen Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Extra on the sign-in Intent: the requested client id. */
    public static final String EXTRA_CLIENT_ID = "client_id";
    /** Extra on the screen's result Intent: the id token of the signed-in account. */
    public static final String EXTRA_ID_TOKEN = "id_token";
    /** Status code for a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Reads the sign-in screen's result: a non-empty "id_token" extra gives a signed-in account;
     * anything else (no data, no token) is a cancelled sign-in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken != null && !idToken.isEmpty()) {
            return new DoneTask<>(new GoogleSignInAccount(idToken), null);
        }
        return new DoneTask<>(null, new ApiException(SIGN_IN_CANCELLED));
    }

    private static final class DoneTask<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        DoneTask(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
            if (exception == null) {
                return result;
            }
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new IllegalStateException(exception);
        }
    }
}
