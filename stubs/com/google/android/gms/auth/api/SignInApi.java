// Part of the stand-in for play-services-auth (see Auth): the Google sign-in API. The sign-in screen it
// opens (the stand-in SignInHubActivity) has no Google account to offer and comes back cancelled; the
// result of sign-in is read from the activity result, so a test signs someone in by delivering a result
// intent that carries a GoogleSignInAccount under EXTRA_SIGN_IN_ACCOUNT. Signing out or revoking always
// succeeds; silent sign-in finds nobody signed in.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

final class SignInApi implements GoogleSignInApi {

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        GoogleSignInAccount account = data.getParcelableExtra(EXTRA_SIGN_IN_ACCOUNT);
        Status status = data.getParcelableExtra(SignInHubActivity.EXTRA_STATUS);
        if (status == null) status = account != null ? Status.RESULT_SUCCESS : new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        return new GoogleSignInResult(account, status);
    }

    @Override
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        // Always reports sign-in required, even after a sign-in, unlike the real API, which can
        // return the last signed-in account.
        return PendingResults.immediatePendingResult(new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED)), client);
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }
}
