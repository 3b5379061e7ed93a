/*
 * Displays a map of guide pages and activities as category-icon markers grouped into clusters,
 * with a bottom sheet showing the details of whichever marker the user taps. View-model observers
 * registered in setupMapView turn pages and activities into MainMapItem objects, which are kept in
 * mapItems and handed to customMarkerManager; its MapClusterRenderer reports each drawn marker
 * back through onClusterMarkerItemRendered. Tapping a single item expands the sheet, fills it
 * through setupBottomSheet and swaps that marker to the large icon, recording it in markerSelected
 * so that a later tap can restore the small one. setupLayout wires the views and the sheet, and
 * setupMapView must create customMarkerManager before initCluster, which passes the manager to the
 * renderer and installs it as the map's listener. currentShowPage and currentShowActivity carry
 * the shown item to the share, favourite, route and see-more buttons, while a search field sends
 * typed text to Places autocomplete.
 */
package com.braririo.modules.map_activities.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.app.commons.crashlytics
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.utils.CommonUtils
import com.braririo.app.presentation.utils.ViewUtils
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.app.presentation.views.web_views.BaseMapFragment
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.modules.braririo_activities.domain.view_models.FavouriteActivityViewModel
import com.braririo.modules.favourites.domain.FavouriteListPageViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel
import com.braririo.modules.guide_pages.domain.models.UrlsViewModel
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.map_activities.MenuMapPagesDialog
import com.braririo.modules.map_activities.data.models.LocationModel
import com.braririo.modules.map_activities.domain.AutocompletePlaceModel
import com.braririo.modules.map_activities.domain.MapCategoryPageViewModel
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_filter_pages.presentation.StartSnapHelper
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.algo.GridBasedAlgorithm

import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.stateListener
import com.braririo.kosmo.withVectorDrawable
import com.braririo.kosmo.onTextChanged
import com.braririo.kosmo.string
import com.braririo.kosmo.color
import com.braririo.kosmo.showAlphaAnimation
import com.braririo.kosmo.hideAlphaAnimation
import com.braririo.kosmo.onClick

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class MapPagesAndActivitiesFragment : BaseMapFragment() {

    // region VIEWS

    private val container by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<ViewGroup>(R.id.rootMapActivities) }
    private val containerTop by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<ViewGroup>(R.id.containerTop)}
    private val autoCompleteTextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView) }

    private val tvActivityName by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.tvActivityName) }
    private val tvArrivalTime by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.tvArrivalTime) }
    private val imgDistance by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<ImageView>(R.id.imgDistance) }
    private val tvDistance by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.tvDistance) }
    private val fabCurrentLocation by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation) }
    private val fabMenuMap by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<FloatingActionButton>(R.id.fabMenuMap) }
    private val viewDarkBackgroundActivitiesMap  by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<View>(R.id.viewDarkBackgroundActivitiesMap) }
    private val recyclerActivitiesNearbyPageGuide  by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<RecyclerView>(R.id.recyclerNearby) }
    private val linearAdditionalInfo by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<LinearLayout>(R.id.linearAdditionalInfo)  }
    private val containerSeeAndSharePage by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<RelativeLayout>(R.id.containerSeeAndSharePage)  }
    private val imgClose by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<ImageView>(R.id.imgClose)  }
    private val imgFavorite by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<ImageView>(R.id.imgFavourite)  }
    private val btnSeeMoreInfo by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<Button>(R.id.btnSeeMoreInfo)  }
    private val fabNav by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<FloatingActionButton>(R.id.fabNav)  }
    private val layoutBottomSheet  by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<LinearLayout>(R.id.layoutBottomSheet)  }
    /**
     * Uses the default synchronized lazy. BottomSheetBehavior.from throws IllegalArgumentException
     * unless layoutBottomSheet is a direct child of a CoordinatorLayout and has a
     * BottomSheetBehavior set in its layout params.
     */
    private val sheetBehavior by lazy { BottomSheetBehavior.from(layoutBottomSheet) }

    // endregion

    // region PROPERTIES

    private val autocompletePlacesAdapter by lazy { AutocompletePlacesAdapter(requireContext(), R.layout.kk_list_item_search) }
    /**
     * Latest predictions, in the order they were handed to the adapter. The dropdown's click index
     * is looked up in this list, so the two must always be filled in the same order.
     */
    private val autocompletePlaces = arrayListOf<AutocompletePlaceModel>()
    /**
     * Created on first use. Places.createClient throws IllegalStateException if Places has not
     * been initialized, and getAutocompletePlaces catches that and empties the adapter.
     */
    private val geoDataClient: PlacesClient by lazy { Places.createClient(requireContext()) }

    /**
     * Holds markers placed for fetched places. Their tag is a LatLng string rather than a category
     * number.
     */
    private val markersByUser = arrayListOf<Marker>()

    /**
     * Mirrors every item given to customMarkerManager, so that addPageClusterMarkers can find the
     * earlier page items and remove them.
     */
    private val mapItems = ArrayList<MainMapItem<*>>()

    private val markers = ArrayList<Marker>()
    /**
     * showAdditionalInfo sets one of these two and clears the other, so at most one is non-null
     * after a page or an activity has been shown. The action buttons branch on whichever is set.
     */
    private var currentShowPage: FavouritePageModel? = null
    private var currentShowActivity: LocalActivityModel? = null
    /**
     * Set when the sheet is filled and cleared by any tap on the empty map.
     */
    private var currentItemShowed: MainMapItem<*>? = null

    private var guidePages: List<FavouritePageModel>? = null
    private var isOpen = false
    /**
     * Created in setupMapView. Any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var customMarkerManager: CustomMarkerManager<MainMapItem<*>>
    private var activitiesScrollHorizontalAdapter: ActivitiesScrollHorizontalAdapter? = null
    private lateinit var mapClusterRenderer: MapClusterRenderer
    /**
     * The marker currently drawn with the large icon. Every restore step parses
     * tag.toString().toInt(), so its tag must hold the category number as decimal text.
     */
    private var markerSelected: Marker? = null
    /**
     * Set by clickPage. It centres the camera, and markers are matched to it by exact equality of
     * latitude and longitude.
     */
    private var selectedGuidePage: FavouritePageModel? = null
    /**
     * Stays false until the view model reports. A success that carries null data counts as true.
     */
    private var isFirstTimeFavourite: Boolean = false
    private var categoriesPages: List<CategoryPageModel>? = null
    /**
     * Passed to the menu dialog and to the filter-map navigation. initMapType resets it to 0 in
     * each setupMapView.
     */
    private var mapTypeSelected: Int = 0
    /**
     * Built once by whichever of setupLayout or the categories observer runs first; both check
     * isInitialized before building it.
     */
    internal lateinit var menuMapActivitiesDialog: MenuMapPagesDialog

    // endregion

    // region VIEW MODEL

    private val toggleFavouritePageViewModel: ToggleFavouritePageViewModel by lazyViewModel()
    private val mapCategoryPageViewModel: MapCategoryPageViewModel by lazyViewModel()
    private val favouriteListPageViewModel: FavouriteListPageViewModel by lazyViewModel()
    private val favouriteActivitiesRelatedViewModel: FavouriteActivitiesRelatedViewModel by lazyViewModel()
    private val favouriteActivityViewModel: FavouriteActivityViewModel by lazyViewModel()
    private val toggleFavouriteActivityViewModel: CoreToggleFavouriteActivityViewModel by lazyViewModel()
    private val urlsViewModel: UrlsViewModel by lazyViewModel()
    private val firstTimeFavouriteViewModel: IsFirstTimeFavouriteViewModel by lazyViewModel()

    // endregion

    override fun contentView() : Int = R.layout.fragment_map_pages_and_activities

    /**
     * Super runs first, then the sheet is configured, then click listeners are set, then the
     * search and nearby lists are prepared.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        // Registered before any click listener so the first-time flag can arrive before the user
        // taps favourite.
        initFirstTimeFavouriteViewModel()

        // Turning off fit-to-contents enables the half-expanded state. With a ratio of 0.6 the
        // sheet covers 60 percent of its parent's height when half expanded.
        sheetBehavior.isFitToContents = false
        sheetBehavior.halfExpandedRatio = 0.6f
        // Fully expanded hides the route and location buttons and slides the search bar away.
        // Collapsed, half expanded and dragging show those buttons again. Hidden hides them and
        // resets the close icon and the overlay.
        sheetBehavior.stateListener { _, newState ->
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    collapseBottomSheetActivity()
                    fabNav.showAlphaAnimation(50)
                    fabCurrentLocation.showAlphaAnimation(50)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    expandBottomSheetActivity()
                    fabNav.hideAlphaAnimation(50)
                    fabCurrentLocation.hideAlphaAnimation(50)
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    fabNav.showAlphaAnimation(50)
                    fabCurrentLocation.showAlphaAnimation(50)
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    collapseBottomSheetActivity()
                    fabNav.showAlphaAnimation(50)
                    fabCurrentLocation.showAlphaAnimation(50)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    collapseBottomSheetActivity()
                    fabNav.hideAlphaAnimation(50)
                    fabCurrentLocation.hideAlphaAnimation(50)
                }
            }
        }
        // collapseBottomSheetActivity is also called directly, so the close icon, search bar and
        // dark overlay start in the hidden-sheet look whether or not the listener fires for this
        // first change.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        collapseBottomSheetActivity()

        // Every edit starts a new prediction request with no delay. Whichever response arrives
        // last decides the list.
        autoCompleteTextView.onTextChanged {
            onAutoCompleteTextChanged(it)
        }

        fabNav.withVectorDrawable(R.drawable.ic_go_to, R.color.white_100)
        fabNav.setOnClickListener { onClickFabRouteWith() }
        fabCurrentLocation.setOnClickListener { onClickCurrentLocation() }
        fabMenuMap.setOnClickListener { onClickFabMenuMap() }
        viewDarkBackgroundActivitiesMap.setOnClickListener { onClickCollapse() }
        // The close icon only steps the sheet down to half expanded; it does not hide it.
        imgClose.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED }
        imgFavorite.setOnClickListener { onClickFavourite() }
        btnSeeMoreInfo.setOnClickListener { onClickSeeMoreInfo() }
        R.id.btnShare.onClick(view) { onClickShare() }

        initAutocompletePlacesView()
        initRecyclerNearbyActivities()
        // The categories observer may already have built the dialog.
        if (!::menuMapActivitiesDialog.isInitialized)
            initMenuDialog()
    }

    private fun initFirstTimeFavouriteViewModel() {
        // The fragment itself is the lifecycle owner. Only SUCCESS updates the flag, and null data
        // keeps the first-time hint enabled.
        firstTimeFavouriteViewModel.result.observe(this, { resource ->
            if (resource.status == Status.SUCCESS) {
                isFirstTimeFavourite = resource.data ?: true
            }
        })
    }

    private fun initCustomMarkerManager() {
        // googleMap must be ready here. onMarkerClickListener is passed in as the callback.
        customMarkerManager = CustomMarkerManager(requireContext(), googleMap, ::onMarkerClickListener)
    }

    private fun initMenuDialog() {
        // The dialog receives mapTypeSelected as it is at this moment; later choices come back
        // through onClickMapType, which stores and applies them.
        menuMapActivitiesDialog = MenuMapPagesDialog(context!!, mapTypeSelected, object : MenuMapPagesDialog.Listener {
            override fun onClickMapType(mapType: Int) {
                mapTypeSelected = mapType
                setMapType(mapType)
            }

            override fun onClickCategory(categoryPage: CategoryPageModel) {
                // Opens the filter map with the current map type, then hides the dialog.
                navigator.navigateToFilterPagesMap(context!!, categoryPage, mapTypeSelected)
                menuMapActivitiesDialog.hide()
            }

        })
    }

    private fun initRecyclerNearbyActivities() {
        initFilterActivitiesAdapter()
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerActivitiesNearbyPageGuide.layoutManager = manager
        val snapHelper = StartSnapHelper()

        recyclerActivitiesNearbyPageGuide.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        recyclerActivitiesNearbyPageGuide.adapter = activitiesScrollHorizontalAdapter
    }

    private fun initFilterActivitiesAdapter() {
        // A tap on an activity in the horizontal strip opens that activity's detail screen.
        activitiesScrollHorizontalAdapter = MapActivitiesScrollHorizontalAdapter(context!!, {
            navigator.navigateToBraririoActivityDetails(context!!, it)
        })
    }

    /**
     * Resets the map type and registers the observers first, then creates the marker manager
     * before initCluster, which needs it. The camera goes to the selected page at zoom 18 if one
     * is set, and otherwise to the main destination.
     */
    override fun setupMapView() {
        initMapType()
        refreshActivitiesViewModel()
        initGuidePagesViewModel()
        initMapCategoryPageViewModel()
        initActivitiesRelatedViewModel()

        initCustomMarkerManager()
        initCluster()

        // A tap on the empty map steps the sheet down one level, slides the search bar back,
        // forgets the shown item and restores the small icon of the selected marker. The `!!` on
        // the tag throws if that marker has no tag.
        googleMap.setOnMapClickListener {
            if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                onClickCollapse()
            }
            hideSearch()

            currentItemShowed = null

            if (markerSelected != null) {
                markerSelected!!.setIcon(getIconMapMarkerCategory(markerSelected!!.tag!!.toString().toInt()))
                markerSelected = null
            }
        }

        if (selectedGuidePage == null) {
            moveToCurrentCity()
        } else {
            moveToPlace()
        }

        // Puts back the small icon of any marker that was left enlarged before this setup.
        if (markerSelected != null) {
            markerSelected!!.setIcon(getIconMapMarkerCategory(markerSelected!!.tag!!.toString().toInt()))
            markerSelected = null
        }
    }

    private fun initMapType() {
        // Changes only the field; the map's own type is not touched here.
        mapTypeSelected = 0
    }

    private fun initActivitiesRelatedViewModel() {
        // Feeds the related-activities strip, which obtainActivitiesRelated fills when a page is
        // shown. The adapter is created in setupLayout, so that call must come before any success
        // arrives, or the `!!` throws.
        favouriteActivitiesRelatedViewModel.favouriteActivities.observe(this, { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    activitiesScrollHorizontalAdapter!!.setData(resource.data!!)
                }
                else -> {
                }
            }
        })
    }


    private fun moveToCurrentCity() {
        // Latitude, longitude and zoom are stored as string resources. Text that cannot be parsed
        // throws NumberFormatException.
        moveToLatLng(string(R.string.lat_destino_principal).toDouble(), string(R.string.long_destino_principal).toDouble(), string(R.string.zoom_destino_principal).toFloat())
    }

    private fun moveToPlace() {
        // Needs selectedGuidePage to be non-null and always uses zoom 18.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(selectedGuidePage!!.latitude, selectedGuidePage!!.longitude), 18f))
    }

    override fun onBecomesMapVisible() { }

    override fun onMapVisible() {
        // Always recentres on the main destination, even if a page is selected.
        moveToLatLng(string(R.string.lat_destino_principal).toDouble(), string(R.string.long_destino_principal).toDouble(), string(R.string.zoom_destino_principal).toFloat())
    }

    private fun initAutocompletePlacesView() {
        autoCompleteTextView.setAdapter(autocompletePlacesAdapter)

        autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->

            if (autocompletePlaces.isNotEmpty() && autocompletePlaces.size > i) {
                val placeID = autocompletePlaces[i].placeId
                val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)

                try {
                    // A geo URI at 0,0 with a query asks a maps app to search for the place's
                    // text. If no app handles it, ActivityNotFoundException is caught and the
                    // click does nothing.
                    val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(autocompletePlaces[i].name))
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(mapIntent)


                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    /**
     * Given a fetched place with coordinates, this drops a rose default marker titled with the
     * place name, moves the camera there and hides the keyboard. A place without coordinates is
     * ignored.
     */
    private fun geSuccessPlaceByIdListener(response: FetchPlaceResponse) {
        val place = response.place
        place.latLng?.let {
            markersByUser.add(googleMap.addMarker(MarkerOptions().position(it).title(response.place.name.toString()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE)))!!.apply {
                // A LatLng string is not a category number, so if this marker ever reaches
                // onMarkerClickListener, its parse ends in the NumberFormatException branch.
                tag = it.toString()
            })

            moveAndAnimateToLocation(LocationModel(it.latitude, it.longitude))

            ViewUtils.hideKeyboard(container)
        }
    }



    private fun setupBottomSheet(mapItem: MainMapItem<*>) {
        currentItemShowed = mapItem
        showContent(mapItem)
    }

    /**
     * Fills the title, the distance and time, the page rows and the favourite icon from the item.
     */
    private fun showContent(mapItem: MainMapItem<*>) {
        tvActivityName.text = mapItem.getTitle()
        tvActivityName.visibility = View.VISIBLE

        showDistanceAndArrivalTime(mapItem)
        showAdditionalInfo(mapItem)

        toggleImgFavourite(mapItem.isFavourite())

    }

    private fun obtainActivitiesRelated(activitiesRelated: List<GuidePageActivityRelatedModel>?) {
        // Null becomes an empty list, so a page with no related activities empties the strip.
        favouriteActivitiesRelatedViewModel.setActivitiesRelated(activitiesRelated ?: listOf())


    }

    private fun showDistanceAndArrivalTime(mapItem: MainMapItem<*>) {
        if (hasLastLocation()) {
            // Great-circle distance in metres between the last known location and the item. With
            // no last location, both the distance and the time are hidden.
            val distanceInMeters = SphericalUtil.computeDistanceBetween(lastLatLng, mapItem.getPosition())
            showDistance(distanceInMeters)
            showArrivalTIme(distanceInMeters)
        } else {
            hideDistance()
            hideArrivalTime()
        }
    }

    private fun showAdditionalInfo(mapItem: MainMapItem<*>) {
        // Clears the earlier item's rows first, so rows from different items do not stack up.
        linearAdditionalInfo.removeAllViews()

        // Pages get the see-page label, the related activities and the detail rows. Activities get
        // only the see-activity label, so no rows are added for them. Any other model type leaves
        // both current pointers as they were.
        when (val model = mapItem.model) {
            is FavouritePageModel -> {
                btnSeeMoreInfo.text = string(R.string.see_page)

                currentShowPage = model
                obtainActivitiesRelated(currentShowPage!!.activitiesRelated)
                currentShowActivity = null

                showPageAdditionalInfo()
            }
            is LocalActivityModel -> {
                btnSeeMoreInfo.text =  string(R.string.see_activity)

                currentShowPage = null
                currentShowActivity = model
            }
        }
    }

    /**
     * Adds up to five rows, in this order: location, hours, price, transport and nearby places.
     * Each row is added only when its has check passes, and its description is then read with
     * `!!`.
     */
    private fun showPageAdditionalInfo() {
        recyclerActivitiesNearbyPageGuide.invalidate()
        linearAdditionalInfo.invalidate()

        currentShowPage!!.apply {
            if (hasLocationDescription()) {
                val locationView = AdditionalInfoView(context!!)
                locationView.build(R.string.icon_marker_3, R.string.location, locationTextDescription!!)
                locationView.setBackgroundColor(color(R.color.white_100))
                locationView.setWebViewBackgroundColor(color(R.color.white_100))

                linearAdditionalInfo.addView(locationView)
            }

            if (hasScheduleDescription()) {
                val timeView = AdditionalInfoView(context!!)
                timeView.build(R.string.icon_time, R.string.visiting_hours, scheduleDescription!!)
                timeView.setBackgroundColor(color(R.color.white_100))
                timeView.setWebViewBackgroundColor(color(R.color.white_100))

                linearAdditionalInfo.addView(timeView)
            }

            if (hasPriceDescription()) {
                val priceView =AdditionalInfoView(context!!)
                priceView.build(R.string.icon_euro, R.string.price, priceDescription!!)
                priceView.setBackgroundColor(color(R.color.white_100))
                priceView.setWebViewBackgroundColor(color(R.color.white_100))
                linearAdditionalInfo.addView(priceView)
            }

            if (hasTransportDescription()) {
                val transportInfoView = AdditionalInfoView(context!!)
                transportInfoView.build(R.string.icon_train, R.string.transport, transportDescription!!)
                transportInfoView.setBackgroundColor(color(R.color.white_100))
                transportInfoView.setWebViewBackgroundColor(color(R.color.white_100))
                linearAdditionalInfo.addView(transportInfoView)
            }

            if (hasNearbyPlaces()) {
                // Builds an HTML list. For example, url x, title T and distance 200 m give <li><a
                // href="/x" title="T">T</a> 200 m</li>. Link taps open in the in-app web screen.
                val code = StringBuilder("<ul>")
                nearbyPlaces?.forEach { place ->
                    code.append("<li>")
                    code.append("<a href=\"/${place.url}\" title=\"${place.title}\">${place.title}</a> ${place.distance}")
                    code.append("</li>")
                }
                code.append("</ul>")

                val nearbyPlacesView = AdditionalInfoView(context!!)
                nearbyPlacesView.build(R.string.icon_compass, R.string.nearby_places, code.toString())
                nearbyPlacesView.setBackgroundColor(color(R.color.white_100))
                nearbyPlacesView.setWebViewBackgroundColor(color(R.color.white_100))
                nearbyPlacesView.setLinkCallback {
                    navigator.navigateToDefaultWeb(requireContext(), "", it)
                }
                linearAdditionalInfo.addView(nearbyPlacesView)
            }
        }

        // Asks both containers to measure again now that rows have been added.
        recyclerActivitiesNearbyPageGuide.requestLayout()
        recyclerActivitiesNearbyPageGuide.forceLayout()
        linearAdditionalInfo.requestLayout()
        linearAdditionalInfo.forceLayout()
    }

    private fun hideDistance() {
        imgDistance.visibility = View.GONE
        tvDistance.visibility = View.GONE
    }

    private fun hideArrivalTime() {
        // INVISIBLE, not GONE, so the arrival time keeps its space in the layout.
        tvArrivalTime.visibility = View.INVISIBLE
    }

    private fun showDistance(distanceInMeters: Double) {
        // Shows whole metres and makes the distance visible. showArrivalTIme then replaces this
        // text, so it must run afterwards.
        tvDistance.text = distanceInMeters.roundToInt().toString()
        tvDistance.visibility = View.VISIBLE
        imgDistance.visibility = View.VISIBLE
    }

    private fun showArrivalTIme(distanceInMeters: Double) {
        val distanceRaw = distanceInMeters.roundToInt()
        // Minutes equal metres divided by 75, times 1.17, rounded. For example, 1500 m gives 20
        // times 1.17, which is 23.4, so 23 min.
        val timeInMinutes = (((distanceRaw.toDouble() / 75) * 1.17).roundToInt())
        // Integer division truncates: 1999 m shows as 1 km, and anything under 1000 m shows in
        // metres.
        val distance = distanceRaw / 1000
        if (distance > 0) {
            tvDistance.text = resources.getString(R.string.distance_in_km, distance.toString())
        } else {
            tvDistance.text = resources.getString(R.string.distance_in_meters, distanceRaw)
        }
        when {
            // Over 120 minutes shows no time; for example, 9000 m gives 140. From 60 minutes up,
            // hours and minutes are shown; for example, 6000 m gives 94, so 1h 34min.
            timeInMinutes > 120 -> tvArrivalTime.text = ""
            timeInMinutes >= 60 -> tvArrivalTime.text = String.format("%sh %smin", (timeInMinutes / 60), (timeInMinutes.rem(60) ))
            else -> tvArrivalTime.text = String.format("%smin", timeInMinutes)
        }
        tvArrivalTime.visibility = View.VISIBLE
    }

    // region CLUSTER

    private fun initCluster() {
        // The renderer receives the prebuilt small icons and two callbacks:
        // onItemSelectedRendered, which does nothing, and onClusterMarkerItemRendered.
        mapClusterRenderer = MapClusterRenderer(requireContext(), googleMap, customMarkerManager, buildIconsMarkers(), ::onItemSelectedRendered, ::onClusterMarkerItemRendered)

        customMarkerManager.setRenderer(mapClusterRenderer)

        customMarkerManager.setOnClusterClickListener { cluster ->
            val builder = LatLngBounds.builder()
            cluster.items.forEach {
                builder.include(it.position)
            }
            val bounds = builder.build()
            try {
                // Fits the camera to all items in the cluster over 200 ms with 100 px padding.
                // animateCamera can throw, for example when the size leaves no room for the
                // padding, so it is wrapped.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (resources.displayMetrics.widthPixels * 0.75).toInt(), (resources.displayMetrics.heightPixels * 0.75).toInt(), 100), 200, object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                    }

                    override fun onCancel() {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning true consumes the cluster tap, so the map's default marker behaviour does
            // not run.
            true
        }

        customMarkerManager.setOnClusterItemClickListener { mapItem ->
            clusterItemClick(mapItem)
            // Opens the sheet, then enlarges the item's marker. getMarker must return a marker for
            // the item, meaning it is drawn alone and not inside a cluster, or the `!!` throws.
            // Returning false lets the map's default marker behaviour run afterwards.
            onMarkerClickListener(mapClusterRenderer.getMarker(mapItem)!!)
            false
        }

        // Groups items by screen grid cell.
        customMarkerManager.setAlgorithm(GridBasedAlgorithm())

        // The manager must stay the map's camera-idle, marker-click and info-window listener,
        // since reclustering and item taps flow through it. Setting any of these on googleMap
        // elsewhere would replace it.
        googleMap.setOnCameraIdleListener(customMarkerManager)
        googleMap.setOnMarkerClickListener(customMarkerManager)
        googleMap.setOnInfoWindowClickListener(customMarkerManager)
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragEnd(p0: Marker?) {
                // After a drag ends, the selected page's marker is enlarged again.
                setBigMarkerSelectedPage()
            }

            override fun onMarkerDrag(p0: Marker?) {
            }

            override fun onMarkerDragStart(p0: Marker?) {

            }

        })
    }

    private fun onItemSelectedRendered() { }

    private fun onClusterMarkerItemRendered(marker: Marker) {
        // Appends each marker as it is rendered. A marker at the selected page's exact coordinates
        // is enlarged, so a page chosen with clickPage gets highlighted once its marker appears.
        markers.add(marker)
        if (isMarkerEqualsSelectedPage(marker)) {
            onMarkerClickListener(marker)
        }
    }

    /**
     * First puts the small icon back on the previous marker, or logs to Crashlytics if that marker
     * has no tag. Then it enlarges the new marker when its tag is non-empty text.
     */
    private fun onMarkerClickListener(marker: Marker) {
         if (markerSelected != null) {
             if (markerSelected!!.tag != null) {
                 markerSelected!!.setIcon(getIconMapMarkerCategory(markerSelected!!.tag!!.toString().toInt()))
             } else {
                 try {
                     crashlytics.log("markerSelected -> $markerSelected")
                 } catch (e: Exception) {
                     crashlytics.recordException(e)
                 }
                 crashlytics.recordException("markerSelected.tag cannot be null")
             }
         }

        if (marker.tag != null && marker.tag!!.toString().isNotEmpty()) {
            try {
                // toInt runs before setIcon and before the assignment. A non-numeric tag therefore
                // leaves markerSelected on the previous marker, which already shows its small
                // icon.
                marker.setIcon(getBigIconMapMarkerCategory(marker.tag!!.toString().toInt()))
                markerSelected = marker

                mapClusterRenderer.setMarkSelected(marker)
            } catch (e: NumberFormatException) {
                crashlytics.recordException(e)
            }
        }
    }

    private fun clusterItemClick(mapItem: MainMapItem<*>) {
        // From hidden, onClickExpand goes only to collapsed. In any other state the sheet stays
        // where it is while its content is replaced.
        if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            onClickExpand()
        }

        setupBottomSheet(mapItem)
    }

    /**
     * Builds a new bitmap on every call; no cache is kept.
     */
    private fun getIconMapMarkerCategory(categoryNumber: Int): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(makeIconMarkerCategoryBitmap(categoryNumber))

    private fun getBigIconMapMarkerCategory(categoryNumber: Int): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(makeBigIconMapMarkerCategory(categoryNumber))

    private fun buildIconsMarkers() : Map<Int, BitmapDescriptor> {
        val icons = HashMap<Int, BitmapDescriptor>()
        // Prebuilds icons for the even categories 2 through 34, which is 17 entries.
        for (category in 2 until 36 step 2) {
            val iconMarker = BitmapDescriptorFactory.fromBitmap(makeIconMarkerCategoryBitmap(category))
            icons[category] = iconMarker
        }

        // Written last, so the icon built for UNKNOWN replaces any entry already stored at the
        // ACTIVITY key.
        icons[CategoryPageModel.ACTIVITY] = BitmapDescriptorFactory.fromBitmap(makeIconMarkerCategoryBitmap(CategoryPageModel.UNKNOWN))
        return icons
    }

    private fun makeIconMarkerCategoryBitmap(categoryNumber: Int): Bitmap {
        val scale: Float = context!!.resources.displayMetrics.density
        val height = context!!.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val width = context!!.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
        // Se crea una imagen generica
        val targetBitmap = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.ARGB_8888)
        val drawableActual = getBitmapByCategory(categoryNumber).bitmap
        val drawableActualResized = Bitmap.createScaledBitmap(drawableActual, width, height, false)
        // Se crea una imagen temporal con la imagen generica vacia creada quitando la anterior
        val tempBitmap = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, targetBitmap.config)
        val canvas = Canvas(tempBitmap)
        canvas.drawBitmap(targetBitmap, Matrix(), null)
        canvas.drawBitmap(drawableActualResized, Matrix(), null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) resources.getFont(R.font.montserrat_regular) else ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
        paint.textSize = 11 * scale
        return tempBitmap
    }

    private fun getBitmapByCategory(categoryNumber: Int): BitmapDrawable {
        // The cast requires a raster drawable; a vector resource would throw ClassCastException.
        return context!!.resources.getDrawable(getDrawableByCategory(categoryNumber)) as BitmapDrawable
    }

    private fun getDrawableByCategory(categoryNumber: Int): Int {
        // NEARBY_TRIP reuses the tourist-visit icon. ACTIVITY and any unmatched number get the
        // generic marker.
        return when (categoryNumber) {
            CategoryPageModel.AIRPORT -> R.drawable.ic_marker_airport
            CategoryPageModel.TRAIN_STATION -> R.drawable.ic_marker_train
            CategoryPageModel.BUS_STATION -> R.drawable.ic_marker_bus
            CategoryPageModel.PORT -> R.drawable.ic_marker_port
            CategoryPageModel.STREET -> R.drawable.ic_marker_square
            CategoryPageModel.BEACH -> R.drawable.ic_marker_beach
            CategoryPageModel.TOURIST_VISIT -> R.drawable.ic_marker_tourist_visits
            CategoryPageModel.MUSEUM -> R.drawable.ic_marker_museums
            CategoryPageModel.RELIGIOUS_BUILDING -> R.drawable.ic_marker_religious
            CategoryPageModel.PARK -> R.drawable.ic_marker_parks
            CategoryPageModel.SHOPPING -> R.drawable.ic_marker_shopping
            CategoryPageModel.THEME_PARK -> R.drawable.ic_marker_theme_park
            CategoryPageModel.ZOO -> R.drawable.ic_marker_zoo
            CategoryPageModel.LEISURE -> R.drawable.ic_marker_leissure
            CategoryPageModel.BUILDING -> R.drawable.ic_marker_buildings
            CategoryPageModel.HOTEL -> R.drawable.ic_marker_hotels
            CategoryPageModel.RESTAURANT -> R.drawable.ic_marker_restaurants
            CategoryPageModel.NEARBY_TRIP -> R.drawable.ic_marker_tourist_visits
            CategoryPageModel.ACTIVITY -> R.drawable.ic_marker_map
            else -> R.drawable.ic_marker_map
        }
    }

    /**
     * Draws the generic marker and, for non-empty text, a badge. Null or empty text gives the
     * plain marker.
     */
    fun makeBitmap(context: Context, text: String?): Bitmap {
        val scale: Float = context.resources.displayMetrics.density
        val height = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val width = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
        // Se crea una imagen generica
        val targetBitmap = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.ARGB_8888)

        val drawableActual = (context.resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable).bitmap
        val drawableActualResized = Bitmap.createScaledBitmap(drawableActual, width, height, false)
        // Se crea una imagen temporal con la imagen generica vacia creada quitando la anterior
        val tempBitmap = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, targetBitmap.config)
        val canvas = Canvas(tempBitmap)
        canvas.drawBitmap(targetBitmap, Matrix(), null)
        canvas.drawBitmap(drawableActualResized, Matrix(), null)
        if (text != null && text.isNotEmpty()) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
            paint.textSize = 11 * scale

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)

            // The text's right edge meets the icon's right edge. For example, a 60 px icon and 20
            // px of text put x at 40 and the black circle of radius 20 at x 50, 12 px above the
            // bottom baseline.
            val x = drawableActualResized.width - bounds.width()
            val y = drawableActualResized.height

            val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG)
            paintCircle.color = Color.BLACK
            canvas.drawCircle(x.toFloat() + 10, y.toFloat() - 12, 20f, paintCircle)
            canvas.drawText(text, x.toFloat() , y.toFloat(), paint)
        }

        return tempBitmap
    }

    fun makeBigIconMapMarkerCategory(categoryNumber: Int): Bitmap {
        val scale: Float = context!!.resources.displayMetrics.density
        // Three times the small size plus the 20 px margin. For example, a 30 px dimen gives a 110
        // px side.
        val height = context!!.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height) * 3
        val width = context!!.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width) * 3
        // Se crea una imagen generica
        val targetBitmap = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.ARGB_8888)
        val drawableActual = getBitmapByCategory(categoryNumber).bitmap
        val drawableActualResized = Bitmap.createScaledBitmap(drawableActual, width, height, false)
        // Se crea una imagen temporal con la imagen generica vacia creada quitando la anterior
        val tempBitmap = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, targetBitmap.config)
        val canvas = Canvas(tempBitmap)
        canvas.drawBitmap(targetBitmap, Matrix(), null)
        canvas.drawBitmap(drawableActualResized, Matrix(), null)
        return tempBitmap
    }

    // endregion

    // region AUTOCOMPLETE PLACES
    private fun getAutocompletePlaces(query: String) {
        try {
            // Each query gets a new session token, so every keystroke is its own session.
            // Asynchronous failures are only printed; an exception thrown here empties the
            // adapter.
            val token = AutocompleteSessionToken.newInstance()
            val request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(query)
                .build()
            geoDataClient.findAutocompletePredictions(request)
                .addOnSuccessListener(::getAutocompletePlacesSuccessListener)
                .addOnFailureListener { e -> e.printStackTrace() }
        } catch (e: Exception) {
            e.printStackTrace()
            autocompletePlacesAdapter.setAutocompletePlaces(listOf())
        }
    }

    private fun getAutocompletePlacesSuccessListener(response: FindAutocompletePredictionsResponse) {
        // Rebuilds the list in response order, using the full prediction text without style spans,
        // and hands that same list to the adapter.
        autocompletePlaces.clear()
        for (prediction in response.autocompletePredictions) {
            autocompletePlaces.add(AutocompletePlaceModel(prediction.placeId, prediction.getFullText(null).toString()))
        }

        autocompletePlacesAdapter.setAutocompletePlaces(autocompletePlaces)
    }
    // endregion


    // region BOTTOM SHEET ACTIVITY

    private fun expandBottomSheetActivity() {
        imgClose.showAlphaAnimation(100)
        // Slides the search container up by its own height while the close icon and the dark
        // overlay fade in.
        containerTop.animate()
           .translationY(-containerTop.height.toFloat())
           .setInterpolator(AccelerateInterpolator())
           .setDuration(200).start()
        viewDarkBackgroundActivitiesMap.showAlphaAnimation()
    }

    private fun collapseBottomSheetActivity() {
        imgClose.hideAlphaAnimation(100)
        // Slides the search bar back and fades out the close icon and the overlay.
        hideSearch()
        viewDarkBackgroundActivitiesMap.hideAlphaAnimation()
    }

    private fun hideSearch() {
        containerTop.animate()
            .translationY(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200).start()
    }

    // endregion

    private fun initActivitiesViewModel() {
        refreshActivitiesViewModel()
    }

    private fun initGuidePagesViewModel() {
        favouriteListPageViewModel.favouritePages.observe(this, { resource ->
            if (resource.status == Status.SUCCESS) {
                // Each successful emission replaces the page items added by earlier emissions.
                this.guidePages = resource.data!!
                addPageClusterMarkers(this.guidePages!!)
            }
        })
    }

    private fun initMapCategoryPageViewModel() {
        // Builds the dialog if needed, then gives it the categories. Data must be non-null on
        // success, or the `!!` throws.
        mapCategoryPageViewModel.categoriesPages.observe(this, { resource ->
            if (resource.status == Status.SUCCESS) {
                categoriesPages = resource.data
                if (!::menuMapActivitiesDialog.isInitialized)
                    initMenuDialog()

                menuMapActivitiesDialog.setCategoriesPages(categoriesPages!!)
            }
        })
    }

    private fun refreshActivitiesViewModel() {
        // The city name comes from a string resource. Each success appends activity items; unlike
        // page items, earlier ones are not removed.
        favouriteActivityViewModel.setCityName(string(R.string.city_name_search)) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    addActivityClusterMarkers(resource.data!!)
                }
                else -> {
                }
            }
        }
    }

    private fun addActivityClusterMarkers(favouriteActivities: List<LocalActivityModel>) {
        for (favouriteActivity in favouriteActivities) {
            // Only activities that have a location become map items. After reclustering, the
            // selected page's marker is enlarged again.
            if (favouriteActivity.hasLocation()) {
                val activityMapItem = ActivityMapItem(favouriteActivity)
                mapItems.add(activityMapItem)
                customMarkerManager.addItem(activityMapItem)
            }
        }

        customMarkerManager.cluster()
        setBigMarkerSelectedPage()
    }

    private fun addPageClusterMarkers(favouritePages: List<FavouritePageModel>) {
        // filterIsInstance returns a separate list, so removing those items from mapItems does not
        // disturb the loop over them.
        val oldPageItems = mapItems.filterIsInstance<PageMapItem>()
        oldPageItems.forEach { customMarkerManager.removeItem(it) }
        mapItems.removeAll(oldPageItems)
        for (page in favouritePages) {
            val pageMapItem = PageMapItem(page)
            mapItems.add(pageMapItem)
            customMarkerManager.addItem(pageMapItem)
        }

        customMarkerManager.cluster()
    }

    private fun onClickCurrentLocation() {
        setVisibleForUser()
        moveAndAnimateToCurrentLocation()
    }

    private fun onClickFabRouteWith() {
        // The activity is checked first. Its latitude and longitude must be non-null, and the name
        // passed on must also be non-null.
        if (currentShowActivity != null) {
            currentShowActivity!!.apply {
                navigateToRouteExternalApp(name, latitude!!, longitude!!)
            }
        } else if (currentShowPage != null) {
            currentShowPage!!.apply {
                navigateToRouteExternalApp(title, latitude, longitude)
            }
        }
    }

    private fun navigateToRouteExternalApp(name: String?, latitude: Double, longitude: Double) {
        navigator.navigateToRouteExternalApp(context!!, name!!, latitude, longitude)
    }

    private fun onAutoCompleteTextChanged(s: Editable) {
        getAutocompletePlaces(s.toString())
    }

    private fun onClickExpand() {
        // Moves up one level: hidden to collapsed, collapsed to half expanded, half expanded to
        // expanded. Any other state, such as dragging, is left alone.
        when(sheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun onClickCollapse() {
        // Moves down one level: expanded to half expanded, half expanded to collapsed, collapsed
        // to hidden.
        when(sheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun onClickCloseInfoActivity() {
        if (markerSelected != null) {
            markerSelected!!.setIcon(getIconMapMarkerCategory(markerSelected!!.tag!!.toString().toInt()))
            markerSelected = null
        }
    }

    private fun onClickFabMenuMap() {
        menuMapActivitiesDialog.show()
    }

    private fun onClickFavourite() {
        if (currentShowPage != null) {
            // The state from before the click picks the message. The icon then shows the flipped
            // state at once, before the view model toggles it.
            onFavouriteClicked(currentShowPage!!.isFavourite)
            toggleImgFavourite(!currentShowPage!!.isFavourite)
            toggleFavouritePageViewModel.toggle(currentShowPage)
        } else if (currentShowActivity  != null) {
            onFavouriteClicked(currentShowActivity!!.isFavourite)
            toggleImgFavourite(!currentShowActivity!!.isFavourite)
            toggleFavouriteActivityViewModel.toggle(currentShowActivity)
        }
    }

    /**
     * Favourites use the filled icon tinted in the brand colour; non-favourites use the outline
     * icon in light gray.
     */
    private fun toggleImgFavourite(isFavourite: Boolean) {
        val drawable: Int
        if (isFavourite) {
            drawable = R.drawable.ic_favorites_on
            imgFavorite.setColorFilter(ContextCompat.getColor(context!!, R.color.colorBraririo))
        } else {
            drawable = R.drawable.ic_favorites_off
            imgFavorite.setColorFilter(ContextCompat.getColor(context!!, R.color.light_gray))
        }

        imgFavorite.setImageResource(drawable)
    }

    private fun onClickShare() {
        if (currentShowPage != null) {
           // Pages share their slug and title; activities share their absolute URL and name.
           CommonUtils.shareUrl(context!!, currentShowPage!!.slug, currentShowPage!!.title)
        } else if (currentShowActivity != null) {
            CommonUtils.shareUrl(context!!, currentShowActivity!!.urlAbsolute, currentShowActivity!!.name)
        }
    }

    private fun onClickSeeMoreInfo() {
        if (currentShowActivity != null) {
            navigator.navigateToBraririoActivityDetails(context!!, currentShowActivity!!)
        } else if (currentShowPage != null) {
            // For a page, the URL is prepared from its slug by urlsViewModel.
            urlsViewModel.prepareUrl(currentShowPage!!.slug)
        }
    }

    override fun onBackPressed() {
        (activity as MainActivity).viewPagerMain.goTo(GuideFragment::class)
    }

    fun clickPage(page: FavouritePageModel) {
        // A handler made with no arguments uses the calling thread's Looper. After 1000 ms it
        // selects the page, shows it in the sheet through a new PageMapItem and centres the camera
        // at zoom 18.
        val handler = Handler()
        handler.postDelayed({
            selectedGuidePage = page
            val pageMapItem = PageMapItem(page)
            clusterItemClick(pageMapItem)

            moveToPlace()
        }, 1000)

    }

    /**
     * Enlarges the first current marker whose coordinates exactly match the selected page. With no
     * selected page or no markers, nothing happens.
     */
    private fun setBigMarkerSelectedPage() {
        if (selectedGuidePage != null) {
            if (hasMarkers()) {
                getMarkers()
                    .filter {
                        it.position.latitude == selectedGuidePage!!.latitude && it.position.longitude == selectedGuidePage!!.longitude
                    }
                    .apply {
                        if (isNotEmpty()) {
                            onMarkerClickListener(this[0])
                        }
                    }
            }
        }
    }

    private fun hasMarkers() = customMarkerManager.markerCollection.markers.isNotEmpty()

    private fun getMarkers() = customMarkerManager.markerCollection.markers

    /**
     * Uses exact Double equality. When selectedGuidePage is null, null never equals a Double, so
     * the result is false.
     */
    private fun isMarkerEqualsSelectedPage(marker: Marker): Boolean = selectedGuidePage?.latitude == marker.position.latitude && selectedGuidePage?.longitude == marker.position.longitude

    private fun onFavouriteClicked(isFavourite: Boolean) {
        // isFavourite is the state before the click, so false means an add. The first add while
        // the flag is set clears the flag, saves that through the view model and shows the info
        // panel instead of the snackbar.
        if(!isFavourite && isFirstTimeFavourite) {
            isFirstTimeFavourite = false
            firstTimeFavouriteViewModel.setOffFirstFavourite()
            showInfoFavourite()
        } else {
            showSnackFavourite(isFavourite)
        }
    }

    private fun showInfoFavourite(){
        // Every call adds a new InfoFavouriteView to the root container.
        container.addView(InfoFavouriteView(requireContext()))
    }

    private fun showSnackFavourite(isFavourite: Boolean){
        CustomSnackBarFavourite.show(container, isFavourite)
    }
}
