/*
 * Shows one guide menu page as swipeable tabs, one per option. newInstance puts the menu page and
 * a slug into the arguments, and setupLayout reads them back. setupLayout then wires the cart
 * badge, back button and tab/pager sync, and asks WhatToSeeViewModel to load the page by the menu
 * page's slug. On success each option becomes a tab and a WhatToSeePageFragment, and the pager
 * opens on the option whose slug matches the argument. A page's refresh asks
 * RefreshWhatToSeeViewModel for the same slug, and the result is pushed into the existing page
 * fragments by index instead of rebuilding them.
 */
package com.braririo.modules.what_to_see.presentation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.fragments.BaseToolbarCartFragment
import com.braririo.app.presentation.fragments.showTooltipEmptyCart
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.components.SimpleViewPagerAdapter
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.onPageChange
import com.braririo.kosmo.onTabChange
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.guide_pages.domain.models.RefreshWhatToSeeViewModel
import com.braririo.modules.guide_pages.domain.models.WhatToSeeMenuPageModel
import com.braririo.modules.guide_pages.domain.models.WhatToSeeViewModel
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode

class WhatToSeeFragment : BaseToolbarCartFragment() {

    companion object {
        private const val KEY_MENU_PAGE = "KEY_MENU_PAGE"
        private const val KEY_SLUG_INDEX = "KEY_SLUG_INDEX"

        /**
         * Both values go into the arguments as Serializable, and obtainArguments casts them back
         * to non-null types. A fragment built without this factory fails in setupLayout.
         */
        fun newInstance(menuPage: MenuGuidePageModel, slugIndex: String): WhatToSeeFragment {

            val fragment = WhatToSeeFragment()
            val args = Bundle()
            args.putSerializable(KEY_MENU_PAGE, menuPage)
            args.putSerializable(KEY_SLUG_INDEX, slugIndex)
            fragment.arguments = args
            return fragment
        }
    }

    private val containerParentGuidePage: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerParentGuidePage.of(this) }
    private val containerCartToolbar: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerCartToolbar.of(this) }
    private val imgBack: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBack.of(this) }
    /**
     * The model is scoped to this fragment through ViewModelProvider(this). When it is a
     * KosmoViewModel, it gets a lambda that returns this fragment. The lazy is unsynchronized, so
     * it must only be touched from the main thread.
     */
    private val whatToSeeViewModel: WhatToSeeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = ViewModelProvider(this).get(WhatToSeeViewModel::class.java)
        if (model is KosmoViewModel) {
            model.setFragment { this }
        }
        model
    }
    private val refreshWhatToSeeViewModel: RefreshWhatToSeeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = ViewModelProvider(this).get(RefreshWhatToSeeViewModel::class.java)
        if (model is KosmoViewModel) {
            model.setFragment { this }
        }
        model
    }
    /**
     * The adapter is built on this fragment's child fragment manager.
     */
    private val simpleViewPagerAdapter: SimpleViewPagerAdapter<CoreBaseFragment> by lazy { SimpleViewPagerAdapter<CoreBaseFragment>(childFragmentManager) }

    private val viewPager: ViewPager by lazy(LazyThreadSafetyMode.NONE) { R.id.viewPagerWhatToSee.of(this) }
    private val tabLayout: TabLayout by lazy(LazyThreadSafetyMode.NONE) { R.id.tabs.of(this) }

    /**
     * Kept in the same order as the tabs and the loaded options. Pager positions and refresh
     * results both index into this list directly.
     */
    internal var pagesWhatToSee: MutableList<CoreBaseFragment> = mutableListOf()

    private var menuPage: MenuGuidePageModel? = null
    private var slugIndex: String? = null
    private var whatToSeeMenuPageModel: WhatToSeeMenuPageModel? = null

    override fun onCreateFragment() {
        withViews(R.layout.fragment_what_to_see)

        withPermissions(
                PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
                PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * obtainArguments must run first, because loadWhatToSee and the refresh listeners read
     * menuPage. Both observers use this fragment as lifecycle owner.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        obtainArguments()
        initCart()

        imgBack.setOnClickListener { view ->
            when (view) {
                is ImageView -> onBackPressed()
            }
        }
        // The page-change callback is attached before the adapter, so page changes from loading
        // and from the initial setCurrentItem reach it.
        viewPager.onPageChange(::onPageChangeWhatToSee)
        viewPager.adapter = simpleViewPagerAdapter
        // Selecting a tab moves the pager with animation. Every tab is then restyled so only the
        // selected one has the selected appearance; this only works after setupTabViews has given
        // the tabs TextView custom views.
        viewPager.onTabChange(tabLayout, { tab ->
            viewPager.setCurrentItem(tab.position, true)

            for (i in 0 until tabLayout.tabCount) {
                val tabViewChild = tabLayout.getTabAt(i)

                (tabViewChild?.customView as? TextView)?.setTextAppearance(context,
                        if (tab == tabViewChild) R.style.WhatToSeeTab_Selected
                        else R.style.WhatToSeeTab)
            }
        })

        whatToSeeViewModel.whatToSeeMenuPage.observe(this, Observer { resource ->
            when (resource.status) {

                Status.SUCCESS -> {
                    // Stored in the field because selectedItem and findIndexInMenu read it after
                    // the loop.
                    whatToSeeMenuPageModel = resource.data!!

                    if (whatToSeeMenuPageModel!!.options != null) {

                        for (option in whatToSeeMenuPageModel!!.options!!) {

                            tabLayout.addTab(tabLayout.newTab().setText(option.title))
                            // Each page's refresh callback reloads the whole menu page by its slug
                            // through the refresh model, which feeds the observer further down.
                            pagesWhatToSee.add(WhatToSeePageFragment.newInstance(option).apply {
                                setRefreshListener { refreshWhatToSeeViewModel.setSlugGuidePage(menuPage!!.slug) }
                            })


                            // The adapter's list is replaced, not appended to, so after the last
                            // option it matches pagesWhatToSee exactly.
                            simpleViewPagerAdapter.viewPages.clear()
                            simpleViewPagerAdapter.viewPages.addAll(pagesWhatToSee)
                            simpleViewPagerAdapter.notifyDataSetChanged()

                        }

                    }

                    // Runs after all tabs are added, because it only wraps tabs that already
                    // exist.
                    setupTabViews()

                    // The pager keeps up to this many pages on each side alive. The count comes
                    // from the argument menu page, not from the loaded model.
                    viewPager.offscreenPageLimit = menuPage!!.options!!.size
                    // For example, with loaded slugs [a, b, c] and slugIndex "b", this opens
                    // position 1. An empty slug, or one that matches nothing, opens position 0.
                    viewPager.setCurrentItem(selectedItem, true)
                }

                else -> {
                }
            }
        })

        loadWhatToSee()


        // Option i of the refreshed model is given to page i. This needs the refreshed options to
        // be in the same order and no longer than the pages built on first load.
        refreshWhatToSeeViewModel.whatToSeeMenuPage.observe(this, Observer { resource ->
            when (resource.status) {

                Status.SUCCESS -> {
                    val whatToSeeMenuPageModel = resource.data!!
                    for (i in 0 until whatToSeeMenuPageModel.options!!.size) {
                        val pageFragment = this.pagesWhatToSee[i] as WhatToSeePageFragment

                        pageFragment.refreshWhatToSeePage(whatToSeeMenuPageModel.options!![i])
                    }


                }

                else -> {
                }
            }
        })


    }

    /**
     * Tab 0 always starts styled as selected. Later selections are restyled by the tab listener in
     * setupLayout.
     */
    private fun setupTabViews() {
        // Replace each tab label with a TextView so the selected style can be applied
        for (i in 0 until tabLayout.tabCount) {
            val tabViewChild = tabLayout.getTabAt(i)

            if (tabViewChild != null) {
                val view = LayoutInflater.from(context).inflate(R.layout.view_tv_tab_what_to_see, tabLayout, false) as TextView
                view.text = tabViewChild.text
                view.setTextAppearance(context,
                        if (i == 0) R.style.WhatToSeeTab_Selected
                        else R.style.WhatToSeeTab)
                tabViewChild.customView = view
            }

        }
    }

    /**
     * Recomputed on every read. When slugIndex is non-empty it needs whatToSeeMenuPageModel to be
     * loaded, so it is read only in the success branch.
     */
    private val selectedItem: Int
        get() = if (slugIndex.isNullOrEmpty()) {
            0
        } else {
            findIndexInMenu()
        }


    /**
     * The badge text is transparent when the cart is empty and white once it has data. hideOnEmpty
     * false keeps the cart visible at zero.
     */
    private fun initCart() {
        prepareCart(R.id.containerCartToolbar, R.id.imgCart, R.id.tvTotalProductsCart,
                backgroundDefault = R.color.transparent,
                backgroundWithData = R.color.transparent,
                backgroundSelected = R.color.transparent,
                textColorDefault = R.color.transparent,
                textColorWithData = R.color.white_100,
                textColorSelected = R.color.white_100,
                textBackgroundWithData = R.drawable.bg_menu_badge_default,
                textBackgroundSelected = R.drawable.bg_menu_badge_default,
                imgColorDefault = R.color.grey_06,
                imgColorWithData = R.color.colorBraririo,
                imgColorSelected = R.color.colorBraririo,
                hideOnEmpty = false,
                navigateToCart = { totalProducts ->
                    if (totalProducts > 0) {
                        // If the fragment is detached, the lambda returns without navigating.
                        navigator.navigateToCart(this.activity ?: return@prepareCart)
                    } else {
                        // With zero products, the user sees a tooltip instead of being taken to
                        // the cart.
                        showTooltipEmptyCart(containerParentGuidePage, containerCartToolbar)
                    }
                })

    }


    private fun obtainArguments() {
        menuPage = arguments!!.getSerializable(KEY_MENU_PAGE) as MenuGuidePageModel
        slugIndex = arguments!!.getSerializable(KEY_SLUG_INDEX) as String
    }


    /**
     * Linear scan that returns the first option whose slug equals slugIndex, or 0 when none
     * matches.
     */
    private fun findIndexInMenu(): Int {
        for (i in 0 until whatToSeeMenuPageModel!!.options!!.size) {
            if (whatToSeeMenuPageModel!!.options!![i].slug == slugIndex) {
                return i
            }
        }

        return 0
    }


    /**
     * The result arrives asynchronously through the whatToSeeMenuPage observer set up in
     * setupLayout.
     */
    private fun loadWhatToSee() {
        whatToSeeViewModel.setSlugGuidePage(menuPage!!.slug)
    }


    /**
     * Notifies only the page landed on, by position in pagesWhatToSee.
     */
    private fun onPageChangeWhatToSee(position: Int) {
        pagesWhatToSee[position].onBecomesVisible()
    }

}
