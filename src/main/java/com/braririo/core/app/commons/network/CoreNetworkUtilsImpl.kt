/*
 * Answers network questions using Android's ConnectivityManager and PowerManager, with either the
 * app-wide context from CoreManager.contextLambda or a context the caller passes in. When
 * CoreManager.testMode is on, isInternetAvailable returns the CoreManager.withConnection flag
 * instead of querying the system. isConnected calls isDozing first, so an idle device that is
 * still under battery optimization reports no connection even when a network is active.
 * isNoConnectionError sorts exceptions by type only and holds no state.
 */
package com.braririo.core.app.commons.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import com.braririo.core.CoreManager
import com.braririo.kosmo.isNotNull
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CoreNetworkUtilsImpl : CoreNetworkUtils {

    override fun isInternetAvailable(): Boolean =
        if (CoreManager.testMode)
            CoreManager.withConnection
        else {
            // The nullable cast makes a missing service yield false instead of throwing.
            // activeNetworkInfo is read twice: once for the null check and once for isConnected.
            val connectivityManager =
                CoreManager.contextLambda().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager != null && connectivityManager.activeNetworkInfo.isNotNull() && connectivityManager.activeNetworkInfo!!.isConnected
        }

    override fun isWiFiConnected() : Boolean = (CoreManager.contextLambda().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.isConnected
    override fun isDozing(context: Context): Boolean {
        // Device idle mode and the battery-optimization exemption exist only from API 23 (M), so
        // older devices are never treated as dozing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isDeviceIdleMode &&
                    !powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } else {
            false
        }
    }

    override fun isConnected(context: Context): Boolean {
        val dozing = isDozing(context)
        if (dozing) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as connected here, whereas isInternetAvailable
        // requires isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Null gives false. Subclasses of the three exception types also match, because the check uses
     * is.
     */
    override fun isNoConnectionError(throwable: Throwable?) =
        throwable != null && (throwable is ConnectException
                || throwable is SocketTimeoutException
                || throwable is UnknownHostException)
}
