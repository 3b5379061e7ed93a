/*
 * Wires the rows of a profile screen to click handlers. Each of the eight RelativeLayout rows
 * found in the given view either opens a destination through CoreManager.navigator or, for
 * currency, calls back to the caller. The public Fragment extension passes the hosting activity to
 * the private Activity-based wiring. updateCurrency writes a value into the tvCurrentCurrency
 * TextView.
 */
package com.braririo.core.modules.user.presenter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.kosmo.on
import com.braririo.kosmo.string

fun <T, V : View> T.commonProfile(
    view: V, urlPlayStore: String, urlShareAppDynamicLink: String, currencyChange: () -> Unit
)
        where T : Fragment, T : CommonProfileImpl {
    // When the fragment is not attached, activity is null, so no listeners are set.
    activity?.let { commonProfile(it, view, urlPlayStore, urlShareAppDynamicLink, currencyChange) }
}

fun <T> T.updateCurrency(value: Any)
        where T : Fragment, T : CommonProfileImpl {
    // This is skipped when the fragment has no view, and value is shown through toString, so any
    // type can be passed.
    view?.let {
        R.id.tvCurrentCurrency.on<TextView>(it).text = value.toString()
    }
}

private fun <T : Activity, V : View> commonProfile(
    activity: T, view: V, urlPlayStore: String, urlShareAppDynamicLink: String, currencyChange: () -> Unit
) {
    // Each row is looked up by id inside view and typed as RelativeLayout.
    val containerGift: RelativeLayout = R.id.containerGift.on(view)
    val containerHelp: RelativeLayout = R.id.containerHelp.on(view)
    val containerHowWorks: RelativeLayout = R.id.containerHowWorks.on(view)
    val containerTermsOfUse: RelativeLayout = R.id.containerTermsOfUse.on(view)
    val containerPrivacyPolicy: RelativeLayout = R.id.containerPrivacyPolicy.on(view)
    val containerValueUs: RelativeLayout = R.id.containerValueUs.on(view)
    val containerShareApp: RelativeLayout = R.id.containerShareApp.on(view)
    val containerCurrency: RelativeLayout = R.id.containerCurrency.on(view)

    // Each listener acts only when the clicked view is a RelativeLayout.
    containerHelp.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigateToDefaultWeb(
                activity, R.string.url_contact.string(), R.string.help.string()
            )
        }
    }

    containerGift.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigateToGiftWebView(
                activity
            )
        }
    }

    containerHowWorks.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigatorTutorial(
                activity, showAgain = true
            )
        }
    }

    containerTermsOfUse.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigateToDefaultWeb(
                activity, R.string.url_terms.string(), R.string.my_profile_item_tems.string()
            )
        }
    }

    containerPrivacyPolicy.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigateToPrivacyPolicy(activity)
        }
    }

    containerValueUs.setOnClickListener {
        if (it is RelativeLayout) {
            CoreManager.navigator.navigateOpenAppMarket(activity, R.string.url_id_app_store)
        }
    }

    // The lambda parameter named view shadows the outer view argument inside this listener.
    containerShareApp.setOnClickListener { view ->
        if (view is RelativeLayout) {
            // The share is logged to analytics, using the same dynamic link URL, before the share
            // sheet opens.
            CoreManager.analytics.logShare(urlShareAppDynamicLink, Params.Share.ContentType.APP)
            CoreManager.navigator.shareUrl(
                activity, urlShareAppDynamicLink, R.string.my_profile_share_app.string()
            )
        }
    }

    // Currency selection is left to the caller, which can then show the choice with
    // updateCurrency.
    containerCurrency.setOnClickListener {
        if (it is RelativeLayout) {
            currencyChange.invoke()
        }
    }
}
