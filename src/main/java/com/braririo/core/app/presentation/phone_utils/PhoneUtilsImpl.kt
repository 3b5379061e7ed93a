/*
 * Prefix "34" and phone "600" give "(+34) 600", unchanged otherwise.
 */
package com.braririo.core.app.presentation.phone_utils

class PhoneUtilsImpl : PhoneUtils{

    override fun getPhoneFormatted(prefix: String, phone: String): String {
        return "(+$prefix) $phone"
    }

}
