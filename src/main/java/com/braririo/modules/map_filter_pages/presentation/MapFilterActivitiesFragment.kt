/*
 * Shows the pages of one category on a Google map as numbered markers, with a horizontal snapping
 * list of the same pages along the bottom. setupLayout reads the arguments and passes the category
 * number to FilterFavouritePageViewModel. Each successful list replaces filterPages, adds one
 * marker per page numbered index + 1, and fills the list and moves the camera once a last location
 * is known. The list and the markers stay in step through that number: snapping to a list item
 * highlights the marker with the matching tag, and tapping a marker scrolls the list to its
 * position. markerSelected holds the one marker drawn highlighted, and the observer's marker step
 * relies on customMarkerManager, which setupMapView creates.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.views.web_views.BaseMapFragment
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.withVectorDrawable
import com.braririo.modules.map_activities.MenuMapPagesDialog
import com.braririo.modules.map_activities.domain.MapCategoryPageViewModel
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_activities.presentation.CategoryNameMatch
import com.braririo.modules.map_activities.presentation.CustomMarkerManager
import com.braririo.modules.map_activities.presentation.MapItem
import com.braririo.modules.map_filter_pages.domain.FilterFavouritePageViewModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MapFilterActivitiesFragment : BaseMapFragment() {

    companion object {
        private const val KEY_CATEGORY_PAGE = "KEY_CATEGORY_PAGE"
        private const val KEY_MAP_TYPE = "KEY_MAP_TYPE"

        /**
         * Builds the fragment with the category and the map type in its arguments; the Int map
         * type is stored through putSerializable, and obtainMapTypeSelected reads it back with
         * getInt.
         */
        fun newInstance(categoryPageModel: CategoryPageModel, mapType: Int): MapFilterActivitiesFragment {
            return MapFilterActivitiesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CATEGORY_PAGE, categoryPageModel)
                    putSerializable(KEY_MAP_TYPE, mapType)
                }
            }
        }
    }

    /**
     * These views are looked up lazily through requireView, so they may only be touched once the
     * fragment's view exists, as in setupLayout and later.
     */
    private val imgClose: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgClose) }
    private val container: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.rootMapActivities) }
    private val tvToolbarTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.tvToolbarTitle) }
    private val fabRouteWith: FloatingActionButton by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.fabRouteWith) }
    private val fabCurrentLocation: FloatingActionButton by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.fabCurrentLocation) }
    private val fabMenuMap: FloatingActionButton by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.fabMenuMap) }
    private val recyclerFilterActivities: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.recyclerFilterActivities) }

    private val filterFavouritePageViewModel: FilterFavouritePageViewModel by lazyViewModel()
    private val mapCategoryPageViewModel: MapCategoryPageViewModel by lazyViewModel()

    private var menuMapActivitiesDialog: MenuMapPagesDialog? = null
    /**
     * Created in setupMapView; every use before that point throws, including adding markers when
     * page data arrives.
     */
    private lateinit var customMarkerManager: CustomMarkerManager<FilterActivityMapItem>
    private var currentCategoryPage: CategoryPageModel? = null
    private var categoriesPages: List<CategoryPageModel>? = null
    private var mapTypeSelected: Int = 0
    private var currentItemShowed: MapItem<*>? = null
    /**
     * The marker currently drawn with makeBitmap2; every other marker uses makeBitmap, and tapping
     * a marker or snapping the list redraws the previous one plainly before a new one is chosen.
     */
    private var markerSelected: Marker? = null
    /**
     * Stays empty until the first marker tap or list snap, which copy in the manager's markers at
     * that moment; after that the copy is only read, not refreshed.
     */
    private var markers: MutableList<Marker> = mutableListOf()
    private var linearLayoutManager: LinearLayoutManager? = null
    private var snapToBlock: SnapToBlock? = null
    /**
     * Adapter position of the last snapped page, used by the route button; it starts at 0, the
     * first page.
     */
    private var currentPositionShow: Int = 0
    private var hashMapMarkers : HashMap<Int, Marker>? = null

    private val filterPagesAdapter: FilterPagesAdapter by lazy {
        FilterPagesAdapter(requireContext()) { onClickPage(it) }
    }

    private var filterPages: MutableList<FavouritePageModel> = mutableListOf()

    private val country: String
        get() = getString(R.string.country_name_translated_image)

    private val city: String
        get() = getString(R.string.city_name_translated_image)

    override fun contentView(): Int {
        return R.layout.fragment_map_filter_activities
    }

    /**
     * The arguments must be read before initPagesViewModel, which only starts observing and
     * loading when currentCategoryPage is non-null.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)

        fabRouteWith.withVectorDrawable(R.drawable.ic_go_to, R.color.white_100)

        fabRouteWith.setOnClickListener { onClickFabRouteWith() }

        fabCurrentLocation.setOnClickListener { onClickCurrentLocation() }

        fabMenuMap.setOnClickListener { onClickFabMenuMap() }

        imgClose.setOnClickListener { onClickClose() }

        obtainArgs()

        initPagesViewModel()

        initMapCategoryPageViewModel()

        initRecyclerFilterActivities()
    }

    /**
     * Runs once googleMap is available; the marker manager must exist before initCluster uses it.
     */
    override fun setupMapView() {
        initCustomMarkerManager()
        initCluster()

        // Tapping empty map space puts the selected marker back to the plain look, rebuilding its
        // icon from its tag text.
        googleMap.setOnMapClickListener {
            if(markerSelected!=null){
                val markerNoSelected = markerSelected!!
                markerNoSelected.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(requireContext(),markerNoSelected.tag.toString())))
            }
        }

        initMenuDialog()
        setToolbarTitle()
    }

    private fun initCustomMarkerManager() {


        // The callback receives the tapped marker, whose tag is the page's 1-based number.
        customMarkerManager = CustomMarkerManager(requireContext(), googleMap, { item ->

            if (markers.isEmpty()) {
                markers.addAll(customMarkerManager.markerCollection.markers)

            }


            if(markerSelected!=null){
                markerSelected!!.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(requireContext(),markerSelected!!.tag.toString())))
            }

            // Tags are 1-based and adapter positions are 0-based, so a marker tagged 3 scrolls the
            // list to position 2.
            recyclerFilterActivities.scrollToPosition(item.tag as Int - 1)


            markerSelected = item

            // The tapped marker becomes the highlighted one, with a white badge, a black outline
            // and black text.
            item.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap2(requireContext(),item.tag.toString())))
        })
    }

    override fun onMapVisible() {
        moveToCurrentLocation()
    }

    override fun onBecomesMapVisible() {
    }

    private fun obtainArgs() {
        obtainMapTypeSelected()
        obtainCategoryPageFromArgs()
    }

    private fun setToolbarTitle() {
        // Requires a category page in the arguments; the !! throws when there is none.
        tvToolbarTitle.setText(CategoryNameMatch().getTitleByCategoryNumber(currentCategoryPage!!.number))
    }

    private fun obtainCategoryPageFromArgs() {
        // Gives null when there are no arguments or the key is missing, which leaves the page list
        // unloaded.
        currentCategoryPage = arguments?.let {
            if (it.containsKey(KEY_CATEGORY_PAGE)) {
                it.get(KEY_CATEGORY_PAGE) as CategoryPageModel
            } else null
        }
    }

    private fun obtainMapTypeSelected() {
        // Falls back to map type 0 when there are no arguments or no stored type.
        mapTypeSelected = arguments?.let {
            if (it.containsKey(KEY_MAP_TYPE)) {
                it.getInt(KEY_MAP_TYPE)
            } else 0
        } ?: 0
    }

    private fun initMenuDialog() {
        menuMapActivitiesDialog =
            MenuMapPagesDialog(requireContext(), mapTypeSelected, object : MenuMapPagesDialog.Listener {
                override fun onClickMapType(mapType: Int) {
                    setMapType(mapType)

                }

                override fun onClickCategory(categoryPage: CategoryPageModel) {
                    // Choosing the category already shown only closes the dialog; any other
                    // category opens a new filter map that keeps the current map type.
                    if (currentCategoryPage!!.number != categoryPage.number) {
                        navigator.navigateToFilterPagesMap(requireContext(), categoryPage, mapTypeSelected)
                    }

                    menuMapActivitiesDialog?.hide()
                }
            })
        // Passes on categories that arrived before the dialog existed.
        categoriesPages?.let { menuMapActivitiesDialog?.setCategoriesPages(it) }
    }

    private fun initMapCategoryPageViewModel() {
        // Only SUCCESS results are used; the categories from the last success are kept for the
        // dialog.
        mapCategoryPageViewModel.categoriesPages.observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                categoriesPages = it.data
                // The dialog is created in setupMapView. If categories arrive before that, it is
                // still null, so they are passed to it when it is created.
                menuMapActivitiesDialog?.setCategoriesPages(categoriesPages!!)
            }
        })
    }

    private fun initRecyclerFilterActivities() {
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerFilterActivities.layoutManager = linearLayoutManager

        snapToBlock=SnapToBlock(1)

        snapToBlock!!.attachToRecyclerView(recyclerFilterActivities)

        snapToBlock!!.setSnapBlockCallback(object : SnapToBlock.SnapBlockCallback{
            // Receives the adapter position the list snapped to, and moves the camera to that page
            // at zoom 17.
            override fun onBlockSnap(snapPosition: Int) {


                val page = filterPages[snapPosition]
                moveAndAnimateToLocation(page.latitude,page.longitude,17f)

                // Only neighbours that exist are marked as not viewed, so at position 0 only the
                // next item is touched.
                if(snapPosition-1>=0 && snapPosition-1<filterPages.size){
                    filterPagesAdapter.onItemNotView(snapPosition-1)
                }
                if(snapPosition+1<filterPages.size){
                    filterPagesAdapter.onItemNotView(snapPosition+1)

                }

                currentPositionShow = snapPosition
                // The snapped item is marked as viewed after its neighbours are cleared.
                filterPagesAdapter.onItemView(snapPosition)

                // The previously highlighted marker is redrawn plainly before the matching one is
                // highlighted.
                if(markerSelected!=null){
                    markerSelected!!.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(context!!,markerSelected!!.tag.toString())))
                }

                if (markers.isEmpty()) {
                    markers.addAll(customMarkerManager.markerCollection.markers)

                }


                // marker tags are 1-based item numbers
                for (marker in markers){
                    // Position 0 matches the marker tagged 1. The loop goes on through all
                    // markers, so the last match becomes markerSelected.
                    if(marker.tag==snapPosition+1){
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap2(context!!,(snapPosition+1).toString())))

                        markerSelected = marker
                    }
                }




            }

            override fun onBlockSnapped(snapPosition: Int) {
            }

        })

        recyclerFilterActivities.adapter = filterPagesAdapter
    }

    /**
     * Opens the page's guide screen by its slug; navigator must be a CoreNavigator, or the cast
     * throws.
     */
    internal fun onClickPage(page: FavouritePageModel) {
        (navigator as CoreNavigator).navigateToGuidePageFromSearch(requireContext(), page.slug)
    }

    private fun initCluster() {
        // The listener returns false for every cluster item.
        customMarkerManager.setOnClusterItemClickListener { false }
        // The renderer gets the category number, so the category page must already be read from
        // the arguments.
        customMarkerManager.renderer = MapFilterActivitiesClusterRenderer(requireContext(), googleMap, customMarkerManager,
            currentCategoryPage!!.number)
        // Camera-idle and marker-tap events from the map both go to the manager.
        googleMap.setOnCameraIdleListener(customMarkerManager)
        googleMap.setOnMarkerClickListener(customMarkerManager)
    }

    /**
     * Draws the plain marker icon: the category image scaled to the dimen size, on a transparent
     * canvas 20 px wider and taller. A black circle of radius 20 is centred at (x + 10, y − 12),
     * and the white number has its baseline at (x, y). For example, with a 100 × 120 px icon and a
     * number 14 px wide, x is 86 and y is 120, so the circle is centred at (96, 108) on a 120 ×
     * 140 canvas.
     */
    fun makeBitmap(context: Context, text: String): Bitmap {
        // get variables
        val scale = context.resources.displayMetrics.density
        var bitmapHeight = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        var bitmapWidth = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)

        //  make bitmaps
        val drawableBitmap = Bitmap.createBitmap(bitmapWidth+20, bitmapHeight+20, Bitmap.Config.ARGB_8888)
        val categoryDrawable =
            context.resources.getDrawable(getDrawableByCategory(currentCategoryPage!!.number)) as BitmapDrawable
        val scaledDrawableBitmap = Bitmap.createScaledBitmap(
            categoryDrawable.bitmap, bitmapWidth, bitmapHeight, false
        )
        val composedBitmap = Bitmap.createBitmap(drawableBitmap.width, drawableBitmap.height, drawableBitmap.config)

        //  generate a new Canvas instance
        val canvas = Canvas(composedBitmap)
        canvas.drawBitmap(drawableBitmap, Matrix(), null)
        canvas.drawBitmap(scaledDrawableBitmap, Matrix(), null)
        // paint defines the text color
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.WHITE
        val typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)

        textPaint.typeface = typeface
        // The text size follows screen density, so at density 2 the number is 22 px.
        textPaint.textSize = 11 * scale

        //bounds will store the rectangle that will be occupied by the text
        val textBounds = Rect()

        //calculate rectangle for our text
        textPaint.getTextBounds(text, 0, text.length, textBounds)


        // Right-aligns the number to the icon's width and sets its baseline on the icon's bottom
        // edge.
        val x = (scaledDrawableBitmap.width - textBounds.width());
        val y = scaledDrawableBitmap.height

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = (Color.BLACK )


        canvas.drawCircle(x+10f,y-12f,20f,bgPaint)

        // draw the text at the bottom right of the icon
        canvas.drawText(
            text,
            x.toFloat(),
            y.toFloat(),
            textPaint
        )



        return composedBitmap
    }

    /**
     * Draws the highlighted marker icon in the same layout as makeBitmap, with a white circle, a 1
     * px black stroked ring and black text.
     */
    fun makeBitmap2(context: Context, text: String): Bitmap {
        // get variables
        val scale = context.resources.displayMetrics.density
        var bitmapHeight = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        var bitmapWidth = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)

        //  make bitmaps
        val drawableBitmap = Bitmap.createBitmap(bitmapWidth+20, bitmapHeight+20, Bitmap.Config.ARGB_8888)
        val categoryDrawable =
            context.resources.getDrawable(getDrawableByCategory(currentCategoryPage!!.number)) as BitmapDrawable
        val scaledDrawableBitmap = Bitmap.createScaledBitmap(
            categoryDrawable.bitmap, bitmapWidth, bitmapHeight, false
        )
        val composedBitmap = Bitmap.createBitmap(drawableBitmap.width, drawableBitmap.height, drawableBitmap.config)

        //  generate a new Canvas instance
        val canvas = Canvas(composedBitmap)
        canvas.drawBitmap(drawableBitmap, Matrix(), null)
        canvas.drawBitmap(scaledDrawableBitmap, Matrix(), null)
        // paint defines the text color
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ( Color.BLACK)
        val typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)

        textPaint.typeface = typeface
        textPaint.textSize = 11 * scale

        //bounds will store the rectangle that will be occupied by the text
        val textBounds = Rect()

        //calculate rectangle for our text
        textPaint.getTextBounds(text, 0, text.length, textBounds)


        val x = (scaledDrawableBitmap.width - textBounds.width());
        val y = scaledDrawableBitmap.height

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = (Color.WHITE )
        val bdPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bdPaint.color = (Color.BLACK )
        bdPaint.strokeWidth=1f
        bdPaint.style = Paint.Style.STROKE

        // The fill is drawn before the stroke, so the outline stays visible on top.
        canvas.drawCircle(x+10f,y-12f,20f,bgPaint)
        canvas.drawCircle(x+10f,y-12f,20f,bdPaint)

        // draw the text at the bottom right of the icon
        canvas.drawText(
            text,
            x.toFloat(),
            y.toFloat(),
            textPaint
        )



        return composedBitmap
    }

    /**
     * Maps a category number to its marker image; NEARBY_TRIP reuses the tourist-visit image, and
     * ACTIVITY, like any unknown number, gets the generic map marker.
     */
    private fun getDrawableByCategory(categoryNumber: Int): Int = when (categoryNumber) {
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

    private fun initPagesViewModel() {
        if (currentCategoryPage != null) {
            // Every success replaces the page list and adds markers for it. The list and camera
            // are set up only if a location is already known, and other statuses are ignored.
            filterFavouritePageViewModel.listFavouritePage.observe(this, Observer { resource ->
                when (resource.status) {

                    Status.SUCCESS -> {
                        filterPages.clear()
                        // A SUCCESS result must carry data, or the !! throws.
                        filterPages.addAll(resource.data!!)
                        addActivityClusterMarkers(filterPages)
                        val latLng = lastLatLng
                        if (latLng != null) {
                            showData(filterPages, latLng)
                        }

                    }
                    else -> {
                    }
                }
            })

            refreshPagesViewModel()
        }
    }

    /**
     * Passes the category number to the view model; the observer registered just before handles
     * the lists it publishes.
     */
    private fun refreshPagesViewModel() {
        currentCategoryPage?.let {
            filterFavouritePageViewModel.setCategoryPage(it.number)
        }
    }

    /**
     * Numbers pages from 1, so the third page becomes item 3; these numbers are the marker tags
     * used by taps and snaps.
     */
    private fun addActivityClusterMarkers(data: MutableList<FavouritePageModel>) {

        for ((index, activityModel) in data.withIndex()) {

            customMarkerManager.addItem(
                FilterActivityMapItem(
                    activityModel, index + 1
                )
            )


        }



    }

    private fun onClickCurrentLocation() {
        moveAndAnimateToCurrentLocation()
    }

    private fun onClickFabRouteWith() {
        // Nothing happens if no pages have loaded yet, because the list is empty and
        // currentPositionShow is 0.
        val model = filterPages.getOrNull(currentPositionShow) ?: return
        navigator.navigateToRouteExternalApp(
            requireContext(),
            model.title ?: "",
            model.latitude,
            model.longitude
        )
    }

    private fun onClickFabMenuMap() {
        menuMapActivitiesDialog?.show()
    }

    private fun onClickClose() {
        // Closing behaves like the system back button of the hosting activity.
        activity?.onBackPressed()
    }

    override fun locationChanged(location: Location) {
        super.locationChanged(location)

        // Each location update refreshes the adapter's distances and leaves the camera where it is.
        if (filterPages.isNotEmpty()) {
            val latLng = lastLatLng
            if (latLng != null) {
                filterPagesAdapter.setData(latLng, filterPages)
            }
        }
    }

    /**
     * Expects at least one page, since the camera goes to the first one at zoom 17; with an empty
     * list the index access throws.
     */
    private fun showData(filterPages: MutableList<FavouritePageModel>, latLng: LatLng) {

        filterPagesAdapter.setData(latLng, filterPages)
        val firstItem = filterPages[0]
        moveAndAnimateToLocation(firstItem.latitude, firstItem.longitude, 17f)
    }
}
