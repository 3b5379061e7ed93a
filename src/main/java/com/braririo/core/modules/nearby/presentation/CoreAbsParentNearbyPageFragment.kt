/*
 * Base fragment for a nearby page. It inflates the page layout, asks for fine and coarse location,
 * and switches between a shimmer placeholder, the refreshable list, and messages for a missing
 * permission or disabled location. Subclasses supply the adapter and view model through the
 * abstract hooks. A refresh runs when the page becomes visible, on each location change and on
 * swipe, but only after a location has arrived and while an activity is attached. onDestroyView
 * releases the view model before the base teardown.
 */
package com.braririo.core.modules.nearby.presentation

import android.Manifest
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.kosmo.of
import com.braririo.kosmo.visibilityBy
import com.facebook.shimmer.ShimmerFrameLayout

abstract class CoreAbsParentNearbyPageFragment : BaseFragment() {

    protected var lastLocation: Location? = null

    /**
     * These lookups use view!!, so they may only be read while the fragment's view exists;
     * otherwise they throw.
     */
    private val containerErrors by lazy { of<ViewGroup>(R.id.containerErrors, view!!) }
    private val containerNotLocation by lazy { of<ViewGroup>(R.id.containerNotLocation, view!!) }
    private val containerNotLocationPermission by lazy { of<ViewGroup>(R.id.containerNotLocationPermission, view!!) }
    protected val recyclerNearby by lazy { of<RecyclerView>(R.id.recyclerNearby, view!!) }
    private val btnAllowLocationPermission by lazy { of<Button>(R.id.btnAllowLocationPermission, view!!) }
    protected val swipeRefreshNearby by lazy { of<SwipeRefreshLayout>(R.id.swipeRefreshNearby, view!!) }
    private val shimmerViewContainer by lazy { of<ShimmerFrameLayout>(R.id.shimmerViewContainer, view!!) }

    /**
     * initRecyclerNearbyActivities calls initAdapter before getNearbyItemsAdapter, so the adapter
     * can be built there and returned here.
     */
    abstract fun getNearbyItemsAdapter(): RecyclerView.Adapter<*>
    abstract fun initNearbyItemsViewModel()
    abstract fun refreshNearbyItemsViewModel()
    abstract fun forgetNearbyViewModel()
    abstract fun initAdapter()

    override fun onCreateFragment() {
        withViews(R.layout.fragment_pages_nearby)
        withPermissions(PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION), PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()
        refreshNearbyItems()
    }

    /**
     * Loading is shown first so the shimmer covers the page while it is set up. The view model is
     * initialised last, after the adapter is attached to the recycler.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        showLoading()

        initSwipeRefreshLayout()
        initRecyclerNearbyActivities()
        initBtnAllowLocationPermission()
        initNearbyItemsViewModel()
    }

    override fun locationChanged(location: Location) {
        super.locationChanged(location)
        // The fix must be stored before refreshing, because refreshNearbyItems does nothing while
        // lastLocation is null.
        this.lastLocation = location
        refreshNearbyItems()
    }

    override fun grantedPermissions(optional: List<PermissionModel>, needed: List<PermissionModel>) {
        super.grantedPermissions(optional, needed)

        // Only the optional list is searched. When it contains a location permission, the
        // permission prompt is hidden, the location message follows locationEnabled() and loading
        // ends.
        val locationPermission = optional.firstOrNull {
            it.isLocation()
        }

        if (locationPermission != null) {
            containerNotLocationPermission.gone()
            containerNotLocation.visibilityBy { !locationEnabled() }
            hideLoading()
        }
    }

    override fun missingPermissions(optional: List<PermissionModel>, needed: List<PermissionModel>) {
        super.missingPermissions(optional, needed)

        val locationPermission = optional.firstOrNull {
            it.isLocation()
        }

        // A missing location permission replaces the location-disabled message with the prompt to
        // grant it.
        if (locationPermission != null) {
            containerNotLocation.gone()
            containerNotLocationPermission.show()
            hideLoading()
        }
    }

    override fun onDestroyView() {
        // The view model is released before the base class tears down the view.
        forgetNearbyViewModel()
        super.onDestroyView()
    }

    //region Setup
    private fun initSwipeRefreshLayout() {
        swipeRefreshNearby.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshNearby.setOnRefreshListener {
            refreshNearbyItems()
        }
    }

    private fun refreshNearbyItems() {
        // Without a location the call is a no-op, leaving whatever message or loading state is on
        // screen. With one, both messages are hidden and the shimmer is shown while the subclass
        // refreshes.
        if (hasLocation()) {
            containerNotLocation.gone()
            containerNotLocationPermission.gone()

            showLoading()

            refreshNearbyItemsViewModel()
        }
    }

    private fun hasLocation(): Boolean {
        // The activity check keeps a detached fragment from refreshing.
        return lastLocation != null && activity != null
    }

    private fun initRecyclerNearbyActivities() {
        initAdapter()
        recyclerNearby.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerNearby.adapter = getNearbyItemsAdapter()
    }

    private fun initBtnAllowLocationPermission() {
        btnAllowLocationPermission.setOnClickListener {
            if (it is Button) {
                userAskingForPermissions()
            }
        }
    }
    //endregion

    //region Loading
    override fun setLoading(value: Boolean) {
        // The base class is always told false, so only this fragment's own views reflect loading.
        // True shows the shimmer and hides the swipe list, and false does the reverse.
        super.setLoading(false)

        if (value) {
            shimmerViewContainer.visibility = View.VISIBLE
            swipeRefreshNearby.visibility = View.GONE
        } else {
            shimmerViewContainer.visibility = View.GONE
            swipeRefreshNearby.visibility = View.VISIBLE
        }
    }
    //endregion
}
