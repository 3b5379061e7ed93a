/*
 * Describes a fluent permission request: with selects the activity, withPermission the permission,
 * withListener the callbacks plus a snackbar container and texts, and check starts it; location
 * helpers sit beside the chain.
 */
package com.braririo.app.presentation.permissions

import android.app.Activity
import android.view.View

interface Permissions {

    fun with(activity: Activity): PermissionInstance

    fun isLocationPermissionGranted(): Boolean

    fun requestLocationPermission()

    interface PermissionInstance {

        fun withPermission(permission: String): PermissionName
    }

    interface PermissionName {

        fun withListener(listener: Listener, container: View, snackBarText: String,
                         settingsText: String): PermissionListener
    }

    interface PermissionListener {

        fun check()
    }

    interface Listener {

        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionRationaleShouldBeShown()
    }
}
