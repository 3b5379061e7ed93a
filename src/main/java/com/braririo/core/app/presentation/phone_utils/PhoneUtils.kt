/*
 * Contract for building a display string from a phone prefix and number.
 */
package com.braririo.core.app.presentation.phone_utils

interface PhoneUtils {

    fun getPhoneFormatted(prefix: String, phone: String): String
}
