/*
 * Tracks the grant state of one named permission and decides whether to ask for it. It counts past
 * requests per name in CoreManager.sharedPreferences. verifyWith must run first to refresh granted
 * and neverAskAgain. asked should follow each request so the count read by verifyWith and
 * shouldBeAsked grows.
 */
package com.braririo.core.app.commons.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.braririo.core.CoreManager

class PermissionModel(var name: String, val optional: Boolean = true) {

    var checked: Boolean = false

    var granted: Boolean = false
    var neverAskAgain: Boolean = false

    private val maxTimes: Int = Int.MAX_VALUE

    fun verifyWith(activity: Activity) {

        granted = ContextCompat.checkSelfPermission(
            activity, name
        ) == PackageManager.PERMISSION_GRANTED
        // True once a denied permission has been asked and the system no longer shows its
        // rationale, which is when the user blocked further requests.
        neverAskAgain = !granted && CoreManager.sharedPreferences.getPermissionRequestTimes(name) > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(
            activity, name
        )
    }

    /**
     * A granted permission is never asked again and a required one (optional false) is always
     * asked. An optional one is asked while its stored count is at most maxTimes.
     */
    fun shouldBeAsked(): Boolean {
        return if (granted) {
            false
        } else if (!optional) {
            true
        } else {
            CoreManager.sharedPreferences.getPermissionRequestTimes(name) <= maxTimes
        }
    }

    /**
     * Adds one to the stored request count for name. verifyWith treats any count above zero as a
     * past request.
     */
    fun asked() = CoreManager.sharedPreferences.setPermissionRequestTimes(
        name,
        CoreManager.sharedPreferences.getPermissionRequestTimes(name) + 1
    )

    fun isLocation() =
        name == "android.permission.ACCESS_FINE_LOCATION" || name == "android.permission.ACCESS_FINE_LOCATION" || name == "android.permission.ACCESS_COARSE_LOCATION"
}
