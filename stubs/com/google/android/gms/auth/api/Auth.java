// Stand-in for com.google.android.gms.auth.api.Auth (play-services-auth): the served 20.7.0 class needs a
// newer play-services-base than Maven Central serves next to it (it fails to load), and its sign-in needs
// Google Play services. This one offers the Google sign-in API the app uses, without Play services: a
// GoogleApiClient with GOOGLE_SIGN_IN_API connects at once, and GoogleSignInApi answers with no signed-in
// account (sign-in screen cancelled) unless a test delivers one in the activity result.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    private static final Api.ClientKey<SignInClient> SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", new SignInClient.Builder(), SIGN_IN_CLIENT_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }
}
