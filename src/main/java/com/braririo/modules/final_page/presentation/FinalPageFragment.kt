/*
 * Shows the options of a parent guide menu as swipeable pages, one child fragment per option, with
 * a dot indicator and previous/next links titled after the neighbouring options. newInstance packs
 * the parent, the selected item and a swipe flag into arguments. setupLayout binds the views,
 * registers the page-change and click listeners, and then reads the arguments and builds the
 * pager. Every page change, whether from a swipe or a link tap, refreshes the dots and both links
 * from the same position, which indexes into menuParent.options.
 */
package com.braririo.modules.final_page.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.core.app.components.SimpleViewPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.view_pagers.CustomViewPager
import com.braririo.kosmo.on
import com.braririo.kosmo.onPageChange
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.hrskrs.instadotlib.InstaDotView

class FinalPageFragment : CoreBaseFragment() {

    private lateinit var viewPagerItemsFinalPage: CustomViewPager
    private lateinit var viewPagerDots: InstaDotView
    private lateinit var containerFooterViewPager: ViewGroup
    private lateinit var containerPreviousItemFinalPage: ViewGroup
    private lateinit var tvPreviousItemFinalPage: TextView
    private lateinit var containerNextItemFinalPage: ViewGroup
    private lateinit var tvNextItemFinalPage: TextView
    private lateinit var imgArrowPrevious: ImageView
    private lateinit var imgArrowNext: ImageView

    private lateinit var simpleViewPagerAdapter: SimpleViewPagerAdapter<CoreBaseFragment>

    private lateinit var menuParent: MenuGuidePageModel
    private lateinit var menuItemSelected: MenuGuidePageModel
    /**
     * Stays false until initViewPager reads the arguments, and is then passed on to every page
     * fragment.
     */
    private var swipeEnabled = false

    override fun onCreateFragment() {
        withViews(R.layout.fragment_final_page)
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        setLoading(true)

        viewPagerItemsFinalPage = on(R.id.viewPagerItemsFinalPage, view)
        viewPagerDots = on(R.id.viewPagerDots, view)
        containerFooterViewPager = on(R.id.containerFooterViewPager, view)
        containerPreviousItemFinalPage = on(R.id.containerPreviousItemFinalPage, view)
        tvPreviousItemFinalPage = on(R.id.tvPreviousItemFinalPage, view)
        containerNextItemFinalPage = on(R.id.containerNextItemFinalPage, view)
        tvNextItemFinalPage = on(R.id.tvNextItemFinalPage, view)
        imgArrowPrevious = on(R.id.imgArrowPrevious, view)
        imgArrowNext = on(R.id.imgArrowNext, view)

        // Fires for swipes and for the animated setCurrentItem calls made by the links, so the
        // dots and links stay in step with the page shown.
        viewPagerItemsFinalPage.onPageChange { position ->
            showDotsCurrentPosition(position)
            setVisibilityPreviousItem(position)
            setVisibilityNextItem(position)
        }

        containerPreviousItemFinalPage.setOnClickListener { clickedView ->
            if (clickedView is ViewGroup) {
                imgArrowPrevious.performClick()
                // There is no lower-bound check because at position 0 this container is INVISIBLE,
                // and invisible views receive no clicks.
                viewPagerItemsFinalPage.setCurrentItem(viewPagerItemsFinalPage.currentItem - 1, true)
            }
        }

        containerNextItemFinalPage.setOnClickListener { clickedView ->
            if (clickedView is ViewGroup) {
                imgArrowNext.performClick()
                // At the last page this container is INVISIBLE, so the step past the end is not
                // reached through a click.
                viewPagerItemsFinalPage.setCurrentItem(viewPagerItemsFinalPage.currentItem + 1, true)
            }
        }

        // Must run before setupViewPager, which reads the lateinit menuParent and
        // menuItemSelected; reversing the two calls throws UninitializedPropertyAccessException.
        obtainArguments()
        setupViewPager()
    }

    private fun obtainArguments() {
        // Both keys are written by newInstance, and a fragment created without arguments fails at
        // the !!.
        menuParent = arguments!!.getSerializable(KEY_ITEM_PARENT) as MenuGuidePageModel
        menuItemSelected = arguments!!.getSerializable(KEY_ITEM_SELECTED) as MenuGuidePageModel
    }

    private fun setupViewPager() {
        initViewPager()
        fillViewPager()
        val position = obtainCurrentPosition()
        // Set explicitly because the page-change listener may not fire when the pager already sits
        // on the requested position, such as 0 on a fresh adapter.
        setVisibilityPreviousItem(position)
        setVisibilityNextItem(position)
        setPagerTotalPages()
        showPagerCurrentPosition(position)
    }

    private fun initViewPager() {
        // Defaults to true when the key is absent; getBoolean still reads the Boolean that
        // newInstance stored with putSerializable.
        swipeEnabled =
            arguments!!.getBoolean(KEY_ITEM_SWIPE_ENABLED, true)

        containerFooterViewPager.visibility = if(swipeEnabled) VISIBLE else GONE
        viewPagerItemsFinalPage.pagingEnabled = swipeEnabled

        simpleViewPagerAdapter = SimpleViewPagerAdapter(
            childFragmentManager
        )
    }

    private fun fillViewPager() {
        val listFragments: MutableList<CoreBaseFragment> = ArrayList()

        for (item in menuParent.options!!) {
            listFragments.add(ItemFinalPageFragment.newInstance(item, swipeEnabled))
        }

        // Cleared first so a repeated setupLayout, after the view is recreated, does not append a
        // duplicate set of pages.
        simpleViewPagerAdapter.viewPages.clear()
        simpleViewPagerAdapter.viewPages.addAll(listFragments)
        viewPagerItemsFinalPage.adapter = simpleViewPagerAdapter
    }

    private fun obtainCurrentPosition(): Int {
        // Matches by slug against children rather than options, and the first match wins; no match
        // or an empty list falls back to 0.
        for (i in 0 until menuParent.children!!.size) {
            if (menuItemSelected.slug == menuParent.children!![i].slug) {
                return i
            }
        }
        return 0
    }


    private fun setVisibilityPreviousItem(currentPosition: Int) {
        if(currentPosition == 0) {
            containerPreviousItemFinalPage.visibility = INVISIBLE
        } else {
            // With options A, B, C and D at position 2, the previous link shows B and the next
            // link shows D; at position 3 the next link hides because 3 >= 4 - 1.
            val previousItem = menuParent.options!![currentPosition-1]

            tvPreviousItemFinalPage.text = previousItem.title
            containerPreviousItemFinalPage.visibility = VISIBLE
        }
    }

    private fun setVisibilityNextItem(currentPosition: Int) {
        // Comparing against the last index hides the next link on the final page; with an empty
        // options list the last index is -1, so position 0 also hides the link.
        if(currentPosition >= menuParent.options!!.size - 1) {
            containerNextItemFinalPage.visibility = INVISIBLE
        } else {
            val nextItem = menuParent.options!![currentPosition+1]

            tvNextItemFinalPage.text = nextItem.title
            containerNextItemFinalPage.visibility = VISIBLE
        }
    }

    private fun setPagerTotalPages() {
        // Gives one dot per option, matching the pages built in fillViewPager.
        viewPagerDots.noOfPages = menuParent.options!!.size
    }

    private fun showPagerCurrentPosition(currentPosition: Int) {
        // Passing false jumps without animation, so the pager opens directly on the selected item.
        viewPagerItemsFinalPage.setCurrentItem(currentPosition, false)
        showDotsCurrentPosition(currentPosition)

    }

    private fun showDotsCurrentPosition(currentPosition: Int) {
        viewPagerDots.onPageChange(currentPosition)
    }

    companion object {

        private const val KEY_ITEM_PARENT = "KEY_ITEM_PARENT"
        private const val KEY_ITEM_SELECTED = "KEY_ITEM_SELECTED"
        private const val KEY_ITEM_SWIPE_ENABLED = "KEY_ITEM_SWIPE_ENABLED"

        /**
         * Generates a Java overload without swipeEnabled, which then defaults to true.
         */
        @JvmOverloads
        fun newInstance(
            itemParent: MenuGuidePageModel,
            itemSelected: MenuGuidePageModel,
            swipeEnabled: Boolean = true
        ): FinalPageFragment {
            val instance = FinalPageFragment()

            val args = Bundle().apply {
                putSerializable(KEY_ITEM_PARENT, itemParent)
                putSerializable(KEY_ITEM_SELECTED, itemSelected)
                putSerializable(KEY_ITEM_SWIPE_ENABLED, swipeEnabled)
            }
            instance.arguments = args

            return instance
        }
    }

}
