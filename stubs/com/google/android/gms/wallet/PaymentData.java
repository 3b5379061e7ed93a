// Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet, not served by Maven Central):
// the payment data Google Pay returns, as JSON, and its transport in the result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The payment data an activity result carries, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) return null;
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
