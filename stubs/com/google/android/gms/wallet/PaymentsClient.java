// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, not served by Maven Central).
// Without Google Pay there is no way to pay here: isReadyToPay answers false and loadPaymentData ends
// cancelled (nothing paid). Only a test's own call to setTestReadyToPay / setTestPaymentData makes it answer
// otherwise; the payment data a test sets is returned as the user's payment.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static volatile boolean testReadyToPay = false;
    private static volatile String testPaymentDataJson = null;

    PaymentsClient() {
    }

    /** For tests: what isReadyToPay answers from now on. */
    public static void setTestReadyToPay(boolean readyToPay) {
        testReadyToPay = readyToPay;
    }

    /** For tests: the payment data (JSON) the next payments return, or null for none (cancelled). */
    public static void setTestPaymentData(String paymentDataJson) {
        testPaymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // Ignores the request, which the real client sends to Google Play services, and answers
        // only the test flag.
        return Tasks.forResult(testReadyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = testPaymentDataJson;
        if (json == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "No payment made")));
        return Tasks.forResult(new PaymentData(json));
    }
}
