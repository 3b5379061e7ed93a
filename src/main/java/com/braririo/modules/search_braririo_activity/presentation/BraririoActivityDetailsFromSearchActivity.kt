/*
 * Provides the screen that shows an activity picked from search, tying the core base class to this
 * module's search view model and navigator. The view model getter fetches a
 * SearchBraririoActivityViewModel scoped to this activity from the provider, and the base class
 * calls back into openBraririoActivityDetailsActivity or openSplash. Each getCallingIntent
 * overload builds the launch intent, storing the slug under KEY_SLUG and, in the three-argument
 * form, the affiliate id too.
 */
package com.braririo.modules.search_braririo_activity.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.braririo.app.commons.navigator
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.search_braririo_activity.domain.CoreAbsSearchBraririoActivityViewModel
import com.braririo.core.modules.search_braririo_activity.presentation.CoreAbsBraririoActivityDetailsFromSearchActivity
import com.braririo.modules.search_braririo_activity.domain.SearchBraririoActivityViewModel

class BraririoActivityDetailsFromSearchActivity : CoreAbsBraririoActivityDetailsFromSearchActivity() {

    // Resolved from the ViewModel provider on every access; assignments are ignored.
    override var searchBraririoActivityViewModel: CoreAbsSearchBraririoActivityViewModel
        get() = ViewModelProviders.of(this).get(SearchBraririoActivityViewModel::class.java)
        set(value) {}

    /**
     * Passes the chosen LocalActivityModel to the navigator, which opens the full details screen
     * for it.
     */
    override fun openBraririoActivityDetailsActivity(
        it: LocalActivityModel
    ) = navigator.navigateToBraririoActivityDetails(this, it)

    override fun openSplash() {
        navigator.navigateSplash(this)
        // Closes this screen after starting the splash so it does not stay behind it on the back
        // stack.
        finish()
    }

    companion object {
        private const val KEY_PARAM_CITY = "city"
        private const val KEY_SLUG = "KEY_SLUG"
        private const val KEY_ID_AFFILIATE = "KEY_ID_AFFILIATE"
        private const val KEY_PARAM_LANGUAGE = "language"
        private const val KEY_PARAM_ACTIVITY = "activity"

        fun getCallingIntent(
            context: Context,
            slug: String
        ): Intent {
            val intent = Intent(context, BraririoActivityDetailsFromSearchActivity::class.java)

            var newSlug = slug
            // Only one trailing slash is removed, so "tour/" becomes "tour" but "tour//" becomes
            // "tour/".
            if (slug.endsWith("/")) newSlug = slug.substring(0, slug.length - 1)
            intent.putExtra(KEY_SLUG, newSlug)

            return intent
        }

        fun getCallingIntent(
            context: Context,
            slug: String,
            idAffiliate: String
        ): Intent {
            val intent = Intent(context, BraririoActivityDetailsFromSearchActivity::class.java)

            var newSlug = slug
            if (slug.endsWith("/")) newSlug = slug.substring(0, slug.length - 1)
            intent.putExtra(KEY_SLUG, newSlug)

            // Only this overload sets KEY_ID_AFFILIATE; an intent from the two-argument form
            // carries no affiliate extra.
            intent.putExtra(KEY_ID_AFFILIATE, idAffiliate)

            return intent
        }
    }

}
