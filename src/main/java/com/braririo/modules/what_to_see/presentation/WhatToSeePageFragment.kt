/*
 * Shows a menu page's favourite pages, or the menu page itself when it has none, as a vertical
 * list, and lets the user open an entry or toggle it as a favourite. The menu page travels in the
 * arguments bundle from newInstance to setupLayout, which builds the adapter's items and keeps
 * favouritePageList so a clicked item can be matched back to its page by slug. Two location
 * sources push positions into the adapter once it exists, and the cached currentLocation is handed
 * to the adapter's constructor. After a toggle the owner's refresh callback runs, and the owner
 * can push fresh data back through refreshWhatToSeePage.
 */
package com.braririo.modules.what_to_see.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.crashlytics
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.guide_pages.domain.models.GuidePageModel
import com.braririo.modules.guide_pages.domain.models.UrlsViewModel
import com.braririo.modules.guide_pages.domain.models.WhatToSeeMenuPageModel
import com.braririo.modules.location.presentation.LocationLiveData
import com.braririo.modules.map_activities.data.models.LocationModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel
import com.google.android.material.snackbar.Snackbar
import kotlin.LazyThreadSafetyMode

class WhatToSeePageFragment : CoreBaseFragment() {

    companion object {
        private const val KEY_MENU = "KEY_MENU"

        /**
         * The model is stored as a Serializable under KEY_MENU, and setupLayout casts it back from
         * the same key.
         */
        fun newInstance(menuPage: WhatToSeeMenuPageModel): WhatToSeePageFragment {
            return WhatToSeePageFragment().apply {
                val args = Bundle()
                args.putSerializable(KEY_MENU, menuPage)
                arguments = args
            }
        }
    }

    /**
     * Each lazy view lookup runs once on first use, then the cached reference is reused.
     */
    private val rootWhatToSeePage by lazy(LazyThreadSafetyMode.NONE) { R.id.rootWhatToSeePage.of<ViewGroup>(this) }
    private val imgBack by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBack.of<ImageView>(this) }
    private val container by lazy(LazyThreadSafetyMode.NONE) { R.id.rootWhatToSeePage.of<ViewGroup>(this) }
    private val recyclerWhatToSee by lazy(LazyThreadSafetyMode.NONE) { R.id.recyclerWhatToSee.of<RecyclerView>(this) }

    /**
     * Each view model is scoped to this fragment; Kosmo view models also receive a supplier that
     * returns this fragment.
     */
    private val locationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LocationViewModel::class.java).apply {
            if (this is KosmoViewModel) setFragment { this@WhatToSeePageFragment }
        }
    }

    private val toggleFavouritePageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ToggleFavouritePageViewModel::class.java).apply {
            if (this is KosmoViewModel) setFragment { this@WhatToSeePageFragment }
        }
    }

    private val urlsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(UrlsViewModel::class.java).apply {
            if (this is KosmoViewModel) setFragment { this@WhatToSeePageFragment }
        }
    }

    private var whatToSeeMenuPage: WhatToSeeMenuPageModel? = null
    private var locationLiveData: LocationLiveData? = null
    private var refreshListener: () -> Unit = {}
    private var whatToSeeAdapter: WhatToSeeAdapter? = null
    private var currentLocation: LocationModel? = null
    /**
     * Holds the pages that favourite clicks are matched against by slug; it is replaced or
     * refilled in setupLayout.
     */
    private var favouritePageList = mutableListOf<FavouritePageModel>()
    /**
     * Stays false until the first-time query succeeds, so no info view appears before then.
     */
    private var isFirstTimeFavourite = false

    private val firstTimeFavouriteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(IsFirstTimeFavouriteViewModel::class.java).apply {
            if (this is KosmoViewModel) setFragment { this@WhatToSeePageFragment }
        }
    }

    override fun onCreateFragment() {
        withViews(R.layout.fragment_what_to_see_page)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        // The location observers are registered before the adapter is built; until it exists their
        // adapter updates do nothing, and only the live-location value is kept in currentLocation
        // for the constructor.
        initFirstTimeFavouriteViewModel()
        obtainLastLocation()
        setupLocationLive()

        arguments?.let {
            whatToSeeMenuPage = it.getSerializable(KEY_MENU) as WhatToSeeMenuPageModel
            val list = mutableListOf<WhatToSeeModel>()
            whatToSeeMenuPage?.apply {
                if (favouritePages != null) {
                    favouritePageList = favouritePages as MutableList<FavouritePageModel>? ?: mutableListOf()
                    favouritePages?.forEach {
                        // A page with a null title or image URL throws at the !! below; it is
                        // reported with the menu page's title, language and slug, and the loop
                        // moves on to the next page.
                        try {
                            list.add(
                                WhatToSeeModel(
                                    it.title!!,
                                    it.imageUrl!!,
                                    it.slug,
                                    it.latitude,
                                    it.longitude,
                                    it.isFavourite
                                )
                            )
                        } catch (ex: Exception) {
                            if (whatToSeeMenuPage == null) {
                                crashlytics.setCustomKey("whatToSeeMenuPageNull", true)
                            }
                            crashlytics.setCustomKey("whatToSeeMenuPageTitle", title)
                            crashlytics.setCustomKey("whatToSeeMenuPageLanguage", language.orEmpty())
                            crashlytics.setCustomKey("whatToSeeMenuPageSlug", slug)
                            crashlytics.recordException(ex)
                        }
                    }
                } else {
                    // With no favourite pages, a single entry is built from the menu page's own
                    // slug so that a favourite click on the one list item still finds a match.
                    val guidePage = GuidePageModel().also { it.slug = slug }
                    val fPage = FavouritePageModel().apply { this.guidePage = guidePage }
                    favouritePageList.clear()
                    favouritePageList.add(fPage)
                    var mImage = imageUrl
                    // This menu page is shown with a fixed image key
                    if (id == "1735") mImage = "salir-de-fiesta"
                    list.add(WhatToSeeModel(title, mImage!!, slug, false))
                }
            }

            whatToSeeAdapter = WhatToSeeAdapter(
                context!!,
                list,
                getString(R.string.country_name_translated_image),
                getString(R.string.city_name_translated_image),
                currentLocation,
                { whatToSeeModel ->
                    urlsViewModel.fromWhatToSee = true
                    urlsViewModel.prepareUrl(whatToSeeModel.slug)
                },
                { whatToSeeModel ->
                    for (model in favouritePageList) {
                        // Only the first page whose slug matches is handled; if none matches, the
                        // click does nothing.
                        if (model.slug == whatToSeeModel.slug) {
                            // This gets the state from before the toggle, so a page that is not
                            // yet a favourite passes false.
                            onFavouriteClicked(model.isFavourite)
                            toggleFavouritePageViewModel.toggle(model)
                            // The listener defaults to an empty lambda, so a click before
                            // setRefreshListener is called simply skips this step.
                            refreshListener()
                            break
                        }
                    }
                }
            )

            recyclerWhatToSee.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            recyclerWhatToSee.adapter = whatToSeeAdapter
        }
    }

    private fun initFirstTimeFavouriteViewModel() {
        firstTimeFavouriteViewModel.result.observe(this, {
            if (it.status == Status.SUCCESS) {
                // A successful result with null data counts as a first time; any other status
                // leaves the flag unchanged.
                isFirstTimeFavourite = it.data ?: true
            }
        })
    }

    fun refreshWhatToSeePage(mWhatToSeeMenuPage: WhatToSeeMenuPageModel) {
        whatToSeeMenuPage = mWhatToSeeMenuPage
        val list = mutableListOf<WhatToSeeModel>()
        // Unlike setupLayout, nothing here catches a null title or image URL, so such a page
        // throws to the caller; favouritePageList is left as it was.
        if (mWhatToSeeMenuPage.favouritePages != null) {
            mWhatToSeeMenuPage.favouritePages?.forEach {
                list.add(
                    WhatToSeeModel(
                        it.title!!,
                        it.imageUrl!!,
                        it.slug,
                        it.latitude,
                        it.longitude,
                        it.isFavourite
                    )
                )
            }
        } else {
            list.add(
                WhatToSeeModel(
                    mWhatToSeeMenuPage.title,
                    mWhatToSeeMenuPage.imageUrl!!,
                    mWhatToSeeMenuPage.slug,
                    true
                )
            )
        }
        // Before the adapter is created this call does nothing.
        whatToSeeAdapter?.refreshItems(list)
    }

    private fun obtainLastLocation() {
        // The location LiveData may be null, in which case no observer is registered; values from
        // here go to the adapter but are not stored in currentLocation.
        locationViewModel.location?.observe(this, { location ->
            updateLocation(location)
        })
    }

    private fun updateLocation(location: LocationModel?) {
        whatToSeeAdapter?.updateCurrentLocation(location)
    }

    private fun setupLocationLive() {
        // The null check keeps a second LocationLiveData and observer from being created when
        // setupLayout runs again.
        if (locationLiveData == null) {
            locationLiveData = LocationLiveData()
            locationLiveData?.observe(this, { location -> setCurrentLocation(location) })
        }
    }

    private fun setCurrentLocation(location: LocationModel) {
        currentLocation = location
        whatToSeeAdapter?.updateCurrentLocation(currentLocation)
    }

    fun setRefreshListener(refreshListener: () -> Unit) {
        this.refreshListener = refreshListener
    }

    private var favouriteSnackBar: Snackbar? = null

    private fun onFavouriteClicked(isFavourite: Boolean) {
        // Example: with the first-time flag true, a click on a non-favourite page clears the flag
        // and adds the info view; the next such click shows the snack bar with false instead.
        if (!isFavourite) {
            if (isFirstTimeFavourite) {
                isFirstTimeFavourite = false
                showInfoFavourite()
            } else {
                showSnackFavourite(isFavourite)
            }
        } else {
            showSnackFavourite(isFavourite)
        }
    }

    private fun showInfoFavourite() {
        // Each call adds a new InfoFavouriteView on top of the root layout; nothing here removes
        // it.
        rootWhatToSeePage.addView(InfoFavouriteView(requireContext()))
    }

    private fun showSnackFavourite(isAdded: Boolean) {
        // The snack bar is attached to the root layout and receives the flag exactly as
        // onFavouriteClicked passes it.
        CustomSnackBarFavourite.show(rootWhatToSeePage, isAdded)
    }
}
