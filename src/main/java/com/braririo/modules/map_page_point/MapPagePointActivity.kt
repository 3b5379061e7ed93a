/*
 * Shows a single saved page as a point on a map, with a bottom sheet holding its details and a
 * horizontal list of related activities. setup reads the page from the launch extras first,
 * because the toolbar, the view model request and the sheet rows all read that field. The map
 * arrives later in onMapReady, which drops a scaled marker on the page's coordinates and zooms
 * there. Location fixes from the base class are kept in lastLocation for the recenter button, and
 * dragging the sheet fades that button and the arrow. The directions button passes the coordinates
 * to an external maps app as a geo URI.
 */
package com.braririo.modules.map_page_point

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.color
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.slideListener
import com.braririo.kosmo.withVectorDrawable
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel
import com.braririo.modules.map_activities.presentation.ActivitiesScrollHorizontalAdapter
import com.braririo.modules.map_activities.presentation.AdditionalInfoView
import com.braririo.modules.map_activities.presentation.CustomNestedScrollView
import com.braririo.modules.map_activities.presentation.MapActivitiesScrollHorizontalAdapter
import com.braririo.modules.map_filter_pages.presentation.StartSnapHelper
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Launched through getCallingIntent, which stores the page under KEY_GUIDE_PAGE for
 * obtainPageFromExtras to read.
 */
class MapPagePointActivity : BaseActivity(),
    OnMapReadyCallback {

    //Components
    private var map: GoogleMap? = null
    private var mapView: View? = null

    //Vars
    private var lastLocation: Location? = null
    /**
     * Passed to the map as its minimum zoom preference in onMapReady; MAX_ZOOM is the matching
     * upper bound.
     */
    private var MIN_ZOOM: Float = 0f
    /**
     * Used both for the first camera move to the page and for recentering on the user's last
     * location, so both views open at the same scale.
     */
    private val DEFAULT_ZOOM: Float = 16f
    private val MAX_ZOOM: Float = 20f
    private var layoutRes:Int = 0

    //Adapters
    private lateinit var activitiesScrollHorizontalAdapter: ActivitiesScrollHorizontalAdapter

    override fun getActivityLayout(): Int {
        return layoutRes
    }

    override fun setup() {
        // Asks the base class for both location permissions; onMapReady turns on the my-location
        // layer only if both are granted by the time the map is ready.
        withPermissions(
            PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION))
        obtainPageFromExtras()
        // isInitialized tells whether the lateinit page was assigned; if it was not, finish() is
        // requested.
        if (!::page.isInitialized){ finish() }

        initToolbar()

        // The adapter has to exist before the view model is observed, because the observer passes
        // results straight to activitiesScrollHorizontalAdapter.setData.
        initRecyclerNearbyActivities()
        initActivitiesRelatedViewModel()
        initBottomSheet()

        // Tapping the sheet toggles it between expanded and collapsed through onClickBottomSheet.
        layoutBottomSheet.setOnClickListener { if (it is LinearLayout) {
            onClickBottomSheet()
        } }

        currentPositionActionButton.setOnClickListener { view -> if (view is FloatingActionButton) {
            onClickCurrentLocation()
        } }

        directionsActionButton.withVectorDrawable(R.drawable.ic_go_to,R.color.white_100)

        // Clicks are ignored unless the button's alpha is exactly 1f.
        directionsActionButton.setOnClickListener { view -> if (view is FloatingActionButton &&
            view.alpha == 1f) {onClickBtnRouteWith()}
        }

        // With hiding turned off the sheet only moves between collapsed and expanded.
        sheetBehavior.isHideable = false
        sheetBehavior.slideListener { _, slideOffset ->  print("slide offset: $slideOffset")
            // With hiding off, slideOffset runs from 0 when collapsed to 1 when expanded, so the
            // views fade out as the sheet opens; at offset 0.25 both get alpha 0.75.
            val alpha = 1-slideOffset
            this.imgArrowUpBottomSheet.alpha = alpha
            this.currentPositionActionButton.alpha = alpha
        }

        // The fragment is looked up by id; if it is absent, getMapAsync is never called and
        // onMapReady never runs.
        val mapFragment : SupportMapFragment? = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        if (mapFragment != null) {
            mapView = mapFragment.view

            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Keeps the latest fix reported by the base class so onClickCurrentLocation can recenter on
     * it.
     */
    override fun locationChanged(location: Location) {
        super.locationChanged(location)
        lastLocation = location
    }

    private val favouriteActivitiesRelatedViewModel: FavouriteActivitiesRelatedViewModel by lazyViewModel()

    private fun initRecyclerNearbyActivities(){
        // Tapping an item in the list opens that activity's detail screen through the shared
        // navigator.
        activitiesScrollHorizontalAdapter = MapActivitiesScrollHorizontalAdapter(this,
            { model: LocalActivityModel -> CoreManager.navigator.navigateToBraririoActivityDetails(this, model) })
        recyclerActivitiesNearbyPageGuide.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        val startSnapHelper = StartSnapHelper()
        startSnapHelper.attachToRecyclerView(recyclerActivitiesNearbyPageGuide)
        recyclerActivitiesNearbyPageGuide.adapter = activitiesScrollHorizontalAdapter
    }

    private fun initActivitiesRelatedViewModel() {
        // Only SUCCESS results reach the adapter, and their data is asserted non-null; any other
        // status leaves the list as it was.
        favouriteActivitiesRelatedViewModel.favouriteActivities.observe(this, Observer { res ->
            if (res.status == Status.SUCCESS) {
                activitiesScrollHorizontalAdapter.setData(res.data!!)
            }
        })

        // A page without related activities sends an empty list instead of null.
        favouriteActivitiesRelatedViewModel.setActivitiesRelated(page.activitiesRelated?: listOf())
    }

    private lateinit var page: FavouritePageModel

    private fun obtainPageFromExtras() {
        // Reads the extra that getCallingIntent stored under KEY_GUIDE_PAGE.
        page =  getExtra(KEY_GUIDE_PAGE) as FavouritePageModel
    }

    private fun initBottomSheet(){
        tvActivityName.text = page.title
        setAdditionalInfo()
    }

    private fun setAdditionalInfo(){
        // Removing the old rows first means a repeated call rebuilds the list and does not add a
        // second copy of each row.
        linearAdditionalInfo.removeAllViews()
        showPageAdditionalInfo()
    }

    /**
     * Adds up to five rows in a fixed order: location, schedule, price, transport and nearby
     * places. Each row is added only when its has* check passes, and the !! on each description
     * relies on that check.
     */
    private fun showPageAdditionalInfo() {

        recyclerActivitiesNearbyPageGuide.invalidate()
        linearAdditionalInfo.invalidate()
        layoutBottomSheet.invalidate()
        linearScrollBottomSheet.invalidate()
        nestedScroll.invalidate()
        linearAdditionalInfo.invalidate()

        if (page.hasLocationDescription()){
            val additionalInfoView = AdditionalInfoView(this)
            // Unlike the rows below, the location row gets no link callback.
            additionalInfoView.build(R.string.icon_marker_3,R.string.location, page.locationTextDescription!!)
            additionalInfoView.setBackgroundColor(color(R.color.white_100))
            additionalInfoView.setWebViewBackgroundColor(color(R.color.white_100))
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if (page.hasScheduleDescription()){
            val additionalInfoView = AdditionalInfoView(this)
            additionalInfoView.build(R.string.icon_time,R.string.visiting_hours, page.scheduleDescription!!)
            additionalInfoView.setBackgroundColor(color(R.color.white_100))
            additionalInfoView.setWebViewBackgroundColor(color(R.color.white_100))
            additionalInfoView.setLinkCallback {goToUrl(it) }
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if (page.hasPriceDescription()){
            val additionalInfoView = AdditionalInfoView(this)
            additionalInfoView.build(R.string.icon_euro,R.string.price, page.priceDescription!!)
            additionalInfoView.setBackgroundColor(color(R.color.white_100))
            additionalInfoView.setWebViewBackgroundColor(color(R.color.white_100))
            additionalInfoView.setLinkCallback {goToUrl(it) }
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if (page.hasTransportDescription()){
            val additionalInfoView = AdditionalInfoView(this)
            additionalInfoView.build(R.string.icon_train,R.string.transport, page.transportDescription!!)
            additionalInfoView.setBackgroundColor(color(R.color.white_100))
            additionalInfoView.setWebViewBackgroundColor(color(R.color.white_100))
            additionalInfoView.setLinkCallback {goToUrl(it) }
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if (page.hasNearbyPlaces()){
            val stringBuilder = StringBuilder()
            // Builds an HTML list from the nearby places. A place with url "x", title "T" and
            // distance "200 m" becomes <li><a href="/x" title="T">T</a> 200 m</li>.
            stringBuilder.append("<ul>")
            // When nearbyPlaces is null the loop is skipped and the row shows just <ul></ul>.
            page.nearbyPlaces?.let {
                for (place in it){
                    stringBuilder.append("<li>")
                    stringBuilder.append(
                        "<a href=\"/"+place.url+"\" title=\""+place.title+"\">"+
                                place.title +"</a> "+place.distance)
                    stringBuilder.append("</li>")
                }
            }

            stringBuilder.append("</ul>")

            val additionalInfoView = AdditionalInfoView(this)
            additionalInfoView.build(R.string.icon_compass,R.string.nearby_places, stringBuilder.toString())
            additionalInfoView.setBackgroundColor(color(R.color.white_100))
            additionalInfoView.setWebViewBackgroundColor(color(R.color.white_100))
            // Links tapped inside the rendered HTML are routed to goToUrl.
            additionalInfoView.setLinkCallback {goToUrl(it) }
            linearAdditionalInfo.addView(additionalInfoView)
        }

        // After the rows are added, each container in the sheet has a layout pass requested and is
        // marked with forceLayout, so the sheet can be measured again with its new content.
        recyclerActivitiesNearbyPageGuide.requestLayout()
        recyclerActivitiesNearbyPageGuide.forceLayout()

        layoutBottomSheet.requestLayout()
        layoutBottomSheet.forceLayout()


        linearAdditionalInfo.requestLayout()
        linearAdditionalInfo.forceLayout()

        linearScrollBottomSheet.requestLayout()
        linearScrollBottomSheet.forceLayout()

        nestedScroll.requestLayout()
        nestedScroll.forceLayout()


    }

    /**
     * Opens a link taken from an info row in the navigator's default web screen.
     */
    private fun goToUrl(it:String) { CoreManager.navigator.navigateToDefaultWeb(this,"",it) }

    /**
     * Each lazy view is found on first access and then cached for the life of the activity.
     */
    val container : ViewGroup by lazy { of(R.id.container, this) }

    val toolbar : Toolbar by lazy { of(R.id.toolbar, this) }

    private fun initToolbar(){
        setSupportActionBar(toolbar)
        if (supportActionBar != null){
            // The page title is set on the toolbar below, while the action bar's own title display
            // is turned off.
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        if (supportActionBar != null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationIcon(R.drawable.ic_date_back)
        toolbar.title = page.title
        // The navigation arrow behaves like the system back action.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun hasExtras(): Boolean {
        return intent.extras != null }

    override fun extrasContainsKey(key: String): Boolean {
        // True only when the intent carries extras and those extras contain the key.
        val extrasOK = hasExtras() && intent.extras!!.containsKey(key)
        return extrasOK
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The blue location dot is shown only when both permissions are granted. The map's own
        // location button stays off because currentPositionActionButton does the recentering.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            map?.isMyLocationEnabled = true
            map?.uiSettings?.isMyLocationButtonEnabled = false
        }


        val latLng = LatLng(page.latitude, page.longitude)

        if (map != null){

            map?.setMinZoomPreference(MIN_ZOOM)
            map?.setMaxZoomPreference(MAX_ZOOM)

            //Adding marker at the object place
            val finalHeight = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
            // The marker drawable is scaled to the two dimension resources, with filtering turned
            // off, before it becomes the marker icon.
            val finalWidth = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
            val bitmapdraw = resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable
            val b = bitmapdraw.bitmap
            val smallMarker = Bitmap.createScaledBitmap(b, finalWidth, finalHeight, false)
            map?.addMarker(MarkerOptions()
                .position(latLng)
                .title(page.title)
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)))


            // Moves the camera onto the marker at DEFAULT_ZOOM (16), which lies inside the 0 to 20
            // range set above.
            val update: CameraUpdate =
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    DEFAULT_ZOOM
                )
            map?.animateCamera(update)
        }
    }

    /////////////////////////////////////////////////////////UI

    val tvActivityName : TextView by lazy { of(R.id.tvActivityName, this) }

    private val recyclerActivitiesNearbyPageGuide: RecyclerView by lazy { of(R.id.recyclerNearby, this) }

    private val linearAdditionalInfo : LinearLayout by lazy { of(R.id.linearAdditionalInfo, this) }

    private val layoutBottomSheet : LinearLayout by lazy { of(R.id.bottomSheet, this) }

    private val linearScrollBottomSheet : LinearLayout by lazy { of(R.id.linearScrollBottomSheet, this) }

    private val nestedScroll : CustomNestedScrollView by lazy { of(R.id.nestedScrollBottomSheet, this) }

    private val imgArrowUpBottomSheet : ImageView by lazy { of(R.id.imgArrowBottomSheet, this) }

    private val currentPositionActionButton: FloatingActionButton by lazy { of(R.id.fab,this) }

    private val directionsActionButton : FloatingActionButton by lazy { of(R.id.fabRouteWith,this) }

    /**
     * BottomSheetBehavior.from throws unless layoutBottomSheet has a BottomSheetBehavior set as
     * its CoordinatorLayout behavior, so this is resolved on first use in setup.
     */
    private val sheetBehavior: BottomSheetBehavior<LinearLayout> by lazy { BottomSheetBehavior.from(layoutBottomSheet) }


    private fun onClickCurrentLocation(){
        // Does nothing until at least one location fix has arrived; after that it animates to the
        // last fix at zoom 16.
        lastLocation?.let{
            val latLng = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
        }
    }


    //OPEN THE PLACE IN AN EXTERNAL MAPS APP
    private fun onClickBtnRouteWith() {

        try{
            // For latitude 41.4, longitude 2.17 and title "Park" this gives
            // geo:41.4,2.17?q=41.4%2C2.17(Park). Uri.encode escapes the comma and any spaces but
            // leaves the parentheses, so maps apps show the pin with the title as its label.
            val uri = "geo:"+page.latitude+","+page.longitude+"?q="+Uri.encode(page.latitude.toString()+","+
                    page.longitude.toString() + "("+page.title+")")
            // If no installed app handles ACTION_VIEW for a geo URI, the ActivityNotFoundException
            // is caught and the click has no effect.
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(mapIntent)
        }catch (ex:ActivityNotFoundException){
        }

    }

    //ONCLICK IMAGE ARROW BOTTOM SHEET
    private fun onClickImgArrowBottomSheet(){
        // Any state other than expanded, such as collapsed, dragging or settling, leads to
        // expanding; only an already expanded sheet collapses.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun onClickBottomSheet(){
        // Same toggle as above: every state except expanded opens the sheet.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    companion object {

        const val KEY_GUIDE_PAGE = "KEY_GUIDE_PAGE"

        /**
         * Builds the intent that starts this screen for a given page, storing the page under
         * KEY_GUIDE_PAGE for setup to read.
         */
        fun getCallingIntent(context: Context, page: FavouritePageModel): Intent {
            val intent = Intent(context, MapPagePointActivity::class.java)
            intent.putExtra(KEY_GUIDE_PAGE, page)
            return intent
        }
    }

}
