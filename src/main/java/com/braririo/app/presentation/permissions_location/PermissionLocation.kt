/*
 * Declares the callback that delivers the outcome of a location permission request.
 */
package com.braririo.app.presentation.permissions_location

interface PermissionLocation {

    interface Callback {

        fun onPermissionGranted()

        fun onPermissionDenied()

        fun onPermissionRationaleShouldBeShown()
    }
}
