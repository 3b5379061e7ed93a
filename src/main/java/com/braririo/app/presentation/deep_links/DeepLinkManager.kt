/*
 * Reads a deep link URI from the launching intent's extras, routes on the path parameters from the
 * WebDeepLinkSpec patterns, and reports the link to analytics. setup() is the entry point. Without
 * a URI it goes home and finishes; otherwise openDeepLink picks a branch from paramA and paramB
 * and passes the intent extras to the navigator. The activity finishes itself in onStop, so it
 * ends once another screen covers it.
 */
package com.braririo.app.presentation.deep_links

import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.presentation.activities.DefaultActivity

@WebDeepLinkSpec(
    [
        "",
        "/",
        "/{paramA}",
        "/{paramA}/",
        "/{paramA}/{paramB}",
        "/{paramA}/{paramB}/",
    ]
)
/**
 * A class that handles deep links in the application. It extends DefaultActivity and overrides the activity layout and sets up the
 * application loading data from deepLink.
 *
 */
class DeepLinkManager : DefaultActivity() {

    override val activityLayout: Int = R.layout.activity_container_fragment

    override fun setup() {
        handleDeepLink()
    }

    private fun handleDeepLink() {
        val deeplink = getExtraString("deep_link_uri")

        if (deeplink != null) {
            openDeepLink(deeplink)
            CoreManager.analytics.send(Params.CustomType.DEEP_LINK, deeplink)
        } else {
            navigateToHome()
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun openDeepLink(deeplink: String) {

        // Missing parameters default to "", so the when branches below never compare against null.
        val paramA = getExtraString("paramA", "")
        val paramB = getExtraString("paramB", "")
        val extras = intent.extras

        if (extras != null) {

            // paramA is matched against string resources, so routing follows the resource values
            // rather than fixed literals.
            when (paramA) {
                getString(R.string.activities_default_lower) -> {
                    when (paramB) {
                        "",
                        -> {
                            navigator.navigateToHome(this, extras)
                        }

                        else -> {
                            navigator.navigateToHome(this, extras)
                        }
                    }
                }

                getString(R.string.transfers_default_lower) -> {
                    navigator.navigateToHome(this, extras)
                }

                else -> {
                    navigator.navigateToHome(this, extras)
                }
            }
        } else {
            // With no extras there is nothing to forward, so this uses the plain home navigation,
            // which also finishes.
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        navigator.navigateToHome(this)
        finish()
    }
}
