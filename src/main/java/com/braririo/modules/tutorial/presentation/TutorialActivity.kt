/*
 * Shows the tutorial pages in a swipeable pager with page dots and binds a bottom navigation bar
 * to that same pager. setup fills the toolbar texts first and then configures the pager and the
 * bar. The dots layout holds a skip button and a finish button, and a page-change callback keeps
 * only one of them visible. Skip is shown on every page except the last, and finish only on the
 * last. Either button closes the tutorial.
 */
package com.braririo.modules.tutorial.presentation

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.braririo.R
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.core.app.commons.extensions.goneFastAnimated
import com.braririo.core.app.commons.extensions.showFastAnimated
import com.braririo.core.app.components.BottomNavigation
import com.braririo.core.app.components.ItemBottomNavigation
import com.braririo.core.app.components.SimpleViewPager
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.string
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.transfers.presentation.TransfersFragment
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

class TutorialActivity : DefaultActivity() {

    companion object {
        fun getCallingIntent(context: Context): Intent = Intent(context, TutorialActivity::class.java)
    }

    /**
     * The views are looked up on first access rather than at construction, because the activity
     * has no view hierarchy when its fields are initialized.
     */
    private val tvToolbarLogo by lazy(LazyThreadSafetyMode.NONE) { R.id.tvToolbarLogo.of<TextView>(this) }
    private val tvToolbarCityName by lazy(LazyThreadSafetyMode.NONE) { R.id.tvToolbarCityName.of<TextView>(this) }
    private val viewPagerMain by lazy { R.id.viewPagerMain.of<SimpleViewPager>(this) }
    private val bottomNavigation by lazy { R.id.bottomNavigation.of<BottomNavigation>(this) }

    override val activityLayout = R.layout.activity_tutorial

    override fun setup() {

        initToolbar()
        initTutorialFragments(GuideFragment::class)
    }

    //------------------------------------------------------------------------------------------------------------------
    // TOOLBAR
    //------------------------------------------------------------------------------------------------------------------

    private fun initToolbar() {

        // The string resource holds markup, so it is rendered through Html.fromHtml rather than
        // set as plain text.
        tvToolbarLogo.text = Html.fromHtml(getString(R.string.special_code_guide_logo))
        // A name such as "SAN JOSE" becomes "san jose", then "San jose", then "Sanjose", because
        // only the first letter is capitalized before the spaces are removed.
        tvToolbarCityName.text = string(R.string.city_name).toLowerCase().capitalize().replace(" ","")
    }

    //------------------------------------------------------------------------------------------------------------------
    // TUTORIAL FRAGMENTS
    //------------------------------------------------------------------------------------------------------------------

    private fun <T : CoreBaseFragment> initTutorialFragments(
            startIn: KClass<T>,
            showAgain: Boolean = false) {

                // The pager receives the fragment list from GuidesFragmentManager and gets
                // scrolling, dragging and a dots layout whose container is passed to the setup
                // lambda.
                viewPagerMain
                        .withFragments(GuidesFragmentManager.tutorialFragments)
                        .withScroll()
                        .withDrag()
                        .withDots(R.layout.tutorial_view, { container ->

                            val btSkipTutorial = R.id.btnSkipTutorial.on<Button>(container)
                            val btnFinishTutorial = R.id.btnFinishTutorial.on<Button>(container)

                            // The initial state matches the non-last branch of the page-change
                            // callback below: skip is visible and finish is hidden.
                            btnFinishTutorial.goneFastAnimated()
                            btSkipTutorial.showFastAnimated()

                            // Both buttons share one listener, and it finishes the activity, so
                            // skipping and finishing have the same effect.
                            listOf(btSkipTutorial, btnFinishTutorial).forEach { button ->

                                button.setOnClickListener { view ->
                                    if (view is Button) {
                                        finish()
                                    }
                                }
                            }

                        })
                        .withViewPageChange { container, _, _, isLast ->

                            if (!isLast) {
                                // Finish is hidden on any page before the last, so the user can
                                // only skip there.
                                R.id.btnSkipTutorial.of<View>(container).showFastAnimated()
                                R.id.btnFinishTutorial.of<View>(container).goneFastAnimated()

                            } else {
                                R.id.btnSkipTutorial.of<View>(container).goneFastAnimated()
                                R.id.btnFinishTutorial.of<View>(container).showFastAnimated()
                            }
                        }

                // The bar is bound after the pager is configured, and the built item list is
                // spread into the vararg.
                bottomNavigation
                        .withItems(true, *buildBottomButtons().toTypedArray())
                        .withViewPager(viewPagerMain)
    }

    private fun buildBottomButtons(): List<ItemBottomNavigation<out CoreBaseFragment>> {

        // The four fixed items appear in this order: guides, activities, map, profile.
        val buttonsList = mutableListOf<ItemBottomNavigation<out CoreBaseFragment>>(
                ItemBottomNavigation("guides", R.drawable.ic_guides, R.string.guide, isFromTutorial = true),
                ItemBottomNavigation("activities", R.drawable.ic_activities, R.string.activities, isFromTutorial = true),
                ItemBottomNavigation("map", R.drawable.ic_map_ic_noun_467790, R.string.map, isFromTutorial = true),
                ItemBottomNavigation("profile", R.drawable.ic_my_account, R.string.tutorial_title_page_5, isFromTutorial = true)
                )

        // When transfers exist, the transfers item is inserted at index 2, so the order becomes
        // guides, activities, transfers, map, profile, five items in all.
        if (GuidesFragmentManager.hasTransfers) {
            buttonsList.add(
                    2,
                    ItemBottomNavigation("transfers", R.drawable.ic_traslados, R.string.transfers, 2, TransfersFragment::class))
        }

        // toList returns a read-only copy of the mutable list.
        return buttonsList.toList()
    }
}
