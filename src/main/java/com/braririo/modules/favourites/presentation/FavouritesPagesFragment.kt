/*
 * Lists the user's favourite guide pages in the favourites layout it shares with the activities
 * tab. The list comes from OnlyFavouritePagesViewModel.favouritePages. Heart taps go through a
 * separate ToggleFavouritePageViewModel, held in the property the base class calls
 * toggleFavouriteActivityViewModel. favouritesObserver turns each finished result into either the
 * empty state or the adapter's data. A row tap opens the page by its slug.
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
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.presentation.CoreFavouritesFragment
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.braririo.modules.favourites.domain.OnlyFavouritePagesViewModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel

/**
 * The favourites tab of the guide pages.
 */
class FavouritesPagesFragment : CoreFavouritesFragment() {

    companion object {
        fun newInstance() = FavouritesPagesFragment()
    }

    override var titleFragment = string(R.string.guide)

    override val containerFavourites: CoordinatorLayout by R.id.containerFavourites.lazyOn(this)
    override val swipeFavourites: SwipeRefreshLayout by R.id.swipeFavourites.lazyOn(this)
    override val btnEmpty: Button by R.id.btnEmpty.lazyOn(this)
    override val nestedEmptyFavourites: ViewGroup by R.id.nestedEmptyFavourites.lazyOn(this)
    override val recyclerFavourites: RecyclerView by R.id.recyclerFavourites.lazyOn(this)
    override val adapter: FavouritePagesAdapter by lazy(LazyThreadSafetyMode.NONE) { FavouritePagesAdapter(requireContext()) }
    override val toggleFavouriteActivityViewModel: ToggleFavouritePageViewModel by lazyViewModel()

    /**
     * Supplies only the list shown here; toggling goes through the other view model.
     */
    private val onlyFavouritePagesViewModel: OnlyFavouritePagesViewModel by lazyViewModel()

    /**
     * Loading results are ignored so the spinner stays on until an outcome arrives; a null list,
     * including a failure without data, shows the empty state.
     */
    private val favouritesObserver = Observer<CoreResource<List<FavouritePageModel>>> { resource ->
        if (resource.status == Status.LOADING) return@Observer

        swipeFavourites.isRefreshing = false
        val pages = resource.data.orEmpty()
        if (pages.isEmpty()) {
            showEmptyFavourites()
        } else {
            // Pages reach the adapter as they are, with no conversion, unlike the activities tab.
            adapter.setData(pages)
            showFavouritesContainer()
        }
    }

    /**
     * Same layout as FavouriteActivitiesFragment, so both tabs find the same view ids.
     */
    override fun onCreateFragment() {
        withViews(R.layout.fragment_favourites)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        // With no favourite pages, the button leads back to the guide.
        btnEmpty.setOnClickListener { (activity as? FavouritesActivity)?.navigatePages() }
    }

    override fun initAdapter() {
        adapter.setListener(object : FavouritePagesAdapter.Listener {
            // The `as` cast throws ClassCastException if navigator is not a CoreNavigator.
            override fun onClick(model: FavouritePageModel) {
                (navigator as CoreNavigator).navigateToGuidePageFromSearch(requireContext(), model.slug)
            }

            override fun onFavourite(page: FavouritePageModel) {
                // The snackbar reports the state before the toggle.
                CustomSnackBarFavourite.show(containerFavourites, page.isFavourite)
                toggleFavouriteActivityViewModel.toggle(page)
                // All rows are redrawn because no changed position is passed to the adapter.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Observing again hands the latest list to the observer, so a pull to refresh redraws it.
     */
    override fun observeFavourites() {
        // LiveData ignores a second observe of an observer already registered with the same owner
        // and sends it nothing, so removing it first makes the add count as new.
        onlyFavouritePagesViewModel.favouritePages.removeObserver(favouritesObserver)
        onlyFavouritePagesViewModel.favouritePages.observe(this, favouritesObserver)
    }
}
