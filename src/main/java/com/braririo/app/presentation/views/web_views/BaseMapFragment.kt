/*
 * Hosts a MapView inside a layout chosen by a subclass, relays the fragment lifecycle to it,
 * requests fine and coarse location permissions and offers camera helpers. onCreateView keeps the
 * saved state so setupLayout can pass it to mapView.onCreate. initMapView then fetches the map
 * asynchronously, sets zoom limits and gestures, and fetches it again to run onMapViewCreated,
 * which marks the map ready and calls setupMapView. onBecomesMapVisible runs when the fragment
 * becomes visible after the map is ready, or when the map becomes ready while the fragment is
 * visible. Location updates are cached so the camera helpers can centre on the last fix.
 */
package com.braririo.app.presentation.views.web_views

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braririo.R
import com.braririo.core.app.commons.checkLocationPermissions
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.map_activities.data.models.LocationModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

abstract class BaseMapFragment : CoreBaseFragment() {

    /**
     * Zoom bounds applied in onMapReady, and the zoom used by camera helpers that take no zoom
     * argument.
     */
    interface MapZoom {
        companion object {
            const val MIN_ZOOM = 0f
            const val MAX_ZOOM = 20f
            const val DEFAULT_ZOOM = 14f
        }
    }

    protected lateinit var mapView: MapView
    /**
     * Assigned after configuration in initMapView and again in onMapViewCreated; every camera
     * helper throws if it is called before the first assignment.
     */
    protected lateinit var googleMap: GoogleMap
    /**
     * Mirrors lastMapLocation as a LatLng and is refreshed by locationChanged and the
     * move-to-current helpers.
     */
    protected var lastLatLng: LatLng? = null
    private var lastMapLocation: Location? = null
    /**
     * Held from onCreateView until setupLayout hands it to mapView.onCreate.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * True once onMapViewCreated has run; onBecomesVisible uses it as the map-ready check.
     */
    private var animateCamera = false
    /**
     * Set by onBecomesVisible or setVisibleForUser and cleared in onPause; onMapViewCreated reads
     * it to decide whether to call onBecomesMapVisible.
     */
    private var isVisibleForUser = false
    private var permissionsReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored for setupLayout, which is where the MapView is created.
        this.savedInstanceState = savedInstanceState
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        // mapView is lateinit, so setupLayout must have run before this, or access throws
        // UninitializedPropertyAccessException.
        mapView.onStart()
        super.onStart()
    }

    override fun onResume() {
        mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        // Once cleared, a map that finishes loading while paused does not trigger
        // onBecomesMapVisible.
        isVisibleForUser = false

        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the MapView write its own state into the bundle that later returns through
        // onCreateView.
        mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateFragment() {
        // The subclass layout must contain R.id.viewContentMap, because setupLayout looks up the
        // MapView by that id.
        withViews(contentView())
        withPermissions(
            PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    abstract fun contentView(): Int

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        this.permissionsReady = permissionsReady

        mapView = view.findViewById(R.id.viewContentMap)
        // MapView needs onCreate before getMapAsync and before the other lifecycle calls it
        // receives.
        mapView.onCreate(savedInstanceState)

        initMapView()
    }

    private fun initMapView() {

        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                map.apply {
                    // Limits zoom to the range 0 to 20.
                    setMinZoomPreference(MapZoom.MIN_ZOOM)
                    setMaxZoomPreference(MapZoom.MAX_ZOOM)
                    isIndoorEnabled = true
                    with(uiSettings) {
                        isIndoorLevelPickerEnabled = true
                        isMyLocationButtonEnabled = false
                        isCompassEnabled = true
                        isRotateGesturesEnabled = true
                        isScrollGesturesEnabled = true
                        isTiltGesturesEnabled = true
                        isZoomGesturesEnabled = true

                        // isMyLocationEnabled is not a UiSettings property, so it resolves to the
                        // outer GoogleMap receiver. It is set only when permissions are granted,
                        // since enabling it without them throws a SecurityException. activity!!
                        // throws if the fragment is detached.
                        if (activity!!.checkLocationPermissions(
                                permissions
                            )) {
                            isMyLocationEnabled = true
                        }
                    }
                }

                googleMap = map

                // Requests the map again so onMapViewCreated runs in a separate callback after the
                // configuration above.
                mapView.getMapAsync(object : OnMapReadyCallback {

                    override fun onMapReady(map: GoogleMap) {
                        onMapViewCreated(map)
                    }
                })
            }
        })
    }

    private fun onMapViewCreated(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.animateCamera = true

        setupMapView()

        // Covers the case where the fragment became visible before the map was ready.
        if (isVisibleForUser) {
            onBecomesMapVisible()
        }
    }

    protected abstract fun setupMapView()

    protected abstract fun onMapVisible()

    protected abstract fun onBecomesMapVisible()

    override fun locationChanged(location: Location) {
        super.locationChanged(location)

        // Caching the fix lets moveToCurrentLocation and hasLastLocation work without waiting for
        // a new update.
        lastMapLocation = location
        location?.run {
            lastLatLng = LatLng(lastMapLocation!!.latitude, lastMapLocation!!.longitude)
        }
    }

    protected fun moveToLatLng(latitude: Double, longitude: Double, zoom: Float) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
    }

    protected fun moveToCurrentLocation() {
        // Does nothing until a first location has arrived.
        lastMapLocation?.run {
            lastLatLng = LatLng(lastMapLocation!!.latitude, lastMapLocation!!.longitude)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng!!, MapZoom.DEFAULT_ZOOM))
        }
    }

    /**
     * Same as moveToCurrentLocation but animates the camera instead of jumping.
     */
    protected fun moveAndAnimateToCurrentLocation() {
        lastMapLocation?.run {
            lastLatLng = LatLng(lastMapLocation!!.latitude, lastMapLocation!!.longitude)
            moveAndAnimateToLocation(lastLatLng!!, MapZoom.DEFAULT_ZOOM)
        }
    }

    protected fun moveAndAnimateToLocation(location: LocationModel) {
        moveAndAnimateToLocation(LatLng(location.latitude, location.longitude), MapZoom.DEFAULT_ZOOM)
    }

    protected fun moveAndAnimateToLocation(latLng: LatLng) {
        moveAndAnimateToLocation(latLng, MapZoom.DEFAULT_ZOOM)
    }

    protected fun moveAndAnimateToLocation(latitude: Double, longitude: Double, zoom: Float) {
        moveAndAnimateToLocation(LatLng(latitude, longitude), zoom)
    }

    /**
     * Every animate overload ends here; for example, moveAndAnimateToLocation(latLng) animates to
     * latLng at zoom 14.
     */
    protected fun moveAndAnimateToLocation(latLng: LatLng, zoom: Float) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    protected fun hasLastLocation(): Boolean {
        return lastMapLocation != null
    }

    protected fun setMapType(mapType: Int) {
        // Values other than 0, 1 or 2 leave the map type unchanged; for example, 3 does nothing.
        when(mapType) {
            0 -> googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            1 -> googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            2 -> googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }
    }

    protected fun setVisibleForUser() {
        // Marks the fragment visible without calling onBecomesMapVisible, so onMapViewCreated will
        // make that call once the map is ready.
        isVisibleForUser = true
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()

        isVisibleForUser = true
        // Runs only once the map is ready; otherwise onMapViewCreated makes the call later if the
        // fragment is still visible.
        if (animateCamera) {
            onBecomesMapVisible()
        }
    }
}
