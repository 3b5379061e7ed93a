// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet, not served by Maven
// Central): a Google Pay payment request, kept as its JSON text.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataRequest {

    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    /** Fails on text that is not a JSON object, as the real parser does. */
    public static PaymentDataRequest fromJson(String paymentDataRequestJson) {
        try {
            new JSONObject(paymentDataRequestJson);
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("paymentDataRequestJson is not a JSON object", e);
        }
        return new PaymentDataRequest(paymentDataRequestJson);
    }
}
