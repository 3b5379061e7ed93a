/*
 * Declares checks for connectivity, device idle state and network-failure exceptions, so callers
 * can test network state through one interface.
 */
package com.braririo.core.app.commons.network

import android.content.Context

interface CoreNetworkUtils {
    fun isWiFiConnected(): Boolean

    fun isInternetAvailable(): Boolean
    fun isDozing(context: Context): Boolean
    fun isConnected(context: Context): Boolean
    fun isNoConnectionError(throwable: Throwable?): Boolean
}
