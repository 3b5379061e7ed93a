/*
 * Holds shared string constants in the interface's companion, read as GooglePayParams.NAME by the
 * model defaults.
 */
package com.braririo.core.modules.device_pay.data.api

interface GooglePayParams {
    companion object {
        const val PAYMENT_GATEWAY = "PAYMENT_GATEWAY"
        const val ADYEN_GATEWAY = "adyen"
        const val TEST_GATEGAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    }
}
