/*
 * Declares a fluent request chain in which each step returns the next interface, so calls must run
 * with, then withPermission, then withListener, then check. It also offers a direct location grant
 * check.
 */
package com.braririo.core.app.commons.permissions

import android.app.Activity
import android.view.View

interface Permissions {

    companion object {
        const val LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    }

    fun with(activity: Activity): PermissionInstance
    fun isLocationPermissionGranted(activity: Activity): Boolean

    /**
     * The callbacks carry no arguments. In CorePermissionsImpl, onPermissionRationaleShouldBeShown
     * fires after the request has already been continued.
     */
    interface Listener {

        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionRationaleShouldBeShown()
    }

    interface PermissionInstance {
        fun withPermission(permission: String): PermissionName
    }

    interface PermissionName {
        fun withListener(
            listener: Listener,
            container: View,
            snackBarText: String,
            settingsText: String
        ): PermissionListener
    }

    interface PermissionListener {
        fun check()
    }
}
