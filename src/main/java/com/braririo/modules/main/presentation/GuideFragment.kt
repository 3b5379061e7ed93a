/*
 * Shows a grid of guide menu pages that slides up over a city title, a "where to go" block and a
 * nearby link, and slides back down again. setupLayout binds the views, builds a three-column grid
 * with dividers and a span rule, wires the clicks and then starts observing ListMenuPageViewModel.
 * guidesSwitcher is the one toggle for the whole screen: the `showed` flag picks which set of
 * animations runs. Clicks, back presses, the first layout pass and new menu data all call it. A
 * registered OnMenuItemsListener is told about each expand and collapse, and collapsing casts the
 * host activity to MainActivity.
 */
package com.braririo.modules.main.presentation

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.app.commons.navigator
import com.braririo.core.app.commons.extensions.goneAnimated
import com.braririo.core.app.commons.extensions.showAnimated
import com.braririo.core.app.components.observeList
import com.braririo.core.app.components.viewModel
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.on
import com.braririo.kosmo.spanSize
import com.braririo.kosmo.string
import com.braririo.kosmo.toPxIn
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.main.domain.ListMenuPageViewModel

internal class GuideFragment : CoreBaseFragment() {

    private lateinit var cityTitle: RelativeLayout
    private lateinit var tvCityNameMain: TextView
    private lateinit var containerMenuItems: ViewGroup
    private lateinit var containerFragmentGuide: ViewGroup
    private lateinit var recyclerItemGuide: RecyclerView
    private lateinit var guidesContent: LinearLayout
    private lateinit var whereToGo: LinearLayout
    private lateinit var containerNearBy: LinearLayout
    private lateinit var tvStampTopDestinations: TextView

    private var onMenuItemsExpandListener: OnMenuItemsListener? = null

    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Starts empty, so the first non-empty list from the view model always differs in size and is
     * applied.
     */
    private var listMenuPage: List<MenuGuidePageModel> = ArrayList()
    private val imgChevronMenuItems: ImageView by R.id.imgChevronMenuItems.lazyOn(this)

    private val duration = 300L
    private val titleTranslationY = 200f
    /**
     * True while the menu container is expanded; onBackPressed reads it to collapse instead of
     * finishing.
     */
    private var showed = false
    private lateinit var adapter: GuideItemsAdapter
    /**
     * Makes sure the collapse after the first layout pass happens only once.
     */
    private var isFirstTimeExecuted = false

    override fun onCreateFragment() = withViews(R.layout.fragment_guide)

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        cityTitle = on(R.id.cityTitle, view)
        tvCityNameMain = on(R.id.tvCityNameMain, view)
        // Lowercases the whole string and then uppercases only its first character, so "ABC CITY"
        // becomes "Abc city".
        tvCityNameMain.text = string(R.string.city_name).toLowerCase().capitalize()
        guidesContent = on(R.id.guidesContent, view)
        guidesContent.setOnClickListener {
            guidesSwitcher()
        }
        whereToGo = on(R.id.whereToGo, view)
        containerNearBy = on(R.id.containerNearby, view)
        containerNearBy.setOnClickListener {
            activity?.let { activity ->
                navigator.navigateToNearby(activity)
            }
        }
        tvStampTopDestinations = on(R.id.tvStampTopDestinations, view)
        // The resource is parsed as HTML, so any markup in it is shown as styled text rather than
        // shown literally.
        tvStampTopDestinations.text = Html.fromHtml(string(R.string.special_code_stamp_top_destinations))
        containerMenuItems = on(R.id.containerMenuItems, view)
        containerFragmentGuide = on(R.id.containerFragmentGuide, view)
        // A tap on the outer container passes false, which always expands the menu whatever its
        // current state.
        containerFragmentGuide.setOnClickListener {
            guidesSwitcher(false)
        }
        imgChevronMenuItems.setOnClickListener {
            guidesSwitcher()
        }
        recyclerItemGuide = on(R.id.recyclerItemGuide, view)
        // Passes true, which always collapses, even if the menu is already collapsed.
        recyclerItemGuide.setOnClickListener {
            guidesSwitcher(true)
        }
        gridLayoutManager = GridLayoutManager(recyclerItemGuide.context, 3)
        // A lone item in the last row takes the whole row
        gridLayoutManager.spanSize {
            // With 7 pages, 7 % 3 == 1, so index 6 gets span 3. With 8 pages, 8 % 3 == 2, so every
            // item keeps span 1.
            if (it == (listMenuPage.size) - 1 && listMenuPage.size % 3 == 1) {
                3
            } else {
                1
            }
        }


        // A VERTICAL decoration draws lines between rows, and the HORIZONTAL one below draws lines
        // between columns, together forming the grid lines.
        val horizontalDecoration = DividerItemDecoration(recyclerItemGuide.context, DividerItemDecoration.VERTICAL)
        val horizontalDivider = ContextCompat.getDrawable(recyclerItemGuide.context, R.drawable.background_divider_item_decoration)!!
        horizontalDecoration.setDrawable(horizontalDivider)
        recyclerItemGuide.addItemDecoration(horizontalDecoration)

        val verticalDecoration = DividerItemDecoration(recyclerItemGuide.context, DividerItemDecoration.HORIZONTAL)
        val verticalDivider = ContextCompat.getDrawable(recyclerItemGuide.context, R.drawable.background_divider_item_decoration)!!
        verticalDecoration.setDrawable(verticalDivider)
        recyclerItemGuide.addItemDecoration(verticalDecoration)

        recyclerItemGuide.layoutManager = gridLayoutManager
        recyclerItemGuide.setHasFixedSize(true)

        adapter = GuideItemsAdapter(context!!)
        // The position indexes listMenuPage, so the adapter's data and listMenuPage must hold the
        // same list. The page slug chooses between the what-to-see screen and the generic guide
        // page.
        adapter.setOnClickListener { position ->
            val menuGuidePageModel = listMenuPage[position]
            if (GuidesFragmentManager.isWhatToSee(menuGuidePageModel.slug)) openWhatToSee(menuGuidePageModel) else openGuidePage(menuGuidePageModel)
        }
        recyclerItemGuide.adapter = adapter

        initMenuPageViewModel()

    }

    override fun onBackPressed() {
        if (showed) {
            guidesSwitcher()
        } else {
            activity?.finish()
        }
    }

    private fun initMenuPageViewModel() {
        observeList<ListMenuPageViewModel, MenuGuidePageModel, List<MenuGuidePageModel>, GuideFragment>(
            clazz = ListMenuPageViewModel::class,
            what = { it.getListMenuPage() },
            callback = { resource -> val menuPageList = resource.data ?: return@observeList
                if (menuPageList.size != listMenuPage.size) {
                    listMenuPage = menuPageList
                    guidesSwitcher()
                    adapter.setData(listMenuPage)
                } else {
                    (activity as MainActivity).inactiveItemGuideBottom()
                }
            })
        // Asks the view model to select the page named by the url_inicio string resource, which
        // drives the list observed above.
        viewModel<ListMenuPageViewModel> { it.setMenuPageSelected(string(R.string.url_inicio)) }

        // Runs once, after the menu container has been measured
        containerMenuItems.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Height is 0 until the container is measured, and collapsing moves the container
                // down by its own height, so it must wait. The listener then removes itself.
                if (containerMenuItems.height > 0 && !isFirstTimeExecuted) {
                    isFirstTimeExecuted = true
                    guidesSwitcher(true)
                    containerMenuItems.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * True runs the collapse branch and false runs the expand branch. The default is the current
     * state, so a call with no argument toggles.
     */
    internal fun guidesSwitcher(isShowed: Boolean = showed) {
        if (isShowed) {
            showed = false
            // Moves the chevron to the container's bottom edge. For example, a 600px container
            // with a 48px chevron gives 552px.
            imgChevronMenuItems.animate().translationY(containerMenuItems.height.toFloat() - imgChevronMenuItems.height).setDuration(duration)
            imgChevronMenuItems.goneAnimated(duration)
            // Translating by its full height pushes the container below its own bounds. Its
            // visibility is left unchanged, with only its alpha going to 0.
            containerMenuItems.animate().translationY(containerMenuItems.height.toFloat())
                    .alpha(0f)
                    .setDuration(duration)
            whereToGo.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .translationY(0f)
                    .setDuration(duration)
            cityTitle.animate().translationY(0f).setDuration(duration)

            containerNearBy.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(duration)

            onMenuItemsExpandListener?.collapse()
            (activity as MainActivity).inactiveItemGuideBottom()

        } else {
            showed = true
            // Lifts the chevron 24 dp, converted to pixels for the host activity's display.
            imgChevronMenuItems.animate().translationY(-24.toPxIn(baseActivity).toFloat()).setDuration(duration)
            imgChevronMenuItems.showAnimated(duration)
            // Made visible before the animation so the slide-in can be seen.
            containerMenuItems.visibility = View.VISIBLE
            containerMenuItems.animate().translationY(0f)
                    .alpha(1f)
                    .setDuration(duration)

            // The block shrinks to zero scale and moves up by its own height while the city title
            // rises by titleTranslationY pixels.
            whereToGo.animate().alpha(0f).scaleX(0f).scaleY(0f).translationY(-whereToGo.height.toFloat())
                    .setDuration(duration)
            cityTitle.animate().translationY(-titleTranslationY).setDuration(duration)

            containerNearBy.animate().alpha(0f).scaleY(0f).scaleX(0f).setDuration(duration)

            onMenuItemsExpandListener?.expand()
        }
    }


    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    internal fun onMenuItemsExpandListener(listener: OnMenuItemsListener) {
        onMenuItemsExpandListener = listener
    }

    interface OnMenuItemsListener {
        fun expand()
        fun collapse()

    }

    fun openGuidePage(menuGuidePageModel: MenuGuidePageModel) {
        // context!! throws if the fragment is no longer attached when a grid item is tapped.
        navigator.navigateToGuidePage(context!!, menuGuidePageModel)
    }

    fun openWhatToSee(menuGuidePageModel: MenuGuidePageModel) {
        navigator.navigateToWhatToSee(context!!, menuGuidePageModel)
    }

}
