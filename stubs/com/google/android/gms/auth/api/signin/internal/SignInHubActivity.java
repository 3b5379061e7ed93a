// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (play-services-auth): the
// screen where the user picks a Google account. Without Google Play services there is no account to pick,
// so it finishes at once, cancelled, with the SIGN_IN_CANCELLED status. It must be declared in the manifest.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {

    /** The sign-in Status in the result intent. */
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity.status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_STATUS, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "No Google account: Google Play services are not available"));
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
