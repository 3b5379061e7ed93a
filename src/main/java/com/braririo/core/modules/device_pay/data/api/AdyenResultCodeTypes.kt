package com.braririo.core.modules.device_pay.data.api

/**
 * Adyen response options
 *
 *  @property AUTHORISED   Once the payment has been approved
 *  @property REFUSED      When the payment has been rejected
 *  @property ERROR        When an error occurs
 */

enum class AdyenResultCodeTypes (val value: String) {
    /**
     * Each constant holds the exact resultCode string the response carries, so comparisons must
     * use value.
     */
    AUTHORISED("Authorised"),
    REFUSED("Refused"),
    ERROR("Error"),
    REDIRECT_SHOPPER("RedirectShopper")
}
