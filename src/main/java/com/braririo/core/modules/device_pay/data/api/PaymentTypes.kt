/*
 * Maps each supported wallet to the type string sent to Adyen.
 */
package com.braririo.core.modules.device_pay.data.api

enum class PaymentTypes(val value: String) {
    PAY_WITH_GOOGLE("paywithgoogle")
}
