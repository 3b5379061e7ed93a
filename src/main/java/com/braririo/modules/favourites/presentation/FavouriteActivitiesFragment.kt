/*
 * Lists the user's favourite activities inside the favourites layout it shares with the guide
 * pages tab. observeFavourites wraps the toggle view model in a FavouriteActivitiesSelector and
 * sends its results to favouritesObserver. The observer either shows the empty state or wraps each
 * favourite in a CoreLocationActivityModel for the adapter. A heart tap goes back through the same
 * view model and redraws the list. A row tap opens the activity details through the app navigator.
 */
package com.braririo.modules.favourites.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.core.modules.favourites.presentation.CoreFavouritesFragment
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string

/**
 * The favourites tab of the activities.
 */
class FavouriteActivitiesFragment : CoreFavouritesFragment() {

    companion object {
        fun newInstance() = FavouriteActivitiesFragment()
    }

    override var titleFragment = string(R.string.activities)

    override val containerFavourites: CoordinatorLayout by R.id.containerFavourites.lazyOn(this)
    override val swipeFavourites: SwipeRefreshLayout by R.id.swipeFavourites.lazyOn(this)
    override val btnEmpty: Button by R.id.btnEmpty.lazyOn(this)
    override val nestedEmptyFavourites: ViewGroup by R.id.nestedEmptyFavourites.lazyOn(this)
    override val recyclerFavourites: RecyclerView by R.id.recyclerFavourites.lazyOn(this)
    /**
     * Built on first use with no synchronisation; requireContext throws if the fragment is not
     * attached at that moment.
     */
    override val adapter: FavouriteActivitiesAdapter by lazy(LazyThreadSafetyMode.NONE) { FavouriteActivitiesAdapter(requireContext()) }
    override val toggleFavouriteActivityViewModel: CoreToggleFavouriteActivityViewModel by lazyViewModel()

    /**
     * LOADING results are skipped, so the pull-to-refresh spinner keeps turning until a success or
     * failure arrives; a failure with no data, or a null favorites list, ends in the empty state.
     */
    private val favouritesObserver = Observer<CoreResource<CoreUserFavorites>> { resource ->
        if (resource.status == Status.LOADING) return@Observer

        swipeFavourites.isRefreshing = false
        val activities = resource.data?.favorites.orEmpty()
        if (activities.isEmpty()) {
            showEmptyFavourites()
        } else {
            // Each favourite gets a fixed distance of 0.0; no location is read in this tab.
            adapter.setData(activities.map { CoreLocationActivityModel(it, 0.0) })
            showFavouritesContainer()
        }
    }

    /**
     * Uses the same layout as FavouritesPagesFragment, which holds every view id looked up above.
     */
    override fun onCreateFragment() {
        withViews(R.layout.fragment_favourites)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        // Runs after the base setup; both the observed list and the heart taps go through this
        // view model.
        toggleFavouriteActivityViewModel.init()
        // With no favourite activities, the button leads back to the activities.
        btnEmpty.setOnClickListener { (activity as? FavouritesActivity)?.navigateActivities() }
    }

    override fun initAdapter() {
        adapter.setListener(object : FavouriteActivitiesAdapter.Listener {
            override fun onFavourite(model: LocalActivityModel) {
                // The snackbar reports the state before the toggle.
                CustomSnackBarFavourite.show(containerFavourites, model.isFavourite)
                toggleFavouriteActivityViewModel.toggle(model)
                // Every row is redrawn because the adapter is not told which position changed.
                adapter.notifyDataSetChanged()
            }

            override fun onClick(model: LocalActivityModel) {
                navigator.navigateToBraririoActivityDetails(requireContext(), model)
            }
        })
    }

    /**
     * Observing again hands the latest list to the observer, so a pull to refresh redraws it.
     */
    override fun observeFavourites() {
        // A new selector is built from the toggle view model on every call.
        val favourites = FavouriteActivitiesSelector(toggleFavouriteActivityViewModel)
        favourites.removeObserver(favouritesObserver)
        favourites.observe(this, favouritesObserver)
    }
}
