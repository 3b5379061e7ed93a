/*
 * Holds one integer code for the outcome of a location lookup, starting at STATUS_OK. Callers
 * assign status directly and read it through the boolean predicates, each of which compares it
 * against a single companion constant.
 */
package com.braririo.modules.map_page_point

class LocationStatus {

    companion object{
        val STATUS_OK = 0
        val STATUS_MISSING_PERMISSION = -1
        val STATUS_LOCATION_NOT_ENABLED = -2
        val STATUS_GOOGLE_PLAY_SERVICES_UNAVAILABLE = -3
        val STATUS_NO_ITEMS = -4
        val STATUS_NO_INTERNET = -5
    }

    /**
     * Any Int can be assigned here, and a value that matches none of the companion codes makes
     * every predicate return false.
     */
    var status: Int

    init {
        status = STATUS_OK
    }

    fun isOk(): Boolean {
        return status == STATUS_OK
    }

    fun isMissingPermission(): Boolean {
        return status == STATUS_MISSING_PERMISSION
    }

    fun isLocationDisabled(): Boolean {
        return status == STATUS_LOCATION_NOT_ENABLED
    }

    fun isWithoutInternet(): Boolean {
        return status == STATUS_NO_INTERNET
    }

    fun areGooglePlayServicesUnavailable(): Boolean {
        return status == STATUS_GOOGLE_PLAY_SERVICES_UNAVAILABLE
    }
}
