/*
 * Fills the hooks of the core nearby-page fragment. It builds the adapter, subscribes to
 * NearbyPagesViewModel through ViewModelHelper, requests pages around lastLocation on refresh, and
 * releases the view model when asked. Results reach the adapter together with lastLocation.
 * Favourite taps go to ToggleFavouritePageViewModel, and then every row is redrawn.
 */
package com.braririo.modules.nearby.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.app.components.ViewModelHelper
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.nearby.presentation.CoreAbsParentNearbyPageFragment
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.braririo.modules.nearby.domain.LocationPageModel
import com.braririo.modules.nearby.domain.NearbyPagesViewModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel

/**
 * The guide pages near the current location, nearest first, with their distance.
 */
class NearbyPagesFragment : CoreAbsParentNearbyPageFragment() {

    companion object {
        fun newInstance() = NearbyPagesFragment()
    }

    override var titleFragment = string(R.string.places)

    /**
     * Created in initAdapter; reading it before then throws.
     */
    private lateinit var adapter: NearbyPagesAdapter

    private val toggleFavouritePageViewModel: ToggleFavouritePageViewModel by lazyViewModel()

    override fun initAdapter() {
        // A page tap opens that guide page by its slug; a favourite tap goes to onFavouritePage.
        // requireContext throws if the fragment is not attached.
        adapter = NearbyPagesAdapter(
            requireContext(),
            { page -> (navigator as CoreNavigator).navigateToGuidePageFromSearch(requireContext(), page.slug) },
            { page -> onFavouritePage(page) }
        )
    }

    override fun getNearbyItemsAdapter(): RecyclerView.Adapter<*> = adapter

    private fun onFavouritePage(page: FavouritePageModel) {
        // The snackbar reports the state before the toggle, as in the other guide screens.
        (activity as? NearbyActivity)?.let { CustomSnackBarFavourite.show(it.rootView(), page.isFavourite) }
        toggleFavouritePageViewModel.toggle(page)
        // Every row is rebound, since no row position is known here.
        adapter.notifyDataSetChanged()
    }

    override fun initNearbyItemsViewModel() {
        // Subscribes observeNearbyPagesViewModel to the view model's nearbyPages LiveData. The
        // unchecked cast only fits that LiveData to the List<*> type that observe is given.
        ViewModelHelper.observe(
            NearbyPagesViewModel::class,
            List::class,
            ViewModelHelper.ScreenEntity(
                { activity as AppCompatActivity },
                NearbyPagesViewModel::class,
                { this },
                List::class,
                this::observeNearbyPagesViewModel
            ),
            { @Suppress("UNCHECKED_CAST") (it.nearbyPages as LiveData<CoreResource<List<*>>>) }
        )
    }

    private fun observeNearbyPagesViewModel(resource: CoreResource<List<*>>) {
        // Loading states are ignored, so the refresh spinner and the loading view stay until a
        // success or an error arrives.
        if (resource.status == Status.LOADING) return

        swipeRefreshNearby.isRefreshing = false
        hideLoading()
        val location = lastLocation
        // An error only stops the spinner. A success with no known location is dropped, so the
        // list keeps its old rows. Data that is null or not a list is shown as an empty list.
        if (resource.status == Status.SUCCESS && location != null) {
            @Suppress("UNCHECKED_CAST")
            adapter.setData(location, resource.data as? List<LocationPageModel> ?: emptyList())
        }
    }

    /**
     * Requests pages around lastLocation; the results come back through
     * observeNearbyPagesViewModel. lastLocation must be set before this runs, or the !! throws.
     * Nothing happens while the fragment is detached.
     */
    override fun refreshNearbyItemsViewModel() {
        activity?.let {
            ViewModelHelper.viewModel(NearbyPagesViewModel::class, {
                it as AppCompatActivity
            }, {
                this
            }).setRequestData(lastLocation!!.latitude, lastLocation!!.longitude)
        }
    }

    /**
     * Does nothing while the fragment is detached from its activity.
     */
    override fun forgetNearbyViewModel() {
        activity?.let {
            ViewModelHelper.forget(
                NearbyPagesViewModel::class, {
                it as AppCompatActivity
            }, {
                this
            })
        }
    }
}
