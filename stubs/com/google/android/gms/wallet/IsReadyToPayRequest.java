// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet, not served by Maven
// Central): a Google Pay readiness request, kept as its JSON text.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsReadyToPayRequest {

    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    /** Fails on text that is not a JSON object, as the real parser does. */
    public static IsReadyToPayRequest fromJson(String isReadyToPayRequestJson) {
        try {
            new JSONObject(isReadyToPayRequestJson);
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("isReadyToPayRequestJson is not a JSON object", e);
        }
        return new IsReadyToPayRequest(isReadyToPayRequestJson);
    }
}
