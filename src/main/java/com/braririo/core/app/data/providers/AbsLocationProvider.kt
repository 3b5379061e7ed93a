/*
 * Declares per-activity location tracking: registering and cleaning support, starting or stopping
 * tracking with a lambda-configured request, and preparing or stopping updates.
 */
package com.braririo.core.app.data.providers

import com.braririo.core.app.presentation.BaseActivity

interface AbsLocationProvider<L> {

    fun <T : BaseActivity> locationProviderSupport(activity: T)
    fun <T : BaseActivity> cleanLocationProviderSupport(activity: T)

    fun <T : BaseActivity> prepareUpdates(activity: T, locationRequest: L)
    fun <T : BaseActivity> startTrack(activity: T, options: (L) -> Unit)
    fun <T : BaseActivity> stopTrack(activity: T)
    fun <T : BaseActivity> stopUpdates(activity: T)
}
