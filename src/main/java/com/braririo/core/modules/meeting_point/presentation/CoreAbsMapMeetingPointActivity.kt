/*
 * Shows one meeting point on a map, and is generic over the map library's coordinate type T so
 * that subclasses supply every map operation. setup reads the coordinates, name and address from
 * the intent extras into fields, fills the bottom sheet and wires the arrow and the two buttons.
 * One button opens an external maps app with a geo URI, and the other moves the camera to the last
 * location stored by locationChanged. onMapReady reads the coordinate fields, so it has to run
 * after setup has read the extras.
 */
package com.braririo.core.modules.meeting_point.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.braririo.core.R
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.kosmo.of
import com.braririo.kosmo.slideListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Only latlngBuilder creates T values, and addMarker and animateCamera consume them, so this class
 * never inspects the coordinate type itself.
 */
abstract class CoreAbsMapMeetingPointActivity<T> : DefaultActivity() {
    /**
     * Callers must store latitude and longitude as Double extras, because they are read back with
     * getDouble.
     */
    companion object {
        const val KEY_ACTIVITY_MEETING_POINT_ADDRESS = "KEY_ACTIVITY_MEETING_POINT_ADDRESS"
        const val KEY_ACTIVITY_NAME = "KEY_ACTIVITY_NAME"
        const val KEY_LATITUDE = "KEY_LATITUDE"
        const val KEY_LONGITUDE = "KEY_LONGITUDE"
    }

    override val activityLayout: Int = R.layout.activity_maps_meeting_point

    /**
     * DEFAULT_ZOOM is used both for centring on the meeting point and for centring on the user's
     * own location.
     */
    enum class Zoom(val value: Float) {
        DEFAULT_ZOOM(16f),
        MIN_ZOOM(0f),
        MAX_ZOOM(20f)
    }

    /**
     * This stays null until the first location update, and until then the location button does
     * nothing.
     */
    private var lastLocation: Location? = null
    private var snackbar: Snackbar? = null

    private var activityName: String? = null
    private var activityMeetingPointAddress: String? = null
    /**
     * These stay 0.0 when the extras are missing, so the marker would then be placed at 0,0.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    protected var mapView: View? = null

    /**
     * The views are looked up on first access, which must happen after the layout is set and only
     * on the main thread.
     */
    private val container by lazy(LazyThreadSafetyMode.NONE) { R.id.container.of<ViewGroup>(this) }
    private val toolbar by lazy(LazyThreadSafetyMode.NONE) { R.id.toolbar.of<Toolbar>(this) }
    private val tvActivityName by lazy(LazyThreadSafetyMode.NONE) { R.id.tvActivityName.of<TextView>(this) }
    private val tvActivityMeetingPointAddress by lazy(LazyThreadSafetyMode.NONE) { R.id.tvActivityMeetingPointAddress.of<TextView>(this) }
    private val layoutBottomSheet by lazy(LazyThreadSafetyMode.NONE) { R.id.bottomSheet.of<LinearLayout>(this) }
    private val imgArrowBottomSheet by lazy(LazyThreadSafetyMode.NONE) { R.id.imgArrowBottomSheet.of<ImageView>(this) }
    private val fab by lazy(LazyThreadSafetyMode.NONE) { R.id.fab.of<FloatingActionButton>(this) }
    private val fabRouteWith by lazy(LazyThreadSafetyMode.NONE) { R.id.fabRouteWith.of<FloatingActionButton>(this) }
    private val sheetBehavior: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from(layoutBottomSheet) }

    abstract fun enableMyLocation(isEnabled: Boolean)
    abstract fun enableMyLocationButton(isEnabled: Boolean)
    abstract fun latlngBuilder(latitude: Double, longitude: Double): T
    abstract fun addMarker(latLng: T, name: String, icon: Bitmap)
    abstract fun setMinMaxZoomMap(minZoom: Float = Zoom.MIN_ZOOM.value, maxZoom: Float = Zoom.MAX_ZOOM.value)
    abstract fun enableUiCompass()
    abstract fun animateCamera(latLng: T, zoom: Float = Zoom.DEFAULT_ZOOM.value)
    abstract fun disableZoomControls()
    abstract fun initMapView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withPermissions(
            PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * The extras are read before initBottomSheet because that method displays the name and address
     * they provide.
     */
    override fun setup() {
        initMapView()
        initToolbar()
        obtainsCoordinates()
        obtainActivityName()
        obtainActivityAddress()
        initBottomSheet()
        // With hiding disabled, the sheet only moves between the collapsed and expanded states.
        sheetBehavior.isHideable = false
        // The arrow rotates by 180 times the offset, so 0 (collapsed) gives 0°, 0.5 gives 90° and
        // 1 (expanded) gives 180°.
        sheetBehavior.slideListener { _, slideOffset ->
            imgArrowBottomSheet.animate().rotation(180 * slideOffset).start()
        }
        imgArrowBottomSheet.setOnClickListener { view ->
            if (view is ImageView) {
                if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        fabRouteWith.setOnClickListener { view ->
            if (view is FloatingActionButton) {
                // Opens the meeting point in an external maps app, labelled with the activity name
                val uri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode("$latitude,$longitude($activityName)")}")

                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        fab.setOnClickListener { view ->
            if (view is FloatingActionButton) {
                getMyLocation()
            }
        }
    }

    /**
     * This only stores the location, and the camera moves only when the location button is
     * pressed.
     */
    override fun locationChanged(location: Location) {
        lastLocation = location
    }

    private fun initBottomSheet() {
        tvActivityName.text = activityName
        tvActivityMeetingPointAddress.text = activityMeetingPointAddress
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having run on the line before.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_flecha_atras)
        toolbar.setTitle(R.string.meeting_point)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun obtainsCoordinates() {
        latitude = getExtraDoubleValue(KEY_LATITUDE)
        longitude = getExtraDoubleValue(KEY_LONGITUDE)
    }

    private fun obtainActivityName() {
        activityName = getExtraStringValue(KEY_ACTIVITY_NAME)
    }

    private fun obtainActivityAddress() {
        activityMeetingPointAddress = getExtraStringValue(KEY_ACTIVITY_MEETING_POINT_ADDRESS)
    }

    /**
     * A missing key yields 0.0 for doubles and an empty string for strings. A key that is present
     * but holds null still returns null, which is why the result type is String?.
     */
    private fun getExtraDoubleValue(key: String): Double = if (extrasContainsKey(key)) intent.extras!!.getDouble(key) else 0.0
    private fun getExtraStringValue(key: String): String? = if (extrasContainsKey(key)) intent.extras!!.getString(key) else ""
    private fun hasExtras(): Boolean = intent.extras != null
    /**
     * This is true only when an extras bundle exists and contains the key.
     */
    override fun extrasContainsKey(key: String): Boolean = hasExtras() && intent.extras!!.containsKey(key)

    /**
     * Both permissions must be granted before the my-location layer is turned on. The map's own
     * location button is turned off, and the fab does that job instead.
     */
    private fun checkMapPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation(true)
            enableMyLocationButton(false)
        }
    }

    /**
     * Subclasses call this once their map is usable.
     */
    fun onMapReady() {
        enableUiCompass()
        disableZoomControls()

        val meetingPoint: T = latlngBuilder(latitude = latitude, longitude= longitude)

        checkMapPermissions()
        setMinMaxZoomMap(Zoom.MIN_ZOOM.value, Zoom.MAX_ZOOM.value)

        // orEmpty turns a missing name into an empty marker title.
        addMarker(meetingPoint, activityName.orEmpty(), buildSmallMarker())
        animateCamera(meetingPoint, Zoom.DEFAULT_ZOOM.value)
    }

    /**
     * This scales the marker drawable to the two dimension resources without filtering. The cast
     * throws if the drawable is not a BitmapDrawable.
     */
    private fun buildSmallMarker(): Bitmap {
        val height = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val width = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)

        val bitmapdraw = resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable
        val scaledBitmap = Bitmap.createScaledBitmap(bitmapdraw.bitmap, width, height, false)

        return scaledBitmap
    }

    private fun getMyLocation() {
        // The local copy lets the nullable var property be smart-cast after the null check.
        val lastLocation = this.lastLocation
        if (lastLocation != null) {
            // No zoom is passed, so DEFAULT_ZOOM is used.
            animateCamera(latlngBuilder(lastLocation.latitude, lastLocation.longitude))
        }
    }
}
