/*
 * Gives view models two replaceable link handlers that find an Android context and pass a
 * completed URL to the app navigator. Each handler checks that a screen is attached and takes the
 * fragment's context before the activity's. It then completes the relative URL and navigates,
 * opening internal links as a guide page and external ones as a web page. Subclasses may replace
 * either lambda and must implement prepareUrl.
 */
package com.braririo.core.modules.urls.domain

import android.content.Context
import androidx.fragment.app.Fragment
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel

abstract class CoreUrlsViewModel : CoreBaseKtViewModel(){

    /**
     * Because && binds tighter than ||, an attached activity alone lets the handler proceed,
     * whatever state the fragment is in.
     */
    open var internalLink: (url: String) -> Unit = { url ->

        if (hasActivityAttached() || hasFragmentAttached() && !(fragmentGetter.invoke() as Fragment).isDetached) {

            val context: Context = if (hasFragmentAttached()) {
                (fragmentGetter.invoke() as Fragment).requireContext()
            } else {
                activityGetter.invoke() as Context
            }

            val completedUrl = CoreManager.urlUtils.getCompletedUrlFromRelative(url)
            CoreManager.navigator.navigateToGuidePageFromSearch(
                context,
                completedUrl,
                fromWhatToSee = false,
                swipeEnabled = true
            )
        }
    }
    /**
     * Uses the same guard and context choice as internalLink, but completes the URL through
     * coreUrlUtils instead of CoreManager.urlUtils.
     */
    open var externalLink: (url: String) -> Unit = { url ->
        if (hasActivityAttached() || hasFragmentAttached() && !(fragmentGetter.invoke() as Fragment).isDetached) {

            val context: Context = if (hasFragmentAttached()) {
                (fragmentGetter.invoke() as Fragment).requireContext()
            } else {
                activityGetter.invoke() as Context
            }

            CoreManager.navigator.navigateToExternalWeb(
                context, coreUrlUtils.getCompletedUrlFromRelative(url)
            )
        }
    }

    abstract fun prepareUrl(url: String)

}
