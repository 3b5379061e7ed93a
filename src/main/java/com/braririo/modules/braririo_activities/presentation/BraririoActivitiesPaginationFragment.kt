/*
 * Adapts the shared activities pagination screen for one city by supplying its view models and
 * choosing what a favourite tap shows. newInstance puts the city into the fragment arguments. View
 * models come lazily from a provider scoped to this fragment, and Kosmo ones also get a way back
 * to the fragment. setupLayout starts watching the first-time-favourite flag, and
 * onFavouriteClicked reads that flag to pick between a one-off info view and a snackbar.
 */
package com.braririo.modules.braririo_activities.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.presentation.CoreAbsBraririoActivitiesPaginationFragment
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.string
import com.braririo.modules.braririo_activities.domain.view_models.BraririoActivitiesPaginationViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.user.domain.AuthViewModel

class BraririoActivitiesPaginationFragment : CoreAbsBraririoActivitiesPaginationFragment() {

    companion object {
        fun newInstance(city: CoreCityModel): BraririoActivitiesPaginationFragment {
            return BraririoActivitiesPaginationFragment().apply {
                arguments = Bundle().apply {
                    // The city is stored under "KEY_CITY", so anything reading it must use the
                    // same key.
                    putSerializable("KEY_CITY", city)
                }
            }
        }
    }

    /**
     * Created on first access with no locking, so only one thread should touch it.
     */
    override val activitiesPaginationViewModel
            by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BraririoActivitiesPaginationViewModel>() }

    /**
     * Built directly instead of through getViewModel, so it gets no fragment reference and each
     * fragment instance creates its own.
     */
    override val authViewModel: CoreAuthViewModel = AuthViewModel()

    /**
     * Stays false until the observer receives a successful result, so taps before then go to the
     * snackbar.
     */
    private var isFirstTimeFavourite = false
    private val firstTimeFavouriteViewModel
            by lazy(LazyThreadSafetyMode.NONE) { getViewModel<IsFirstTimeFavouriteViewModel>() }

    // No-op
    override val goToZoneUrl: (String, String) -> Unit = { _, _->

    }
    override val cityNamesSearch: String
        get() = R.string.city_name_search.string()

    // Obtains the view model scoped to this fragment and hands the fragment to Kosmo view models
    private inline fun <reified V : ViewModel> getViewModel(): V {
        val fragment: Fragment = this
        val model = ViewModelProvider(fragment).get(V::class.java)
        if (model is KosmoViewModel) {
            model.setFragment { fragment }
        }
        return model
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        initFirstTimeFavouriteViewModel()
    }

    private fun initFirstTimeFavouriteViewModel() {
        firstTimeFavouriteViewModel.result.observe(this) { response ->
            if (response.status == Status.SUCCESS)
                // Null data counts as true, so the info view is still shown once.
                isFirstTimeFavourite = response.data ?: true
        }
    }

    /**
     * With isFavourite false and the flag true, the flag is cleared here and through
     * setOffFirstFavourite, and the info view is added. Every later tap shows the snackbar.
     */
    override fun onFavouriteClicked(isFavourite: Boolean) {
        if (!isFavourite) {
            if (isFirstTimeFavourite) {
                isFirstTimeFavourite = false
                firstTimeFavouriteViewModel.setOffFirstFavourite()
                showInfoFavourite()
            } else {
                showSnackFavourite(isFavourite)
            }
        } else {
            showSnackFavourite(isFavourite)
        }
    }

    private fun showInfoFavourite() {
        // Adds a new view on each call, so the flag check above keeps this to a single time.
        rootView.addView(InfoFavouriteView(requireContext()))
    }

    private fun showSnackFavourite(isFavourite: Boolean) {
        CustomSnackBarFavourite.show(rootView, isFavourite)
    }

    override fun listEndViewSetup(
        view: ViewGroup,
        data: List<Any>,
        needRangeActions: List<Int>
    ) {
        // Only calls the base setup and adds nothing of its own.
        super.listEndViewSetup(view, data, needRangeActions)

    }

}
