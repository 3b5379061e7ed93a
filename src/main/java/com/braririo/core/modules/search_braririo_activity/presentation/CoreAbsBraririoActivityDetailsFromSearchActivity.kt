package com.braririo.core.modules.search_braririo_activity.presentation

import com.braririo.core.R
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.search_braririo_activity.domain.CoreAbsSearchBraririoActivityViewModel

/**
 * Opens an activity reached by its slug (a link or a search): the activity is looked up and its
 * details are shown. When it cannot be found the app goes back to the splash.
 */
abstract class CoreAbsBraririoActivityDetailsFromSearchActivity : DefaultActivity() {

    companion object {
        private const val KEY_SLUG = "KEY_SLUG"
    }

    abstract var searchBraririoActivityViewModel: CoreAbsSearchBraririoActivityViewModel

    abstract fun openBraririoActivityDetailsActivity(it: LocalActivityModel)

    abstract fun openSplash()

    // An empty screen under the loading overlay while the activity is looked up.
    override fun getActivityLayout(): Int = R.layout.activity_braririo_activity_details_from_search

    override fun setup() {
        // The overlay stays up until the lookup gives a final status.
        setLoading(true)

        // A missing slug is passed as an empty string, not skipped.
        searchBraririoActivityViewModel.setSlug(getExtraString(KEY_SLUG).orEmpty()) { resource ->
            when (resource.status) {
                // LOADING leaves the overlay shown.
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    setLoading(false)
                    val activity = resource.data
                    if (activity != null) {
                        openBraririoActivityDetailsActivity(activity)
                        // Finishing after the details are opened takes this empty screen off the
                        // back stack. This is the only path that calls finish().
                        finish()
                    } else {
                        openSplash()
                    }
                }
                else -> {
                    setLoading(false)
                    openSplash()
                }
            }
        }
    }
}
