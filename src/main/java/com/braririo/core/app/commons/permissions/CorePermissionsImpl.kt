/*
 * Builds a single-permission request on Dexter through a fluent chain. with stores the activity
 * builder, withPermission picks the permission, withListener attaches the listeners and check
 * launches the request. Each step reads the field set by the step before it with !!, so calling
 * them out of order throws NullPointerException. The chain state lives in this object's fields, so
 * one instance holds one request at a time and a new with call starts over. Results go to the
 * caller's Permissions.Listener, and a denial also shows a Snackbar with an open-settings button
 * labelled settingsText.
 */
package com.braririo.core.app.commons.permissions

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

open class CorePermissionsImpl : Permissions,
    Permissions.PermissionInstance,
    Permissions.PermissionName,
    Permissions.PermissionListener {

    private var dexterInitialization: DexterBuilder.Permission? = null
    private var dexterListener: DexterBuilder.SinglePermissionListener? = null
    private var dexterBuilder: DexterBuilder? = null
    private var listener: Permissions.Listener? = null

    override fun with(activity: Activity): Permissions.PermissionInstance {
        dexterInitialization = Dexter.withActivity(activity)
        return this
    }

    override fun withPermission(permission: String): Permissions.PermissionName {
        dexterListener = dexterInitialization!!.withPermission(permission)
        return this
    }

    override fun withListener(
        listener: Permissions.Listener,
        container: View,
        snackBarText: String,
        settingsText: String
    ): Permissions.PermissionListener {

        // Adapts Dexter's callbacks to the caller's listener. That listener takes no arguments, so
        // the response objects are dropped.
        val dexterPermissionListener = object : com.karumi.dexter.listener.single.PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                listener.onPermissionGranted()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                listener.onPermissionDenied()
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest, token: PermissionToken
            ) {
                // The request is continued before the caller is told. The system dialog therefore
                // appears without waiting for the app to show a rationale.
                token.continuePermissionRequest()
                listener.onPermissionRationaleShouldBeShown()
            }
        }

        val snackBarPermissionListener = SnackbarOnDeniedPermissionListener.Builder
            .with(container, snackBarText)
            .withOpenSettingsButton(settingsText)
            .withCallback(object : Snackbar.Callback() {
                // Both callback bodies are empty, so the Snackbar's show and dismiss events
                // trigger nothing.
                override fun onShown(sb: Snackbar?) {

                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {

                }
            })
            .build()

        // Every Dexter event is passed to both listeners. The Snackbar listener reacts only to a
        // denial.
        val compositeListener =
            CompositePermissionListener(dexterPermissionListener, snackBarPermissionListener)
        dexterBuilder = dexterListener!!.withListener(compositeListener)
        return this
    }

    override fun check() {
        dexterBuilder!!.check()
    }

    /**
     * Reads the current grant state without requesting anything, using the fine-location name from
     * Permissions.LOCATION.
     */
    override fun isLocationPermissionGranted(activity: Activity) =
        isPermissionGranted(activity, Permissions.LOCATION)

    private fun isPermissionGranted(activity: Activity, permission: String) =
        ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED

}
