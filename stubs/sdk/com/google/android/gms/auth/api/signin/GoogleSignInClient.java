// Plain stand-in for Google Play services (Google Sign-In), not the real one; used so the app runs on this machine.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** An Intent for the sign-in screen, carrying the requested client id as extra "client_id". */
    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.getServerClientId());
        return intent;
    }
}
