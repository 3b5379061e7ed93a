/*
 * Shows one activity's meeting point on a Google map, with the generic base class working in
 * LatLng. Both getCallingIntent overloads put the same four extras under the same keys: longitude,
 * latitude, name and meeting-point address. initMapView finds the map fragment and asks for the
 * map asynchronously. onMapReady stores the GoogleMap before handing control to the base class.
 * Every other override reads googleMap, so calling any of them before onMapReady throws
 * UninitializedPropertyAccessException.
 */
package com.braririo.core.modules.map_meeting_point.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.braririo.core.R
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.meeting_point.presentation.CoreAbsMapMeetingPointActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapMeetingPointActivity : CoreAbsMapMeetingPointActivity<LatLng>(), OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, so it stays uninitialized until the map callback arrives.
     */
    private lateinit var googleMap: GoogleMap

    companion object {
        /**
         * Copies the coordinates, name and meetingPoint from the model into the extras, under the
         * same keys as the overload below.
         */
        fun getCallingIntent(context: Context, activity: CoreBraririoActivityModel): Intent {
            return  Intent(context, MapMeetingPointActivity::class.java).apply {
                putExtra("KEY_LONGITUDE",activity.longitude)
                putExtra("KEY_LATITUDE",activity.latitude)
                putExtra("KEY_ACTIVITY_NAME",activity.name)
                putExtra("KEY_ACTIVITY_MEETING_POINT_ADDRESS", activity.meetingPoint)
            }
        }

        /**
         * Builds the same extras as the model-based overload, but from plain values.
         */
        fun getCallingIntent(context: Context, longitude:Double, latitude:Double, name:String, meetingPoint:String): Intent {
            return  Intent(context, MapMeetingPointActivity::class.java).apply {
                putExtra("KEY_LONGITUDE",longitude)
                putExtra("KEY_LATITUDE",latitude)
                putExtra("KEY_ACTIVITY_NAME",name)
                putExtra("KEY_ACTIVITY_MEETING_POINT_ADDRESS", meetingPoint)
            }
        }
    }

    override fun initMapView() {
        // The safe cast leaves mapFragment null when R.id.map is missing, so getMapAsync is
        // skipped and mapView is set to null.
        val mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)
        mapFragment?.getMapAsync(this)
        mapView = mapFragment?.view
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The field is set before super.onMapReady(), so any override reached through that call
        // finds the map ready.
        this.googleMap = googleMap
        super.onMapReady()
    }

    override fun enableUiCompass() {
        googleMap.uiSettings.isCompassEnabled = true
    }

    override fun disableZoomControls() {
        googleMap.uiSettings.isZoomControlsEnabled = false
    }

    override fun addMarker(latLng: LatLng, name: String, icon: Bitmap) {
        googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(name)
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
        )
    }

    override fun enableMyLocation(isEnabled: Boolean) {
       googleMap.isMyLocationEnabled = true
    }

    override fun enableMyLocationButton(isEnabled: Boolean) {
        googleMap.uiSettings.isMyLocationButtonEnabled = false
    }

    /**
     * Sets the map's minimum and maximum zoom preferences from the two arguments.
     */
    override fun setMinMaxZoomMap(minZoom: Float, maxZoom: Float) {
        googleMap.setMinZoomPreference(minZoom)
        googleMap.setMaxZoomPreference(maxZoom)
    }

    /**
     * newLatLngZoom centres the camera on latLng at the given zoom level in a single animated
     * move.
     */
    override fun animateCamera(latLng: LatLng, zoom: Float) {
        val location = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        googleMap.animateCamera(location)
    }

    /**
     * Latitude comes first, matching the argument order of the LatLng constructor.
     */
    override fun latlngBuilder(latitude: Double, longitude: Double): LatLng {
        return LatLng(latitude, longitude)
    }
}
