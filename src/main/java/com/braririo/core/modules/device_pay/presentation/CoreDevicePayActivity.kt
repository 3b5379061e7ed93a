/*
 * Adds Google Pay to an abstract activity. setup creates a PaymentsClient for the wallet test
 * environment, then asks isReadyToPay using the base request plus one card payment method. If that
 * check fails, the test button is hidden and the exception goes to crashlytics. requestPayment
 * launches loadPaymentData through AutoResolveHelper with request code 991. onActivityResult then
 * takes the token from paymentMethodData.tokenizationData.token and hands it to the pay view model
 * as a 0.01 EUR payment. setup must run before any payment call, because paymentsClient is
 * lateinit and is assigned there.
 */
package com.braririo.core.modules.device_pay.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.modules.device_pay.data.api.PaymentTypes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Links the loadPaymentData launch in requestPayment to its result in onActivityResult, which
 * ignores every other request code.
 */
private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991

abstract class CoreDevicePayActivity : CoreAbsDevicePayActivity() {
    
    /**
     * Assigned in setup; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentsClient: PaymentsClient
    private var paymentData: PaymentData? = null
    
    override fun setup() {
        // The client has to exist first, because the readiness check below calls it.
        paymentsClient = createPaymentsClient()
    
        possiblyShowGooglePayButton()
    }
    
    private fun createPaymentsClient(): PaymentsClient {
        // ENVIRONMENT_TEST points the client at the Google Pay test environment instead of
        // production.
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            WalletConstants.ENVIRONMENT_TEST
        ).build()
        return Wallet.getPaymentsClient(this, walletOptions)
    }
    
    private fun possiblyShowGooglePayButton() {
        val isReadyToPayJson = getIsReadyToPayRequest()
        // Null means a JSONException was thrown while the request JSON was being built.
        if (isReadyToPayJson == null) {
            showUnknownError()
            return
        }
        
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        val task = paymentsClient.isReadyToPay(request)
        // Because the activity is passed as the first argument, the Tasks API drops this listener
        // once the activity stops.
        task.addOnCompleteListener(this,
            OnCompleteListener { it ->
                if (it.isSuccessful) {
                    showBtnGooglePay()
                } else {
                    goneBtnGooglePay()
                    // A failed task can carry a null exception, so a generic exception is recorded
                    // instead and the failure still reaches crashlytics.
                    val exception = it.exception
                    if (exception != null) {
                        CoreManager.crashlytics.recordException(exception)
                    } else {
                        CoreManager.crashlytics.recordException(Exception("Throw exception when possibly show Google Pay button"))
                    }
                }
            })
    }
    
    private fun showBtnGooglePay() {
    
    }
    
    
    /**
     * Returns the base request with allowedPaymentMethods set to a one-element array holding the
     * card method; any JSONException becomes null, which the caller reports as an unknown error.
     */
    private fun getIsReadyToPayRequest(): JSONObject? = try {
        getBaseRequest().apply {
            put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))
        }
    } catch (e: JSONException) {
        null
    }
    
    private fun goneBtnGooglePay() {
        btnTestGooglePay.gone()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    // A missing token is only recorded, and the view model is not started.
                    Activity.RESULT_OK -> {
                        val token = getToken(data)
                        if (token != null) {
                            initPayWithDevicePayViewModel()
                            // Amount and currency are fixed at 0.01 EUR, whatever the caller asked
                            // for.
                            payWithDevicePayViewModel.setPaymentRequest(0.01, "EUR", token, PaymentTypes.PAY_WITH_GOOGLE)
                        } else {
                            CoreManager.crashlytics.recordException(Exception("Token Google Pay cannot empty"))
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        Toast.makeText(this,"Activity.RESULT_CANCELED", Toast.LENGTH_SHORT).show()
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        Toast.makeText(this,"Activity.RESULT_ERROR", Toast.LENGTH_SHORT).show()
                        val status = AutoResolveHelper.getStatusFromIntent(data)!!
                        // The status code from the intent is logged so the failure reason can be
                        // diagnosed.
                        CoreManager.logger.w("loadPaymentData failed Error code: ${status.statusCode}")
                    }
                }
                // Re-enables the button disabled in requestPayment, for any result code under this
                // request, including codes that match no branch above.
                btnTestGooglePay.isClickable = true
            }
        }
    }
    
    /**
     * Walks paymentMethodData, then tokenizationData, then token in the PaymentData JSON. Returns
     * null when the intent is null or holds no PaymentData. A missing key makes org.json throw a
     * JSONException, which is not caught here.
     */
    private fun getToken(data: Intent?): String? {
        return data?.let {
            PaymentData.getFromIntent(data)?.toJson()?.let {
                JSONObject(it)
                    .getJSONObject("paymentMethodData")
                    ?.getJSONObject("tokenizationData")
                    ?.getString("token")?.let {
                        return@let it
                    }
            }
        }
    }
    
    /**
     * onActivityResult re-enables btnTestGooglePay, so the disable here is only undone when view
     * is that button.
     */
    private fun requestPayment(view: View) {
        // Disables the button to prevent multiple clicks.
        
        view.isClickable = false
        try {
            // A null request skips the launch without any message.
            val paymentDataRequestJson = getPaymentDataRequest(0.01)
            paymentDataRequestJson?.let {
                val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
                if (request != null) {
                    // resolveTask shows the payment sheet and delivers the outcome to
                    // onActivityResult under code 991.
                    AutoResolveHelper.resolveTask(
                        paymentsClient.loadPaymentData(request),
                        this,
                        LOAD_PAYMENT_DATA_REQUEST_CODE)
                }
            }
        } catch (exception: JSONException) {
            // A JSON failure becomes a RuntimeException, which crashes the app instead of
            // returning quietly.
            throw RuntimeException("The price cannot be deserialized from the JSON object.")
        }
    }
}
