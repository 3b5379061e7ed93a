/*
 * Opens a menu page from its URL slug. `setup` asks the view model for the page with that slug.
 * `processMenu` stores the result and then asks for the page's parent by `parentId`. When the
 * parent arrives, the same method passes both pages to `handleData`. The matched page is then
 * shown in one of four ways: it is handed to the what-to-see screen, shown as a list of its
 * options, or shown as a final page; if no page has the slug, the slug opens as an external web
 * page.
 */
package com.braririo.modules.guide_pages.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.commons.urlUtils
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.braririo.modules.final_page.presentation.FinalPageFragment
import com.braririo.modules.guide_pages.domain.SearchMenuPageViewModel
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class GuidePageFromSearchActivity : BaseActivity() {

    companion object {
        private const val KEY_SLUG = "KEY_SLUG"
        private const val KEY_FROM_WHAT_TO_SEE = "KEY_FROM_WHAT_TO_SEE"
        private const val KEY_SWIPE_ENABLED = "KEY_SWIPE_ENABLED"

        /**
         * This overload leaves swipe enabled.
         */
        fun getCallingIntent(
            context: Context, slug: String, fromWhatToSee: Boolean
        ) = getCallingIntent(context, slug, fromWhatToSee, true)

        fun getCallingIntent(
            context: Context, slug: String, fromWhatToSee: Boolean, swipeEnabled: Boolean
        ) = context.let {
            val mainUrl = string(R.string.url_inicio)
            var newSlug = slug

            // The slug is made an absolute URL by adding the base URL without its trailing slash.
            // For example, base `B/` and slug `page` give `B/page`. The test is `contains`, not a
            // prefix check, so any slug that holds the base URL anywhere is kept as it is.
            if(!slug.contains(mainUrl)) {
                newSlug = "${mainUrl.removeSuffix("/")}/$slug"
            }

            Intent(it, GuidePageFromSearchActivity::class.java).apply {
                putExtra(KEY_SLUG, newSlug)
                putExtra(KEY_FROM_WHAT_TO_SEE, fromWhatToSee)
                putExtra(KEY_SWIPE_ENABLED, swipeEnabled)
            }
        }
    }

    private val searchMenuPageViewModel: SearchMenuPageViewModel by lazyViewModel()

    private var slug = ""
    private var fromWhatToSee = false
    /**
     * Stays null until the parent result arrives; `processMenu` uses it to tell whether the parent
     * is already known.
     */
    private var parentMenuPage: MenuGuidePageModel? = null

    /**
     * Set only for the page whose slug matches. `processMenu` checks `isInitialized` so that
     * `handleData` waits until both pages are known.
     */
    private lateinit var selectedMenuPage: MenuGuidePageModel

    override fun getActivityLayout() = R.layout.activity_guide_page

    override fun setup() {
        slug = getExtraString(KEY_SLUG).orEmpty()
        fromWhatToSee = getExtraBoolean(KEY_FROM_WHAT_TO_SEE)

        // Only `SUCCESS` is acted on, and `data` is taken as non-null in that case; any other
        // status is ignored.
        searchMenuPageViewModel.parentMenuPage.observe(this, Observer { menu ->
            if (menu.status == Status.SUCCESS) {
                processMenu(menu.data!!)
            }
        })

        searchMenuPageViewModel.childMenuPage.observe(this, Observer { menu ->
            if (menu.status == Status.SUCCESS) {
                processMenu(menu.data!!)
            } else if (menu.status == Status.ERROR_DB) {
                // No menu page has this slug, so it opens as an external web page, as handleData
                // does for a page without a parent.
                navigator.navigateToExternalWeb(this, slug)
                finish()
            }
        })

        // Starts the chain; the parent request can only follow, because its id comes from this
        // result.
        searchMenuPageViewModel.setChildMenuPageSelected(slug)
    }

    private fun processMenu(menu: MenuGuidePageModel) {
        // The two results are told apart by slug. The page with a matching slug is the selected
        // page, and any other page is taken as its parent.
        if (slug == menu.slug) {
            selectedMenuPage = menu

            // Covers both arrival orders, so `handleData` runs once both pages are known.
            if (parentMenuPage != null) {
                handleData(parentMenuPage, selectedMenuPage)
            } else {
                searchMenuPageViewModel.setParentMenuPageSelected(selectedMenuPage.parentId)
            }
        } else {
            parentMenuPage = menu

            if (::selectedMenuPage.isInitialized) {
                handleData(parentMenuPage, selectedMenuPage)
            }
        }
    }

    private fun showParentPageFragment(parent: MenuGuidePageModel) = setFragment(
        R.id.containerInformation, GuidePageFragment.newInstance(parent)
    )

    private fun showFinalPageFragment(
        parent: MenuGuidePageModel, optionSelected: MenuGuidePageModel
         ,swipeEnabled: Boolean
    ) = setFragment(
        R.id.containerInformation,
        FinalPageFragment.newInstance(parent, optionSelected, swipeEnabled)
    )

    private fun handleData(parent: MenuGuidePageModel?, optionSelected: MenuGuidePageModel) {
        // With no parent, the slug is opened as an external web page and the activity closes.
        if (parent != null) {
            obtainMenuGuidePageSelected(parent, optionSelected)
        } else {
            navigator.navigateToExternalWeb(this, slug)
            finish()
        }
    }

    // Walks the option tree recursively until the page matching the slug is found
    private fun obtainMenuGuidePageSelected(
        parent: MenuGuidePageModel, option: MenuGuidePageModel
    ) {
        // The first call passes the selected page, whose slug matched in `processMenu`, so it
        // normally matches at once. `forEach` does not stop after a match, so every matching
        // option deeper in the tree would also be shown.
        if (option.slug == slug) {
            showGuidePage(parent, option)
        } else if (option.hasOptions()) {
            option.options!!.forEach { optionChildren ->
                obtainMenuGuidePageSelected(option, optionChildren)
            }
        }
    }

    private fun showGuidePage(
        parent: MenuGuidePageModel, optionMenuPageSelected: MenuGuidePageModel
    ) {
        // The parent's slug is compared with the base URL (no trailing slash) followed by `/` and
        // the what-to-see relative path. If that matches and the activity was not opened from
        // what-to-see, control passes to that screen with the selected slug and this activity
        // closes.
        if (!fromWhatToSee && parent.slug == "${
                urlUtils.removeEndSlash(string(R.string.url_inicio))
            }/${string(R.string.relative_url_what_to_see)}") {

            navigator.navigateToWhatToSee(this, parent, optionMenuPageSelected.slug)
            finish()
        } else when {
            // A selected page that has options is shown as a list; a page without options is shown
            // as a final page beside its parent.
            optionMenuPageSelected.hasOptions() -> {
                showParentPageFragment(optionMenuPageSelected)
            }
            else -> {
                showFinalPageFragment(parent, optionMenuPageSelected, obtainSwipeEnabled())
            }
        }
    }

    /**
     * Swipe defaults to enabled when the extra is missing.
     */
    private fun obtainSwipeEnabled() = getExtraBoolean(KEY_SWIPE_ENABLED, true)

}
