// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet, not served by Maven
// Central): waits for a payment task and delivers its outcome to the activity's onActivityResult with the
// given request code, as the real helper does once Google Pay's sheet closes: RESULT_OK with the payment
// data, RESULT_CANCELED when the task was cancelled, RESULT_ERROR with the failure's Status otherwise.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        // No resolution screen is started here: a ResolvableApiException is reported at once as
        // RESULT_ERROR, where the real helper starts its resolution.
        task.addOnCompleteListener(activity, done -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (done.isSuccessful()) {
                Intent data = new Intent();
                Object result = done.getResult();
                if (result instanceof PaymentData) data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) result).toJson());
                deliver(activity, requestCode, Activity.RESULT_OK, data);
                return;
            }
            Exception failure = done.getException();
            Status status = failure instanceof ApiException
                    ? new Status(((ApiException) failure).getStatusCode(), ((ApiException) failure).getStatusMessage())
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, failure == null ? null : failure.getMessage());
            if (status.getStatusCode() == CommonStatusCodes.CANCELED) {
                deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
            } else {
                Intent data = new Intent();
                data.putExtra(EXTRA_STATUS, status);
                deliver(activity, requestCode, RESULT_ERROR, data);
            }
        });
    }

    /** Calls the activity's (protected) onActivityResult, as the platform does for a started activity. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the payment result", e);
        }
    }
}
