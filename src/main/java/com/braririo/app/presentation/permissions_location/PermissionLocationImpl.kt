/*
 * Requests fine location permission for an activity through PermissionsImpl and forwards each
 * outcome to a PermissionLocation.Callback. The snackbar texts come from string resources, first
 * through the activity and then through the application if that throws or yields an empty string.
 */
package com.braririo.app.presentation.permissions_location

import android.Manifest
import android.app.Activity
import android.view.View

import com.braririo.R
import com.braririo.app.CityGuidesApplication
import com.braririo.app.commons.crashlytics
import com.braririo.app.presentation.permissions.Permissions
import com.braririo.app.presentation.permissions.PermissionsImpl

class PermissionLocationImpl(private val activity: Activity): PermissionLocation {

    private val permissions: Permissions = PermissionsImpl(activity)

    /**
     * Runs the whole chain at once; rootView must be non-null, and a null text from either getter
     * throws before check is reached.
     */
    fun show(rootView: View?, callback: PermissionLocation.Callback) {
        permissions.with(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : Permissions.Listener {
                    override fun onPermissionGranted() = callback.onPermissionGranted()

                    override fun onPermissionDenied() = callback.onPermissionDenied()

                    override fun onPermissionRationaleShouldBeShown() = callback.onPermissionRationaleShouldBeShown()
                }, rootView!!, getDeniedText()!!, getAllowText()!!)
                .check()
    }

    private fun getDeniedText(): String? {
        // A NullPointerException here is reported to crashlytics and turned into an empty string,
        // which triggers the fallback below.
        var text = try {
            activity.getString(R.string.permission_location_denied)
        } catch (e: NullPointerException) { crashlytics.recordException(e); "" }

        // Fall back to the application resources when the activity can't provide the text
        if (text.isNullOrEmpty()) {
            try {
                text = CityGuidesApplication.application.resources.getString(R.string.permission_location_denied)
            } catch (e: NullPointerException) { crashlytics.recordException(e) }
        }

        return text
    }

    private fun getAllowText(): String? {
        var text =
            try {
                activity.getString(R.string.allow)
            } catch (e: NullPointerException) { crashlytics.recordException(e); "" }

        // Same fallback as getDeniedText; if both lookups fail, the empty string is returned.
        if (text.isNullOrEmpty()) {
            try {
                text = CityGuidesApplication.application.resources.getString(R.string.allow)
            } catch (e: NullPointerException) { crashlytics.recordException(e) }
        }
        return text
    }
}
