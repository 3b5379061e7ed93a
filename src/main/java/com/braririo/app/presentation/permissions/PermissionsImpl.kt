/*
 * Implements every stage of the permission chain in one object, so each builder call stores Dexter
 * state in a field and returns this for the next call. The order with, withPermission,
 * withListener, check must be kept, since each step dereferences the field set by the step before
 * it. Results reach the caller's Listener, while a snackbar with a settings button is shown on
 * denial.
 */
package com.braririo.app.presentation.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener

class PermissionsImpl(private val activity: Activity) : Permissions, Permissions.PermissionInstance,
        Permissions.PermissionName, Permissions.PermissionListener {

    /**
     * Builder stages held between calls; each stays null until its step runs, and calling a later
     * step while its stage is still null throws.
     */
    private var dexterInitialization: DexterBuilder.Permission? = null
    private var dexterListener: DexterBuilder.SinglePermissionListener? = null
    private var listener: Permissions.Listener?= null
    private var dexterBuilder: DexterBuilder? = null

    // The passed activity is not used; Dexter is always started with the constructor's activity
    override fun with(activity1: Activity): Permissions.PermissionInstance {
        dexterInitialization = Dexter.withActivity(this.activity)
        return this
    }

    override fun withPermission(permission: String): Permissions.PermissionName {
        dexterListener = dexterInitialization!!.withPermission(permission)
        return this
    }

    override fun withListener(listener: Permissions.Listener, container: View, snackBarText: String, settingsText: String): Permissions.PermissionListener {
        // Shown only on denial; it offers a button that opens the app settings, and its shown and
        // dismissed callbacks do nothing.
        val snackBarListener = SnackbarOnDeniedPermissionListener.Builder
                .with(container, snackBarText)
                .withOpenSettingsButton(settingsText)
                .withCallback(object : Snackbar.Callback() {
                    override fun onShown(snackbar: Snackbar?) {}

                    override fun onDismissed(snackbar: Snackbar?, event: Int) {}
                })
                .build()

        // Dexter passes each result to both listeners, so the caller is notified and the denial
        // snackbar still appears.
        val compositeListener = CompositePermissionListener(
                object : com.karumi.dexter.listener.single.PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        listener.onPermissionGranted()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        listener.onPermissionDenied()
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest,
                            token: PermissionToken) {
                        // The system prompt is resumed before the caller hears of the rationale,
                        // so the caller is not expected to continue the request itself.
                        token.continuePermissionRequest()
                        listener.onPermissionRationaleShouldBeShown()
                    }
                },
                snackBarListener)

        // Replaces any earlier builder, so check runs the most recently configured request.
        dexterBuilder = dexterListener!!.withListener(compositeListener)
        return this
    }

    override fun check() {
        dexterBuilder!!.check()
    }

    override fun isLocationPermissionGranted() = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun requestLocationPermission() {

    }

    /**
     * Reads the current grant state without prompting; true only when the result is
     * PERMISSION_GRANTED.
     */
    private fun isPermissionGranted(permission: String): Boolean {
        return PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(activity, permission)
    }

    companion object {

        private const val PERMISSION_REQUEST = 5000
    }
}
