/*
 * Shows one guide page in a scrolling screen. It reads the selected menu page from its arguments
 * and asks two view models, by the same slug, for the page's favourite data and its guide content.
 * The screen is built only when both answers and the menu page are present (handledData). Content
 * collections are sorted and turned into custom views stacked in a container, followed by
 * location, schedule, price, transport and nearby-place rows and a horizontal list of related
 * activities. A non-interactive map, a distance label fed by location updates, favourite, share
 * and cart buttons complete the page. On pages with a header picture, scrolling swaps the
 * transparent header for a white toolbar.
 */
package com.braririo.modules.final_page.presentation

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.app.commons.crashlytics
import com.braririo.app.commons.imageUtils
import com.braririo.app.commons.navigator
import com.braririo.app.commons.urlUtils
import com.braririo.app.commons.preferences.SharedPreferencesManagerImpl
import com.braririo.app.presentation.fragments.showTooltipEmptyCart
import com.braririo.app.presentation.tooltip.DarkYellowTooltipImpl
import com.braririo.app.presentation.tooltip.base.Tooltip
import com.braririo.app.presentation.utils.CommonUtils
import com.braririo.app.presentation.utils.HtmlUtils
import com.braririo.app.presentation.views.GalleryView
import com.braririo.app.presentation.views.HighlightContainerView
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.app.presentation.views.WebViewCollectionView
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.commons.extensions.formatDistance
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.color
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.onClickOverView
import com.braririo.kosmo.secureWaitForHeight
import com.braririo.modules.favourites.domain.FavouritePageViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel
import com.braririo.modules.gallery.domain.GalleryModel
import com.braririo.modules.guide_pages.domain.models.ComfortItemPageModel
import com.braririo.modules.guide_pages.domain.models.ComfortParentPageModel
import com.braririo.modules.guide_pages.domain.models.CosyImageParentPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.CosyItemPageModel
import com.braririo.modules.guide_pages.domain.models.CosyParentPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel
import com.braririo.modules.guide_pages.domain.models.GuidePageModel
import com.braririo.modules.guide_pages.domain.models.GuidePageViewModel
import com.braririo.modules.guide_pages.domain.models.HighlightItemPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.HighlightParentPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.guide_pages.domain.models.TextPageModel
import com.braririo.modules.guide_pages.domain.models.UrlsViewModel
import com.braririo.modules.guide_pages.presentation.views.ComfortView
import com.braririo.modules.guide_pages.presentation.views.CosyImgView
import com.braririo.modules.guide_pages.presentation.views.CosyParentImgView
import com.braririo.modules.guide_pages.presentation.views.CosyView
import com.braririo.modules.map_activities.presentation.ActivitiesScrollHorizontalAdapter
import com.braririo.modules.map_activities.presentation.AdditionalInfoView
import com.braririo.modules.map_activities.presentation.NormalActivitiesScrollHorizontalAdapter
import com.braririo.modules.map_filter_pages.presentation.StartSnapHelper
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil

import java.util.Collections

/**
 * Implements OnMapReadyCallback so the nested SupportMapFragment hands its map back through
 * onMapReady. The map can arrive before or after the page data, so handledData calls onMapReady
 * again with the stored map.
 */
class ItemFinalPageFragment: CoreBaseFragment(), OnMapReadyCallback {

    /**
     * Twice the theme's action bar height in pixels, computed once when the fragment object is
     * constructed. It sets the white toolbar's height and the scroll offset at which the toolbars
     * switch.
     */
    internal val doubleToolbarHeight: Int = getToolbarHeight() * 2

    /**
     * Delivers the FavouritePageModel for the slug given to setSlugPage; each success fills
     * favoritePage.
     */
    private val favouritePageViewModel: FavouritePageViewModel by lazyViewModel()
    /**
     * Delivers the GuidePageModel for the slug given to setSlugGuidePage; any status other than
     * success or loading hides the loader.
     */
    private val guidePageViewModel: GuidePageViewModel by lazyViewModel()
    /**
     * Toggles the favourite state of favoritePage when either favourite icon is tapped.
     */
    private val toggleFavouritePageViewModel: ToggleFavouritePageViewModel by lazyViewModel()
    /**
     * Holds the related activities list; its results are written into
     * activitiesScrollHorizontalAdapter.
     */
    private val favouriteActivitiesRelatedViewModel: FavouriteActivitiesRelatedViewModel by lazyViewModel()
    /**
     * Receives links tapped inside text collections and additional-info rows.
     */
    private val urlsViewModel: UrlsViewModel by lazyViewModel()
    /**
     * Reports whether the user has never added a favourite; the fragment switches it off after the
     * first one.
     */
    private val firstTimeFavouriteViewModel: IsFirstTimeFavouriteViewModel by lazyViewModel()

    private lateinit var nestedScrollFinalItemPage: NestedScrollView
    private lateinit var containerGuidePage: LinearLayout
    private lateinit var recyclerActivitiesRelated: RecyclerView
    /**
     * Assigned in initActivitiesRelatedAdapter. The related-activities observer writes into it, so
     * it must exist before that observer receives data.
     */
    private lateinit var activitiesScrollHorizontalAdapter: ActivitiesScrollHorizontalAdapter
    private lateinit var rootView: RelativeLayout
    private lateinit var tooltipRootView: RelativeLayout
    private lateinit var container: ViewGroup
    private lateinit var tvDistance: TextView
    private lateinit var linearAdditionalInfo: LinearLayout
    private lateinit var imgFavouriteItemFinalPageWhite: ImageView
    private lateinit var imgFavouriteItemFinalPageTransparent: ImageView
    private lateinit var tvInformation : TextView
    private lateinit var viewDummy : View
    private lateinit var viewSeparatorContainerGuidePage : View
    internal lateinit var imgBackgroundShadow : ImageView
    private lateinit var imgBackTransparent : ImageView
    private lateinit var imgBackWhite : ImageView
    internal lateinit var containerTitleAndDistance : ViewGroup
    private lateinit var mapContainer: CardView

    /**
     * Zoom bounds set on the map in onMapReady; DEFAULT_ZOOM is the level the camera animates to
     * around the page point.
     */
    private val DEFAULT_ZOOM = 16F
    private var MIN_ZOOM = 0F
    private val MAX_ZOOM = 20F

    /**
     * Favourite data of the page, null until the favourite view model first succeeds. handledData
     * checks it before running the rendering steps that dereference it with !!.
     */
    internal var favoritePage : FavouritePageModel? = null
    /**
     * Starts false and is overwritten by the first-time view model. A success with null data
     * counts as true.
     */
    private var isFirstTimeFavourite : Boolean = false
    /**
     * These two flags hold the toolbar states the scroll listener last applied. Visibility is
     * changed only when a threshold is crossed, not on every scroll event.
     */
    var isBackgroundWhiteShown = false
    var isContainerToolbarShown = false

    /**
     * Read from the arguments in obtainMenuPage; its slug drives both data requests and its fields
     * are reported with crashes.
     */
    private var currentMenuPage: MenuGuidePageModel? = null
    /**
     * Guide content of the page. Its coordinates place the map marker, and its presence is one of
     * the three conditions for rendering.
     */
    private var guidePage: GuidePageModel? = null

    lateinit var toolbarTransparent: ViewGroup
    lateinit var containerToolbarWhite: ViewGroup
    lateinit var toolbarWhite: ViewGroup
    lateinit var containerDistance : ViewGroup
    lateinit var tvTitleBottom : TextView
    lateinit var tvTitleTopWhite : TextView
    lateinit var imgBackground : ImageView
    lateinit var containerCartToolbarTransparent: ViewGroup

    companion object{
        private const val KEY_MENU_PAGE_SELECTED = "KEY_MENU_PAGE_SELECTED"
        private const val KEY_SWIPE_ENABLED = "KEY_SWIPE_ENABLED"

        /**
         * Packs the menu page as a Serializable and the swipe flag into the arguments bundle.
         * obtainMenuPage and obtainSwipeEnabled read them back under the same keys.
         */
        fun newInstance(item: MenuGuidePageModel, swipeEnabled: Boolean): ItemFinalPageFragment {
            val itemFinalPageFragment = ItemFinalPageFragment()
            val bundle = Bundle().apply {
                putSerializable(KEY_MENU_PAGE_SELECTED, item)
                putBoolean(KEY_SWIPE_ENABLED, swipeEnabled)
            }
            itemFinalPageFragment.arguments = bundle
            return itemFinalPageFragment
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute through Kosmo.context() and converts it to
     * pixels with the display metrics. The float result is truncated to an Int, so 56dp at density
     * 3.0 gives 168. It returns 0 when the theme does not resolve the attribute.
     */
    internal fun getToolbarHeight(): Int{
        var toolbarHeight = 0
        val tv = TypedValue()
        val actionBarSizeApplied = Kosmo.context().theme.resolveAttribute(
            android.R.attr.actionBarSize,
            tv,
            true
        )
        if (actionBarSizeApplied) {
            toolbarHeight = TypedValue.complexToDimension(tv.data,
                Kosmo.context().resources!!.displayMetrics).toInt()
        }
        return toolbarHeight
    }

    /**
     * View of the nested map fragment, kept so onMapReady can disable it.
     */
    private var mapView : View? = null

    /**
     * Last fix passed to locationChanged. It stays null until the first update, and while null the
     * distance text is hidden.
     */
    private var lastMapLocation: Location? = null

    private var map: GoogleMap? = null

    /**
     * True between onBecomesVisible and onPause. The map tooltip is only scheduled while it is
     * true.
     */
    private var isVisibleForUser : Boolean = false

    /**
     * Only reported as a crash key. It defaults to true when the argument is missing.
     */
    private var swipeEnabled = false
    private var infoWindow : View? = null


    /**
     * Declares the layout and requests fine and coarse location permissions; location updates
     * later arrive through locationChanged.
     */
    override fun onCreateFragment() {
        withViews(R.layout.fragment_item_final_page)
        withPermissions(
            PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Wires two cart badges through prepareCart: one inside the transparent header and one found
     * by id in the fragment's layout. In both, a tap with at least one item opens the cart,
     * skipped when the fragment has no activity. An empty cart shows a tooltip anchored to the
     * transparent header's cart.
     */
    private fun setupCarts() {
        containerCartToolbarTransparent.prepareCart(
            this,
            R.id.containerCartToolbarTransparent,
            R.id.imgCart,
            R.id.tvTotalProductsCart,
            R.color.transparent,
            R.drawable.bg_menu_badge_default,
            R.color.transparent,
            R.color.transparent,
            R.color.white_100,
            R.color.white_100,
            R.drawable.bg_menu_badge_default,
            R.color.transparent,
            R.color.white_100,
            R.color.white_100,
            R.color.white_100,
            false
        ) { totalItems ->
            if (totalItems > 0) navigator.navigateToCart(activity ?: return@prepareCart)
            else showTooltipEmptyCart(container, containerCartToolbarTransparent)
        }

        // Same tap handling for the badge at containerItemCartBadge, with its own set of colours
        // and badge backgrounds.
        prepareCart(
            R.id.containerItemCartBadge,
            R.id.imgCart,
            R.id.tvTotalProductsCart,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.white_100,
            R.color.white_100,
            R.drawable.bg_menu_badge_default,
            R.drawable.bg_menu_badge_default,
            R.color.grey_06,
            R.color.colorBraririo,
            R.color.colorBraririo,
            false
        ) { totalItems ->
            if (totalItems > 0) navigator.navigateToCart(activity ?: return@prepareCart)
            else showTooltipEmptyCart(container, containerCartToolbarTransparent)
        }
    }

    /**
     * Runs setup in a fixed order. The loader is shown, views are bound and click handlers
     * attached, and only then are the arguments read and the observers registered. The observers'
     * callbacks touch the bound views, and the data requests need currentMenuPage's slug.
     */
    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        // The loader stays until handledData finishes rendering or the guide page request ends in
        // a non-loading, non-success status.
        showLoading()

        // Registered first so the first-time flag can be known before the user taps a favourite
        // icon.
        initFirstTimeFavouriteViewModel()

        CartManager.badgeWithData(
            R.id.containerItemCartBadge.of(this),
            false
        )

        // When the map fragment is found, its view is kept and the map is requested
        // asynchronously, answering in onMapReady. If it is absent, onMapReady only runs if a map
        // was stored, so mapContainer keeps its layout visibility.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment != null) {
            mapView = mapFragment.view
            mapFragment.getMapAsync(this)
        }

        rootView = R.id.rootView.of(view)
        tooltipRootView = R.id.tooltipRootView.of(view)
        container = R.id.container.of(view)
        toolbarWhite = R.id.toolbarWhite.of(view)
        containerToolbarWhite = R.id.containerToolbarWhite.of(view)
        toolbarTransparent = R.id.toolbarTransparent.of(view)
        viewDummy = R.id.viewDummy.of(view)
        tvInformation = R.id.tvInformation.of(view)
        nestedScrollFinalItemPage = R.id.nestedScrollFinalItemPage.of(view)
        containerTitleAndDistance = R.id.containerTitleAndDistance.of(view)
        mapContainer = R.id.mapContainer.on(view)
        // Tapping the distance block opens the page's coordinates in an external maps app.
        containerDistance = R.id.containerDistance.of<ViewGroup>(view).apply {
            setOnClickListener { openMaps() }
        }
        tvTitleBottom = R.id.tvTitleBottom.of(view)
        tvTitleTopWhite = R.id.tvTitleTopWhite.of(view)
        tvDistance = R.id.tvDistance.of(view)
        viewSeparatorContainerGuidePage = R.id.viewSeparatorContainerGuidePage.of(view)
        imgBackground = R.id.imgBackgroundItemFinalPage.of(view)
        imgBackgroundShadow = R.id.imgBackgroundShadow.of(view)
        containerGuidePage = R.id.containerGuidePage.of(view)

        // Both favourite icons run the same three steps in this order. onFavouriteClicked reads
        // isFavourite before the toggle to choose the message, the view model toggles, and
        // showFavourite redraws both icons from favoritePage as it stands afterwards.
        imgFavouriteItemFinalPageWhite = R.id.imgFavouriteItemFinalPageWhite.of<ImageView>(view).apply {
            setOnClickListener {
                onFavouriteClicked()
                toggleFavouritePageViewModel.toggle(favoritePage)
                showFavourite()
            }
        }

        imgFavouriteItemFinalPageTransparent = R.id.imgFavouriteItemFinalPageTransparent.of<ImageView>(view).apply {
            setOnClickListener {
                onFavouriteClicked()
                toggleFavouritePageViewModel.toggle(favoritePage)
                showFavourite()
            }
        }

        // Opens the cart when it holds items, otherwise shows the empty-cart tooltip. setupCarts,
        // called next, also passes this view to prepareCart.
        containerCartToolbarTransparent = R.id.containerCartToolbarTransparent.of<ViewGroup>(view).apply {
            setOnClickListener {
                if (CartManager.cart.totalItems > 0){
                    activity?.let {
                        navigator.navigateToCart(it)
                    }
                }else{
                    showTooltipEmptyCart(container, containerCartToolbarTransparent)
                }
            }
        }
        setupCarts()

        recyclerActivitiesRelated = R.id.recyclerActivitiesRelated.of(view)
        linearAdditionalInfo = R.id.linearAdditionalInfo.of(view)

        // Both back icons forward to the activity's back handling; nothing happens when the
        // fragment is detached.
        imgBackTransparent = R.id.imgBackTransparent.of<ImageView>(view).apply {
            setOnClickListener { activity?.onBackPressed() }
        }
        imgBackWhite = R.id.imgBackWhite.of<ImageView>(view).apply {
            setOnClickListener { activity?.onBackPressed() }
        }

        // Either share icon shares the page slug and title. Nothing happens before favoritePage is
        // loaded or without a context.
        listOf(R.id.imgShareTransparent, R.id.imgShareWhite).onClickOverView<View>(view){
            context?.let { context ->
                favoritePage?.let { model ->
                    CommonUtils.shareUrl(context, model.slug, model.title)
                }
            }
        }

        // Arguments must be read before the observers are set up, since observeFavorites and
        // observeGuidePages request data with currentMenuPage's slug.
        obtainMenuPage()
        obtainSwipeEnabled()
        observeFavorites()
        observeGuidePages()
        handledNestedScroll()
        // Prepares the related-activities list; it fills once showActivitiesRelated or
        // setAdditionalInfo passes activities to the view model.
        initActivitiesRelated()

        container.visibility = View.VISIBLE
    }

    private fun initFirstTimeFavouriteViewModel() {
        firstTimeFavouriteViewModel.result.observe(this, Observer {
            if(it.status == Status.SUCCESS){
                // A success without data counts as first time, so the explanatory favourite view
                // would appear on the next first add.
                isFirstTimeFavourite = it.data ?: true
            }
        })
    }

    /**
     * Builds a geo URI centred on the page coordinates, with a query of lat,lng(title) encoded by
     * Uri.encode. For a page titled Plaza at 40.4,-3.7 this gives
     * geo:40.4,-3.7?q=40.4%2C-3.7(Plaza). The URI is sent as ACTION_VIEW to any app that handles
     * it. Nothing happens before favoritePage is set.
     */
    private fun openMaps() {
        favoritePage?.let {
            try {
                val gmmIntentUri = Uri.parse("geo:${it.latitude},${it.longitude}?q=" + Uri.encode("${it.latitude},${it.longitude}(${it.title})"))
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }catch (e: ActivityNotFoundException){
                //No se va a hacer nada
            }
        }
    }

    /**
     * Only acts when the preference says the map tooltip was never shown and the fragment is
     * visible. The preference is marked right away, before the 750 ms delayed post runs. Later
     * calls therefore never schedule it again, even if the delayed post finds no context and skips
     * showing it.
     */
    private fun showTooltipMap(){
        if (!(CoreManager.sharedPreferences as SharedPreferencesManagerImpl).isTooltipMapShown && isVisibleForUser) {
            Handler().postDelayed({
                val tooltipContext = context ?: return@postDelayed
                DarkYellowTooltipImpl(tooltipContext).show(tooltipRootView, containerDistance, Tooltip.AnchorType.TOP,
                    R.string.tooltip_map,
                    R.drawable.ic_go_to)
            }, 750)
            (CoreManager.sharedPreferences as SharedPreferencesManagerImpl).setTooltipMapShown()
        }
    }

    /**
     * The order matters: the observer is registered, the adapter created and then attached to the
     * recycler.
     */
    private fun initActivitiesRelated() {
        observeActivitiesRelated()
        initActivitiesRelatedAdapter()
        initRecyclerActivitiesRelated()
    }

    private fun observeActivitiesRelated() {
        favouriteActivitiesRelatedViewModel.favouriteActivities.observe(this, Observer {
           when(it.status){
               Status.SUCCESS -> {
                   // An empty list leaves the adapter's previous data in place. A non-empty list
                   // replaces it and scrolls the page back to the top.
                   if (!it.data!!.isEmpty()) {
                       activitiesScrollHorizontalAdapter.setData(it.data!!)
                       nestedScrollFinalItemPage.scrollTo(0, 0)
                   }
               }
               else -> {}
           }
        })
    }

    private fun initActivitiesRelatedAdapter() {
        // Each tapped activity opens its detail screen.
        activitiesScrollHorizontalAdapter = NormalActivitiesScrollHorizontalAdapter(requireContext()) {
            navigator.navigateToBraririoActivityDetails(requireContext(), it)
        }
    }

    private fun initRecyclerActivitiesRelated() {
        // Horizontal, non-reversed list, with StartSnapHelper attached for snapping as items
        // scroll.
        recyclerActivitiesRelated.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = StartSnapHelper()
        snapHelper.attachToRecyclerView(recyclerActivitiesRelated)
        recyclerActivitiesRelated.adapter = activitiesScrollHorizontalAdapter
    }

    private fun obtainMenuPage() {
        // Throws when the arguments bundle is missing, so the fragment must be created through
        // newInstance.
        currentMenuPage = arguments!!.getSerializable(KEY_MENU_PAGE_SELECTED) as MenuGuidePageModel
    }

    private fun obtainSwipeEnabled() {
        // Defaults to true when the key is absent.
        swipeEnabled = arguments!!.getBoolean(KEY_SWIPE_ENABLED, true)
    }

    private fun observeFavorites() {
        // Stores each successful page and calls handledData, which renders only when the guide
        // page has also arrived. Other statuses are ignored here.
        favouritePageViewModel.result.observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        favoritePage = data
                        handledData()
                    }
                }
                else -> {}
            }
        })

        // The request starts only after the observer is registered and only when a menu page was
        // read.
        currentMenuPage?.let {
            favouritePageViewModel.setSlugPage(it.slug)
        }

    }

    private fun observeGuidePages() {
        // Stores each successful guide page and calls handledData. Loading is ignored, and any
        // other status hides the loader without rendering.
        guidePageViewModel.guidePage.observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        guidePage = data
                        handledData()
                    }
                }
                Status.LOADING -> {
                    // Nothing to do
                }
                else -> hideLoading()
            }
        })

        currentMenuPage?.let { guidePageViewModel.setSlugGuidePage(it.slug) }

    }

    private fun handledNestedScroll() {
        // Once the white toolbar has a measured height, it is resized to doubleToolbarHeight.
        toolbarWhite.secureWaitForHeight(baseActivity) {
            val params: ViewGroup.LayoutParams = toolbarWhite.layoutParams
            params.height = doubleToolbarHeight
            toolbarWhite.layoutParams = params
        }
        nestedScrollFinalItemPage.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Pages with a header picture switch to the white toolbar once the picture is scrolled away
            if (guidePage == null || favoritePage?.hasPicture() != true) return@OnScrollChangeListener
            // With a 168 px toolbar (336 doubled) and a 900 px header image, the white toolbar
            // shows from scrollY 564 and hides again below it.
            val showWhite = scrollY >= imgBackground.height - doubleToolbarHeight
            if (showWhite != isBackgroundWhiteShown) {
                isBackgroundWhiteShown = showWhite
                toolbarWhite.visibility = if (showWhite) View.VISIBLE else View.GONE
            }
            // The white title container uses the same offset against the top of the
            // title-and-distance block.
            val showContainer = scrollY >= containerTitleAndDistance.top - doubleToolbarHeight
            if (showContainer != isContainerToolbarShown) {
                isContainerToolbarShown = showContainer
                containerToolbarWhite.visibility = if (showContainer) View.VISIBLE else View.GONE
            }
        })
        // Hidden at first; handledData shows it straight away for pages without a picture.
        toolbarWhite.gone()
    }

    /**
     * Called after either data source succeeds. It first replays onMapReady with the stored map,
     * so the marker can use a guide page that arrived after the map. Rendering runs only when the
     * favourite page, guide page and menu page are all set, and it runs again on every later
     * success. The content and info containers are cleared before being refilled, so views are not
     * stacked twice.
     */
    private fun handledData() {
        map?.let { onMapReady(it) }
        if(favoritePage != null && guidePage != null && currentMenuPage != null){

            setTitleGuidePage()
            setDistanceIfHas()
            showFavourite()
            showActivitiesRelated()

            favoritePage!!.let {
                // With a picture, the transparent header shows over an image loaded from a URL
                // built from the translated country and city names and the page's imageUrl.
                if (it.hasPicture()){
                    toolbarTransparent.visibility = View.VISIBLE
                    imageUtils.with(CoreManager.contextLambda())
                        .load(urlUtils.getFullUrlGuideImage(getString(R.string.country_name_translated_image),
                            getString(R.string.city_name_translated_image), it.imageUrl!!))
                        .into(imgBackground)
                }else{
                    // Without a picture, the white toolbar and its title take over. The bottom
                    // title and separator keep their space but are hidden, and for pages with a
                    // location the distance block is made invisible.
                    containerToolbarWhite.visibility = View.VISIBLE
                    toolbarTransparent.visibility = View.GONE
                    viewDummy.visibility = View.GONE
                    tvTitleBottom.visibility = View.INVISIBLE
                    tvTitleTopWhite.visibility = View.VISIBLE
                    viewSeparatorContainerGuidePage.visibility = View.INVISIBLE
                    toolbarWhite.visibility = View.VISIBLE
                    if(it.hasLocation()){
                        containerDistance.visibility = View.INVISIBLE
                    }
                    containerTitleAndDistance.setBackgroundColor(color(android.R.color.transparent))
                }
                // The description is shown as plain text with HTML removed. The introduction takes
                // precedence over the description.
                tvInformation.text = HtmlUtils().removeHtml(getTextDescription(it))

                // The collection list is sorted in place by its natural ordering, and views are
                // added in that order.
                val collections = it.collectionGuidePage!!.collections
                Collections.sort(collections)

                // Cleared so a repeated handledData rebuilds the content instead of appending to
                // it.
                containerGuidePage.removeAllViews()
                for (collection in collections){
                    // Each collection type maps to its own view. Text goes into a web view whose
                    // links go to urlsViewModel.
                    if (collection is TextPageModel){
                        val web = WebViewCollectionView(context!!)
                        web.setDataText(collection.text!!)
                        web.setLinkWebViewCallback { url ->
                            urlsViewModel.prepareUrl(url)
                        }
                        web.withUrlManager()
                        containerGuidePage.addView(web)
                    }else if (collection is HighlightParentPageCollectionModel){
                        // Read more on a highlight opens that highlight's guide page by slug.
                        val highlightContainerView = HighlightContainerView(context!!)
                        highlightContainerView.setData(collection)
                        highlightContainerView.setOnHighlightClickListener(object: HighlightContainerView.OnHighlightClickListener{
                            override fun onClickReadMore(highlightItemPageCollection: HighlightItemPageCollectionModel?) {
                                navigateToFinalPage(highlightItemPageCollection!!.slug!!)
                            }
                        })
                        containerGuidePage.addView(highlightContainerView)

                    }else if (collection is GalleryModel){
                        // Gallery creation is guarded. An OutOfMemoryError is reported with page
                        // details and closes the activity. Any other exception is reported and
                        // that gallery is left out.
                        try {
                            // Prefers the activity as the view context and falls back to the
                            // fragment context.
                            val galery = GalleryView(activity ?: context!!)
                            galery.setData(collection)
                            galery.setOnGalleryClickListener(object: GalleryView.OnGalleryClickListener{
                                override fun onFirstImageClickListener(view: ImageView) {
                                    // The first image and see more both open the gallery at index
                                    // 0; the second image opens it at index 1.
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 0)
                                }

                                override fun onSecondImageClickListener(view: ImageView) {
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 1)
                                }

                                override fun onClickSeeMore() {
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 0)
                                }
                            })
                            containerGuidePage.addView(galery)
                        }catch (e: OutOfMemoryError){
                            sendInfoException(e)
                            activity?.finish()
                        }catch (e: Exception){
                            sendInfoException(e)
                        }
                    }else if (collection is ComfortParentPageModel){
                        // Comfort and cosy parents add one view per item rather than one view for
                        // the whole collection, and each item opens its own guide page.
                        for (comfortItem in collection.comfortItems!!){
                            val comfort = ComfortView(context!!)
                            comfort.setData(comfortItem)
                            comfort.setOnComfortClickListener(object: ComfortView.OnComfortClickListener{
                                override fun onClick(comfortItem: ComfortItemPageModel?) {
                                    navigateToFinalPage(comfortItem!!.slug)
                                }
                            })
                            containerGuidePage.addView(comfort)
                        }
                    }else if (collection is CosyParentPageCollectionModel){
                        for (cosyItem in collection.cosyItems!!) {
                            val cosy = CosyView(context!!)
                            cosy.setData(cosyItem)
                            cosy.setCosyItemOnClickListener(object: CosyView.OnCosyItemClickListener{
                                override fun onClick(cosyItem: CosyItemPageModel?) {
                                    navigateToFinalPage(cosyItem!!.slug)
                                }
                            })
                            containerGuidePage.addView(cosy)
                        }
                    }else if (collection is CosyImageParentPageCollectionModel){
                        // The image variant adds its parent view first, then one clickable view
                        // per item.
                        val cosyParentImg = CosyParentImgView(context!!)
                        cosyParentImg.setData(collection)
                        containerGuidePage.addView(cosyParentImg)
                        for (cosyImgItem in collection.cosyImgItems!!) {
                            val cosyImg = CosyImgView(context!!)
                            cosyImg.setData(cosyImgItem)
                            cosyImg.setOnClickListener {
                                navigateToFinalPage(cosyImgItem.slug!!)
                            }
                            containerGuidePage.addView(cosyImg)
                        }
                    }else{
                        // Collections of any other type are not shown. They are recorded under a
                        // custom key built from the master collection id.
                        crashlytics.setCustomKey("collection${collection.masterCollectionId}", collection.toString())
                        crashlytics.recordException("Collection not found")
                    }
                }
                // Returns to the top after rebuilding, because the content height may have
                // changed.
                nestedScrollFinalItemPage.scrollTo(0,0)
                // Additional info is rebuilt last, after the guide content.
                setAdditionalInfo()
                hideLoading()
            }
        }
    }

    /**
     * Attaches crash keys before recording the throwable: menu page details, or a flag when it is
     * null; favourite page details, or a flag when it is null; and the swipe flag. Missing
     * optional fields are sent as empty strings.
     */
    private fun sendInfoException(exception: Throwable){
        if (currentMenuPage == null){
            crashlytics.setCustomKey("currentMenuPageNull", true)
        }else{
            crashlytics.setCustomKey("currentMenuPageTitle", currentMenuPage!!.title)
            crashlytics.setCustomKey("currentMenuPageParentId", currentMenuPage!!.parentId)
            crashlytics.setCustomKey("currentMenuPageId", currentMenuPage!!.id)
            crashlytics.setCustomKey("currentMenuPageParentSlug", currentMenuPage!!.parentSlug ?: "")
            crashlytics.setCustomKey("currentMenuPageSlug", currentMenuPage!!.slug)
            crashlytics.setCustomKey("currentMenuPageLanguage", currentMenuPage!!.language ?: "")
        }

        if (favoritePage == null){
            crashlytics.setCustomKey("pageNull", true)
        }else {
            crashlytics.setCustomKey("pageTitle", favoritePage!!.title ?: "")
            crashlytics.setCustomKey("pageSlug", favoritePage!!.slug)
            crashlytics.setCustomKey("pageLanguage", favoritePage!!.language ?: "")
        }

        crashlytics.setCustomKey("swipeEnabled", swipeEnabled)

        crashlytics.recordException(exception)
    }

    /**
     * Returns the introduction when present, else the description, else an empty string.
     */
    private fun getTextDescription(favouritePage: FavouritePageModel): String {
        return when {
            favouritePage.introduction != null -> {
                favouritePage.introduction!!
            }
            favouritePage.description != null -> {
                favouritePage.description!!
            }
            else -> ""
        }
    }

    private fun navigateToFinalPage(slug: String) {
        (navigator as CoreNavigator).navigateToGuidePageFromSearch(context!!, slug)
    }

    /**
     * Both icons get the on or off drawable, but only the white one is tinted: brand colour when
     * favourite, light grey otherwise. Does nothing before the page loads.
     */
    private fun showFavourite() {
        val page = favoritePage ?: return
        var drawableIcon = R.drawable.ic_favorites_off
        if(page.isFavourite){
            drawableIcon = R.drawable.ic_favorites_on
            imgFavouriteItemFinalPageWhite.setColorFilter(color(R.color.colorBraririo))
        }else{
            imgFavouriteItemFinalPageWhite.setColorFilter(color(R.color.light_gray))
        }

        imgFavouriteItemFinalPageWhite.setImageResource(drawableIcon)
        imgFavouriteItemFinalPageTransparent.setImageResource(drawableIcon)
    }

    private fun setTitleGuidePage() {
        // Both titles show the page title; any exception is reported instead of thrown.
        try {
            tvTitleBottom.text = favoritePage!!.title
            tvTitleTopWhite.text = favoritePage!!.title
        }catch (e: Exception){
            sendInfoException(e)
        }

    }

    /**
     * Skipped while the fragment is not attached, because location updates can arrive at any time.
     * Pages without a location hide the whole distance block. With a location but no fix yet, only
     * the text is hidden; otherwise setDistance fills it.
     */
    private fun setDistanceIfHas(){

        if(isAdded){
            try {
                if(favoritePage?.hasLocation() == true){
                    if(lastMapLocation == null) {
                        tvDistance.visibility = View.GONE
                    }else{
                        setDistance()
                    }
                }else{
                    containerDistance.visibility = View.GONE
                }
            }catch (e: Exception){
                sendInfoException(e)
            }
        }

    }

    /**
     * With a fix, it computes the great-circle distance in metres between the fix and the page
     * point with SphericalUtil and formats it with formatDistance. It then tries the map tooltip,
     * which anchors to the now visible distance block. Without a fix, it applies the same hiding
     * rules as setDistanceIfHas.
     */
    private fun setDistance(){
        if(lastMapLocation != null) {
            containerDistance.visibility = View.VISIBLE
            tvDistance.visibility = View.VISIBLE
            val pointTo = LatLng(favoritePage!!.latitude, favoritePage!!.longitude)
            val pointFrom = LatLng(lastMapLocation!!.latitude, lastMapLocation!!.longitude)
            val distanceResult = SphericalUtil.computeDistanceBetween(pointFrom, pointTo)
            tvDistance.text = distanceResult.formatDistance()
            showTooltipMap()
        }else{
            if(favoritePage!!.hasLocation()) {
                tvDistance.visibility = View.GONE
            }else{
                containerDistance.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the page's related activities to the view model only when the page reports having
     * some.
     */
    private fun showActivitiesRelated() {
        if(favoritePage?.hasActivitiesRelated() == true){
            val activitiesRelated : List<GuidePageActivityRelatedModel> = favoritePage?.activitiesRelated ?: emptyList()
            favouriteActivitiesRelatedViewModel.setActivitiesRelated(activitiesRelated)
        }
    }

    /**
     * Each update replaces the stored fix and recomputes the distance label.
     */
    override fun locationChanged(location: Location) {
        super.locationChanged(location)
        lastMapLocation = location
        refreshDistance()
    }

    private fun refreshDistance() {
        setDistanceIfHas()
    }

    /**
     * Cleared on pause and set in onBecomesVisible; showTooltipMap reads it.
     */
    override fun onPause() {
        super.onPause()
        isVisibleForUser = false
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()
        isVisibleForUser = true
    }

    /**
     * Opens the interactive map for the page only when it has a location. The map click and the
     * info-window click both come here.
     */
    private fun navigateToPagePoint(){
        favoritePage?.let {
            if (it.hasLocation()){
                navigator.navigateToInteractiveMap(requireContext(), it)
            }
        }
    }

    /**
     * Clears the info block and passes the page's related activities to the view model again
     * before rebuilding the rows. The activities list must be non-null here.
     */
    private fun setAdditionalInfo() {
        linearAdditionalInfo.removeAllViews()
        val activitiesRelated : List<GuidePageActivityRelatedModel> = favoritePage!!.activitiesRelated!!
        obtainActivitiesRelated(activitiesRelated)
        showPageAdditionalInfo()

    }

    private fun obtainActivitiesRelated(activitiesRelated: List<GuidePageActivityRelatedModel>) {
        favouriteActivitiesRelatedViewModel.setActivitiesRelated(activitiesRelated)
    }

    /**
     * Adds one AdditionalInfoView per description the page has, in a fixed order: location,
     * schedule, price, transport, nearby places. The container is visible when the page has a
     * location description and gone otherwise. Rows with links route them to urlsViewModel.
     */
    private fun showPageAdditionalInfo() {
        recyclerActivitiesRelated.invalidate()
        linearAdditionalInfo.invalidate()
        nestedScrollFinalItemPage.invalidate()
        linearAdditionalInfo.invalidate()

        if(favoritePage!!.hasLocationDescription()) {
            linearAdditionalInfo.visible()
            val additionalInfoView = AdditionalInfoView(context!!)
            additionalInfoView.build(
                R.string.icon_marker_3,
                R.string.location,
                favoritePage!!.locationTextDescription!!
            )
            additionalInfoView.setLinkCallback { url ->
                urlsViewModel.prepareUrl(url)
            }
            additionalInfoView.withUrlManager()
            linearAdditionalInfo.addView(additionalInfoView)
        }else{
            linearAdditionalInfo.gone()
        }

        if(favoritePage!!.hasScheduleDescription()) {
            val additionalInfoView = AdditionalInfoView(context!!)
            additionalInfoView.build(
                R.string.icon_time,
                R.string.visiting_hours,
                favoritePage!!.scheduleDescription!!
            )
            additionalInfoView.setLinkCallback { url ->
                urlsViewModel.prepareUrl(url)
            }
            additionalInfoView.withUrlManager()
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if(favoritePage!!.hasPriceDescription()) {
            val additionalInfoView = AdditionalInfoView(context!!)
            additionalInfoView.build(
                R.string.icon_euro,
                R.string.price,
                favoritePage!!.priceDescription!!
            )
            additionalInfoView.setLinkCallback { url ->
                urlsViewModel.prepareUrl(url)
            }
            additionalInfoView.withUrlManager()
            linearAdditionalInfo.addView(additionalInfoView)
        }

        if(favoritePage!!.hasTransportDescription()) {
            val additionalInfoView = AdditionalInfoView(context!!)
            // The transport row is built only when the description text is non-null.
            favoritePage!!.transportDescription?.let {
                additionalInfoView.build(
                    R.string.icon_train,
                    R.string.transport,
                    it
                )
            }
            additionalInfoView.setLinkCallback { url ->
                urlsViewModel.prepareUrl(url)
            }
            additionalInfoView.withUrlManager()
            linearAdditionalInfo.addView(additionalInfoView)
        }

        // Nearby places become an HTML unordered list. Each entry links to a slash followed by the
        // place url, titled with the place title, and is followed by its distance. For url museum,
        // title Museum and distance 300 m, the entry links /museum with the text Museum followed
        // by 300 m.
        if(favoritePage!!.hasNearbyPlaces()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("<ul>")
            favoritePage!!.nearbyPlaces?.forEach {
                stringBuilder.append("<li>")
                stringBuilder.append(
                    "<a href=\"/" + it.url + "\" title=\"" + it.title + "\">" + it.title + "</a> " + it.distance
                )
                stringBuilder.append("</li>")
            }
            stringBuilder.append("</ul>")

            val additionalInfoView = AdditionalInfoView(context!!)
            additionalInfoView.build(
                R.string.icon_compass,
                R.string.nearby_places,
                stringBuilder.toString()
            )
            // Links in this row open the default web screen directly instead of going through
            // urlsViewModel, and withUrlManager is not called for it.
            additionalInfoView.setLinkCallback { url ->
                navigator.navigateToDefaultWeb(requireContext(), "", url)
            }
            linearAdditionalInfo.addView(additionalInfoView)
        }

        // Layout is requested again on the list, the info block and the scroll view after rows
        // were added.
        recyclerActivitiesRelated.requestLayout()
        recyclerActivitiesRelated.forceLayout()

        linearAdditionalInfo.requestLayout()
        linearAdditionalInfo.forceLayout()

        nestedScrollFinalItemPage.requestLayout()
        nestedScrollFinalItemPage.forceLayout()

    }

    /**
     * Stores the map, null included. When the guide page has non-zero coordinates, it shows a
     * static marker and the map card; without a map or usable coordinates the card is hidden. A
     * coordinate of exactly 0.0 on either axis counts as unusable. A later handledData call
     * repeats this once the data exists.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.map = googleMap
        if(googleMap != null){
            if(guidePage != null && guidePage!!.latitude != 0.0 && guidePage!!.longitude != 0.0) {
                val location = guidePage!!

                // The map view is disabled and all gestures are turned off, so the map only shows
                // the point and reacts to taps.
                mapView?.isEnabled = false

                googleMap.uiSettings?.setAllGesturesEnabled(false)
                val point = LatLng(location.latitude, location.longitude)

                googleMap.setMinZoomPreference(MIN_ZOOM)
                googleMap.setMaxZoomPreference(MAX_ZOOM)

                val height = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
                val width = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
                // The marker icon is the marker drawable scaled to the meeting-point width and
                // height, without filtering.
                val bitmapDraw = (resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable?)!!
                val b = bitmapDraw.bitmap
                val markerIcon = Bitmap.createScaledBitmap(b, width, height, false)

                val marker = googleMap.addMarker(
                    MarkerOptions().position(point).title(location.title)
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(markerIcon)
                        )
                )
                // The marker is tagged with the guide page it shows.
                marker?.tag = location
                // Returning true consumes the marker click, so only the info window opens and the
                // default camera move is not applied.
                googleMap.setOnMarkerClickListener { clickedMarker ->
                    clickedMarker.showInfoWindow()
                    true
                }
                // A tap on the info window or anywhere on the map opens the interactive map for
                // the page.
                googleMap.setOnInfoWindowClickListener { _ ->
                    navigateToPagePoint()
                }
                googleMap.setInfoWindowAdapter(CustomInfoWindowAdapter(requireContext()))
                googleMap.setOnMapClickListener {
                    navigateToPagePoint()
                }

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, DEFAULT_ZOOM))

                mapContainer.visibility = View.VISIBLE

            }else{
                mapContainer.visibility = View.GONE
            }
        }else{
            mapContainer.visibility = View.GONE
        }

    }

    /**
     * Runs before the toggle, so isFavourite still holds the old state. The first favourite ever
     * added shows the explanatory view once and persists the flag. Later adds and every removal
     * show the snackbar with the old state.
     */
    private fun onFavouriteClicked() {
        favoritePage?.let {
            if(!it.isFavourite){
                if(isFirstTimeFavourite){
                    isFirstTimeFavourite = false
                    firstTimeFavouriteViewModel.setOffFirstFavourite()
                    showInfoFavourite()
                }else{
                    showSnackFavourite(it.isFavourite)
                }
            }else{
                showSnackFavourite(it.isFavourite)
            }
        }

    }

    private fun showInfoFavourite() {
        // The explanatory view is added on top of the root layout.
        rootView.addView(InfoFavouriteView(requireContext()))
    }

    private fun showSnackFavourite(isFavourite : Boolean){
        // The snackbar receives the state from before the toggle.
        CustomSnackBarFavourite.show(rootView, isFavourite)
    }

}
