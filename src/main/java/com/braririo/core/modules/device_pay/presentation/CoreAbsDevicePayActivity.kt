package com.braririo.core.modules.device_pay.presentation

import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.device_pay.data.api.AdyenResultCodeTypes
import com.braririo.core.modules.device_pay.data.api.GooglePayParams
import com.braririo.core.modules.device_pay.domain.PayWithDevicePayViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base of the screens that pay with Google Pay: the JSON requests of the Google Pay API (version
 * 2.0, cards tokenized by the Adyen gateway) and the payment of the token obtained.
 */
abstract class CoreAbsDevicePayActivity : DefaultActivity() {

    abstract val btnTestGooglePay: Button

    protected lateinit var payWithDevicePayViewModel: PayWithDevicePayViewModel

    /**
     * Observes the payment sent to Adyen; only an authorised payment counts as paid.
     */
    protected fun initPayWithDevicePayViewModel() {
        // Repeat calls return early, so the observer is registered once and a result is not shown
        // twice.
        if (::payWithDevicePayViewModel.isInitialized) return

        payWithDevicePayViewModel = ViewModelProvider(this).get(PayWithDevicePayViewModel::class.java)
        payWithDevicePayViewModel.paymentResponse.observe(this, Observer { resource ->
            when (resource.status) {
                // Loading has no effect on the screen.
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    val resultCode = resource.data?.resultCode
                    // Any code other than authorised, including a missing body, is logged and
                    // shown as an error with the refusal reason.
                    if (resultCode == AdyenResultCodeTypes.AUTHORISED.value) {
                        Toast.makeText(this, resultCode, Toast.LENGTH_SHORT).show()
                    } else {
                        CoreManager.logger.w("Google Pay payment not authorised: $resultCode ${resource.data?.refusalReason}")
                        showUnknownError(resource.data?.refusalReason)
                    }
                }
                else -> showUnknownError(resource.message)
            }
        })
    }

    protected fun getBaseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    /**
     * The card networks and authentication methods accepted, without the tokenization; this is
     * what isReadyToPay asks about.
     */
    protected fun getBaseCardPaymentMethod(): JSONObject {
        // PAN_ONLY covers cards stored in the account and CRYPTOGRAM_3DS covers device tokens.
        // Dropping either narrows the cards Google Pay offers.
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")))

        return JSONObject()
            .put("type", "CARD")
            .put("parameters", parameters)
    }

    private fun getCardPaymentMethod(): JSONObject {
        val tokenizationSpecification = JSONObject()
            .put("type", GooglePayParams.PAYMENT_GATEWAY)
            .put(
                "parameters", JSONObject()
                    .put("gateway", GooglePayParams.ADYEN_GATEWAY)
                    .put("gatewayMerchantId", GooglePayParams.TEST_GATEGAY_MERCHANT_ID)
            )

        // getBaseCardPaymentMethod builds a new object on each call, so adding the tokenization
        // here leaves the isReadyToPay request untouched.
        return getBaseCardPaymentMethod().put("tokenizationSpecification", tokenizationSpecification)
    }

    /**
     * Request for the payment sheet of a final price in euros. Returns null when the JSON cannot
     * be built.
     */
    protected fun getPaymentDataRequest(price: Double): JSONObject? = try {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale. For
        // example, 12.5 becomes "12.50" and 9.999 rounds to "10.00".
        val transactionInfo = JSONObject()
            .put("totalPrice", String.format(java.util.Locale.ROOT, "%.2f", price))
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", "EUR")

        getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod()))
            .put("transactionInfo", transactionInfo)
            .put("merchantInfo", JSONObject().put("merchantName", getString(R.string.app_name)))
    } catch (e: JSONException) {
        null
    }
}
