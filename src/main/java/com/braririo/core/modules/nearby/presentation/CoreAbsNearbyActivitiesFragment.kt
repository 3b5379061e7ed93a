/*
 * Fills the nearby-activities list from view model results and handles taps and favourite toggles
 * on its rows. The subclass's observer passes each result to observeNearbyActivitiesViewModel.
 * That method hands the parent's last location and the activities to the adapter. The favourite
 * view model is scoped to this fragment and initialised in setupLayout, before any row can be
 * toggled.
 */
package com.braririo.core.modules.nearby.presentation

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

/**
 * The activities near the current location, nearest first. Subclasses give the adapter, the view
 * model wiring and the navigation to an activity's details.
 */
abstract class CoreAbsNearbyActivitiesFragment : CoreAbsParentNearbyPageFragment() {

    /**
     * Created on first access, which is the init call in setupLayout.
     */
    private val toggleFavouriteActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CoreToggleFavouriteActivityViewModel::class.java)
    }

    abstract fun getNearbyActivitiesAdapter(): AbsNearbyActivitiesAdapter

    abstract fun navigateBraririoActivityDetails(it: LocalActivityModel)

    override fun getNearbyItemsAdapter(): RecyclerView.Adapter<*> = getNearbyActivitiesAdapter()

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        toggleFavouriteActivityViewModel.init()
    }

    /**
     * The JVM name makes Java callers see this as lastLocation().
     */
    @JvmName("lastLocation") fun getLastLocation(): Location? = lastLocation

    open fun onClickItemAdapter(activity: LocalActivityModel) {
        navigateBraririoActivityDetails(activity)
    }

    open fun onFavouriteItemAdapter(activity: LocalActivityModel) {
        // The snackbar reports the state before the toggle.
        (view as? ViewGroup)?.let { CustomSnackBarFavourite.show(it, activity.isFavourite) }
        toggleFavouriteActivityViewModel.toggle(activity)
        // Redraws every row so the favourite state shown is read again from the models.
        getNearbyActivitiesAdapter().notifyDataSetChanged()
    }

    protected fun observeNearbyActivitiesViewModel(resource: CoreResource<List<*>>) {
        // While loading, the refresh indicator and the loading overlay are left running.
        if (resource.status == Status.LOADING) return

        // Any finished result, success or error, stops both indicators. On error the adapter keeps
        // its previous rows.
        swipeRefreshNearby.isRefreshing = false
        hideLoading()
        if (resource.status == Status.SUCCESS) {
            @Suppress("UNCHECKED_CAST")
            getNearbyActivitiesAdapter().setData(lastLocation, resource.data as? List<CoreLocationActivityModel> ?: emptyList())
        }
    }
}
