/*
 * Draws a fixed route on a GoogleMap. When setupMapView runs, initRoute places two draggable
 * markers at hard-coded coordinates and decodes an encoded path string with PolyUtil. It adds that
 * path as a polyline and then positions the camera. The fragment registers itself as the marker
 * drag listener, so drag and drag-end events call showDistance and updatePolyline.
 */
package com.braririo.modules.route.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braririo.R
import com.braririo.app.commons.logger
import com.braririo.app.presentation.views.web_views.BaseMapFragment
import com.braririo.kosmo.on
import com.braririo.modules.map_activities.presentation.MapItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil

class RouteMapFragment : BaseMapFragment(), GoogleMap.OnMarkerDragListener {

    private var mMarkerA: Marker? = null
    private var mMarkerB: Marker? = null
    private var from: LatLng? = null
    private var to: LatLng? = null
    private var rootView: ViewGroup? = null
    private var destination: MapItem<*>? = null

    /**
     * The base setup runs first, and then rootView is resolved from the inflated view.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        rootView = on(R.id.rootViewBaseMap, view)
    }

    override fun contentView(): Int = R.layout.view_base_map

    override fun setupMapView() {
        // The logger.time calls bracket initRoute, timing how long the route drawing takes.
        logger.time("start route page fragment")
        initRoute()
        logger.time("end route page fragment")
    }

    override fun onMapVisible() {
    }

    /**
     * The camera moves to the current location each time this hook runs.
     */
    override fun onBecomesMapVisible() {
        moveToCurrentLocation()
    }

    private fun initRoute() {
        from = LatLng(40.4154029, -3.70879)
        to = LatLng(40.4173538, -3.6996337)
        // Every map call goes through googleMap?. so if the map is null, nothing is drawn and no
        // error is raised.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.4166479, -3.7055588), 10f))

        // The listener is registered before the draggable markers are added, so drags on either
        // marker reach onMarkerDrag and onMarkerDragEnd.
        googleMap?.setOnMarkerDragListener(this)

        // The !! on from and to cannot throw here because both were assigned a few lines above.
        mMarkerA = googleMap?.addMarker(MarkerOptions().position(from!!).draggable(true))
        mMarkerB = googleMap?.addMarker(MarkerOptions().position(to!!).draggable(true))
        showDistance()
        val path = "ustuFdjsUZ[DONQpBo@^OXAjBb@RDDW\\gAZaAL?^aB^cBb@qBf@eCLi@LoB@_AAqADaCFaBLqDu@@OA{CWmB|HUz@e@]g@c@yB{C_CkDwAcCw@cAUQBqCD_FIWMGS@aAJqBNsAJIDRn@n@dCFJ\\Tb@Z"
        // PolyUtil.decode turns the encoded polyline string into a list of LatLng points for
        // PolylineOptions.addAll.
        val decode = PolyUtil.decode(path)
        val polylineOptions =
            PolylineOptions()
                .addAll(decode)
        googleMap?.addPolyline(polylineOptions)
        // This second camera move, at zoom 12 around the same centre, replaces the zoom 10 move
        // above, so the user sees this view.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.4166479, -3.7055588), 12f))
    }

    private fun updatePolyline() {

    }

    private fun showDistance() {
    }

    /**
     * Both continuous drag and drag end trigger the same two calls, so they run repeatedly while a
     * marker moves.
     */
    override fun onMarkerDrag(marker: Marker) {
        showDistance()
        updatePolyline()
    }

    override fun onMarkerDragEnd(marker: Marker) {
        showDistance()
        updatePolyline()
    }

    override fun onMarkerDragStart(marker: Marker) {
    }

    /**
     * RouteMapActivity calls this right after constructing the fragment and before attaching it.
     */
    fun setDestinaion(destination : MapItem<*>){
        this.destination = destination
    }

}
