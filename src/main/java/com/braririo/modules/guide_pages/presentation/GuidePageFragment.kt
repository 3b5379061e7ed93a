/*
 * Shows one guide page. setupLayout reads a MenuGuidePageModel from the arguments, sets the
 * titles, wires the toolbar buttons, asks favouritePageViewModel to load the page by slug, and
 * starts the map loading in the background. When a successful result arrives, handledData stores
 * it in favouritePage and builds the rest of the page from it: header image, intro text, one view
 * per content collection, additional-info rows, related activities and a static map preview. The
 * map and the page data can arrive in either order: handledData re-runs onMapReady with any stored
 * map, and onMapReady checks favouritePage, so whichever arrives second draws the marker.
 * favouritePage is also the shared state behind the favourite toggle, the snackbars and every
 * later navigation.
 */
package com.braririo.modules.guide_pages.presentation

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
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
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.fragments.BaseToolbarCartFragment
import com.braririo.app.presentation.fragments.showTooltipEmptyCart
import com.braririo.app.presentation.utils.CommonUtils
import com.braririo.app.presentation.utils.HtmlUtils
import com.braririo.app.presentation.views.GalleryView
import com.braririo.app.presentation.views.HighlightContainerView
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.app.presentation.views.WebViewCollectionView
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.color
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.onClickOverView
import com.braririo.kosmo.secureWaitForHeight
import com.braririo.kosmo.string
import com.braririo.modules.favourites.domain.FavouritePageViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel
import com.braririo.modules.final_page.presentation.CustomInfoWindowAdapter
import com.braririo.modules.gallery.domain.GalleryModel
import com.braririo.modules.guide_pages.domain.models.ComfortItemPageModel
import com.braririo.modules.guide_pages.domain.models.ComfortParentPageModel
import com.braririo.modules.guide_pages.domain.models.CosyImageParentPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.CosyItemPageModel
import com.braririo.modules.guide_pages.domain.models.CosyParentPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel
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

/**
 * Implementing OnMapReadyCallback lets setupLayout pass this fragment to getMapAsync, so the
 * loaded map comes back through onMapReady.
 */
class GuidePageFragment : BaseToolbarCartFragment(), OnMapReadyCallback {

    /**
     * Each view lookup runs once, on first access, through requireView(), which throws if the view
     * does not exist yet. The result is then cached. NONE skips locking, so these properties must
     * only be touched from the main thread.
     */
    private val containerCartToolbarTransparent: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.containerCartToolbarTransparent) }
    private val imgBackground: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgBackgroundItemFinalPage) }
    private val tvInformation: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.tvInformation) }
    private val containerGuidePage: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.containerGuidePage) }
    private val mapContainer: CardView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.mapContainer) }

    private val recyclerActivitiesRelated: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.recyclerActivitiesRelated) }
    private val container: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.container) }
    private val nestedScrollGuidePage: NestedScrollView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.nestedScrollGuidePage) }
    private val linearAdditionalInfo: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.linearAdditionalInfo) }

    // region WHITE TOOLBAR
    internal val toolbarTransparent: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.toolbarTransparent) }
    internal val toolbarWhite: CardView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.toolbarWhite) }
    internal val containerTitleAndDistance: CardView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.containerTitleAndDistance) }

    internal val containerToolbarWhite: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.containerToolbarWhite) }

    internal val tvTitleTopWhite: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.tvTitleTopWhite) }
    internal val tvTitleBottom: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.tvTitleBottom) }
    private val imgBackWhite: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgBackWhite) }
    private val imgBackTransparent: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgBackTransparent) }
    internal val imgBackgroundShadow: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgBackgroundShadow) }
    private val imgFavouriteItemFinalPageWhite: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgFavouriteItemFinalPageWhite) }
    private val imgFavouriteItemFinalPageTransparent: ImageView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.imgFavouriteItemFinalPageTransparent) }

    internal var isBackgroundWhiteShown: Boolean = false
    internal var isContainerToolbarShown: Boolean = false

    // endregion

    private val toggleFavouritePageViewModel: ToggleFavouritePageViewModel by lazyViewModel()
    private val firstTimeFavouriteViewModel: IsFirstTimeFavouriteViewModel by lazyViewModel()
    private var isFirstTimeFavourite: Boolean = false
    private var htmlUtils: HtmlUtils? = null
    private var favouritePage: FavouritePageModel? = null
    private val rootView: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.rootView) }
    private val favouritePageViewModel: FavouritePageViewModel by lazyViewModel()
    private val favouriteActivitiesRelatedViewModel: FavouriteActivitiesRelatedViewModel by lazyViewModel()
    private var activitiesScrollHorizontalAdapter: ActivitiesScrollHorizontalAdapter? = null
    private val urlsViewModel: UrlsViewModel by lazyViewModel()
    private var mapView: View? = null

    private var map: GoogleMap? = null
    private var MIN_ZOOM: Float = 0.toFloat()
    private val DEFAULT_ZOOM = 16f
    private val MAX_ZOOM = 20f

    /**
     * This is computed when the fragment is constructed. That works although toolbarHeight is
     * declared further down, because toolbarHeight is a getter with no backing field. For example,
     * a 147 px action bar gives 294.
     */
    internal val doubleToolbarHeight = this.toolbarHeight * 2

    override fun onCreateFragment() {
        withViews(R.layout.fragment_guide_page)
    }

    /**
     * Sets up two cart badges: one inside the transparent toolbar container and one through the
     * fragment-level prepareCart on containerItemCartBadge. Both open the cart when it has items.
     * Otherwise both show the empty-cart tooltip anchored to the transparent toolbar container.
     */
    private fun setupCart() {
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
        ) {
            // elements is the cart item count. activity?.let skips navigation if the fragment is
            // already detached.
            elements ->
            if (elements > 0) activity?.let(navigator::navigateToCart) else
                showTooltipEmptyCart(this.container, containerCartToolbarTransparent)
        }

        // This badge uses the grey and brand colour set, unlike the all-white transparent badge
        // above, so it reads well on the white toolbar.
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
        ) { elements -> if (elements > 0) activity?.let(navigator::navigateToCart) else
            showTooltipEmptyCart(this.container, containerCartToolbarTransparent)
        }
    }

    /**
     * The order matters. The observers are registered before setSlugPage starts the load. The
     * related-activities adapter is created inside initActivitiesRelated, before handledData can
     * hand it data. The container is made visible only after everything is wired.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        // If no SupportMapFragment is found under R.id.map, getMapAsync is never called,
        // onMapReady runs only from handledData with a null map, and the map container is hidden.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.let { it: SupportMapFragment ->
            mapView = it.view
            it.getMapAsync(this)
        }

        htmlUtils = HtmlUtils()

        // requireArguments throws unless the fragment was created through newInstance (or
        // otherwise given a bundle). The cast assumes KEY_ITEM holds a MenuGuidePageModel.
        val menuItem = requireArguments().getSerializable(KEY_ITEM) as MenuGuidePageModel

        setTitleGuidePage(menuItem)

        // Only SUCCESS results are handled; other statuses leave the page as it is. A success is
        // assumed to carry a non-null FavouritePageModel.
        favouritePageViewModel.result.observe(this, Observer {
            val result = (it as CoreResource<*>)

            if (result.status == Status.SUCCESS) handledData(result.data!! as FavouritePageModel)
        })

        firstTimeFavouriteViewModel.result.observe(this, Observer {
            // A successful result with null data counts as a first-time user, so the info overlay
            // is still shown on the first favourite.
            if (it.status == Status.SUCCESS) isFirstTimeFavourite = it.data ?: true
        })


        // The inner it is the clicked view, which is always the ImageView the listener was set on,
        // so the type check passes on every tap.
        listOf(imgBackTransparent, imgBackWhite).forEach { it.setOnClickListener { if (it is ImageView) activity?.onBackPressed() } }

        // Both share buttons, found by id under the root view, share the menu item's slug and
        // title rather than anything from the loaded page.
        listOf(R.id.imgShareTransparent, R.id.imgShareWhite).onClickOverView<View>(view) {
            context?.let { it1 -> CommonUtils.shareUrl(it1, menuItem.slug, menuItem.title) }
        }

        // The order matters. onFavouriteClicked reads isFavourite before the toggle, so its
        // snackbar reflects the state before the tap. showFavourite then redraws the icons from
        // whatever isFavourite holds after toggle. Before the page loads, favouritePage is null:
        // onFavouriteClicked does nothing and toggle receives null.
        listOf(imgFavouriteItemFinalPageWhite, imgFavouriteItemFinalPageTransparent).forEach { view ->
            view.setOnClickListener {
                if (view is ImageView) {
                    onFavouriteClicked()
                    toggleFavouritePageViewModel.toggle(favouritePage)
                    showFavourite()
                }
            }
        }

        favouritePageViewModel.setSlugPage(menuItem.slug)
        initActivitiesRelated()
        setupCart()
        handledNestedScroll()

        container.visibility = View.VISIBLE
    }

    /**
     * For example, with isFavourite false and isFirstTimeFavourite true, the flag is cleared in
     * memory and persisted, and the InfoFavouriteView overlay is shown instead of a snackbar. The
     * next add, or any removal, shows the snackbar with the current isFavourite value instead.
     */
    private fun onFavouriteClicked() {
        favouritePage?.let {
            if (it.isFavourite.not()) {
                if (isFirstTimeFavourite) {
                    isFirstTimeFavourite = false

                    firstTimeFavouriteViewModel.setOffFirstFavourite()

                    showInfoFavourite()
                } else {
                    showSnackFavourite(it.isFavourite)
                }
            } else {
                showSnackFavourite(it.isFavourite)
            }
        }
    }

    private fun showInfoFavourite() {
        // Every call adds a new overlay view on top of rootView. Nothing here removes it.
        rootView.addView(InfoFavouriteView(requireContext()))
    }

    private fun showSnackFavourite(showIn: Boolean) {
        CustomSnackBarFavourite.show(rootView, showIn)
    }

    /**
     * Both icons get the same drawable, but only the white-toolbar icon is tinted: brand colour
     * when the page is a favourite, light grey otherwise. The transparent-toolbar icon keeps the
     * drawable's own colours.
     */
    private fun showFavourite() {
        val imgRes: Int

        if (favouritePage?.isFavourite == true) {
            imgRes = R.drawable.ic_favorites_on
            imgFavouriteItemFinalPageWhite.setColorFilter(color(R.color.colorBraririo))
        } else {
            imgRes = R.drawable.ic_favorites_off
            imgFavouriteItemFinalPageWhite.setColorFilter(color(R.color.light_gray))
        }

        listOf(imgFavouriteItemFinalPageWhite, imgFavouriteItemFinalPageTransparent).forEach { it.setImageResource(imgRes) }
    }

    /**
     * Any exception from the view lookups or the assignments is printed and swallowed, and the
     * titles stay as they were.
     */
    private fun setTitleGuidePage(menuPage: MenuGuidePageModel) {
        try {
            tvTitleBottom.text = menuPage.title
            tvTitleTopWhite.text = menuPage.title
        } catch (e: Exception) {
            print(e)
        }
    }

    /**
     * The observer is attached first, then the adapter is created, then the RecyclerView gets its
     * layout manager, snap helper and adapter.
     */
    private fun initActivitiesRelated() {
        initActivitiesRelatedViewModel()
        initActivitiesRelatedAdapter()
        initRecyclerActivitiesRelated()

    }

    private fun initActivitiesRelatedViewModel() {
        favouriteActivitiesRelatedViewModel.favouriteActivities.observe(this, Observer {
            val result = (it as CoreResource<*>)

            if (result.status == Status.SUCCESS) {
                // Only a non-empty list reaches the adapter, so an empty result leaves whatever
                // the adapter showed before. The cast to List<LocalActivityModel> is unchecked.
                if ((result.data!! as Collection<*>).isNotEmpty()) activitiesScrollHorizontalAdapter!!.setData(
                        result.data as List<LocalActivityModel>)
            }
        })
    }

    private fun handledNestedScroll() {
        // The height is overwritten with doubleToolbarHeight once secureWaitForHeight calls back
        // for toolbarWhite, so the toolbar ends up twice the theme's action-bar height.
        toolbarWhite.secureWaitForHeight(baseActivity) {
            toolbarWhite.layoutParams =
                    toolbarWhite.layoutParams.apply {
                        height = doubleToolbarHeight
                    }
        }

        // The scroll listener is given this fragment itself; the internal toolbar views and flags
        // are visible to it within the module.
        nestedScrollGuidePage.setOnScrollChangeListener(HandledNestedScrollListener(this))

        // The white toolbar starts hidden; the transparent toolbar is the one shown at the top of
        // the page.
        toolbarWhite.gone()
    }

    private fun initActivitiesRelatedAdapter() {
        // Tapping a related activity opens its detail screen with the tapped item.
        activitiesScrollHorizontalAdapter = NormalActivitiesScrollHorizontalAdapter(requireContext()) {
            navigator.navigateToBraririoActivityDetails(requireContext(), it)
        }
    }

    private fun initRecyclerActivitiesRelated() {
        recyclerActivitiesRelated.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL,
                false)

        StartSnapHelper().attachToRecyclerView(recyclerActivitiesRelated)

        recyclerActivitiesRelated.adapter = activitiesScrollHorizontalAdapter
    }

    /**
     * Sends activitiesRelated to the view model only when the page reports having some; the
     * adapter is filled later through the observer in initActivitiesRelatedViewModel.
     */
    private fun showActivitiesRelated() {
        when(favouritePage!!.hasActivitiesRelated()) {
            true -> favouriteActivitiesRelatedViewModel.setActivitiesRelated(favouritePage!!.activitiesRelated!!)
            false -> {}
        }
    }

    /**
     * The page is stored first because onMapReady, showFavourite and the additional-info code all
     * read the field rather than the parameter.
     */
    private fun handledData(favouritePage: FavouritePageModel) {
        this.favouritePage = favouritePage

        // This covers the case where the map was ready before the data: onMapReady skipped the
        // marker then, because favouritePage was null.
        map?.let { onMapReady(it) }
        showFavourite()
        showActivitiesRelated()

        if (favouritePage.hasPicture()) {
            // The image URL is built from the translated country and city string resources plus
            // the page's relative image path.
            val fullUrl = CoreManager.urlUtils.getFullUrlGuideImage(
                    country = string(R.string.country_name_translated_image),
                    city = string(R.string.city_name_translated_image),
                    relativePath = favouritePage.imageUrl.orEmpty()

            )

            imgBackground.visible()
            CoreManager.imageUtils
                    .with(imgBackground.context)
                    .load(fullUrl)
                    .into(imgBackground)
        }
        else {
            imgBackground.gone()
        }


        // Uses the introduction when present, otherwise the description, and strips HTML before
        // display.
        tvInformation.text = htmlUtils!!.removeHtml(getTextDescription(favouritePage))

        // The page must have a collectionGuidePage. sort() reorders the model's own list in place,
        // and the views are appended in that sorted order.
        favouritePage.collectionGuidePage!!.collections.let {
            it.sort()

            // Views are appended to containerGuidePage without clearing it first, so every
            // successful result adds another full set. The additional-info block below, by
            // contrast, is cleared before it is rebuilt.
            it.forEach { collection ->
                when (collection) {
                    is TextPageModel -> {
                        // Text collections render in a web view. Tapped links go to
                        // urlsViewModel.prepareUrl instead of loading inside the view.
                        WebViewCollectionView(requireContext()).apply {
                            setDataText(collection.text!!)

                            setBackgroundColor(color(R.color.light_grey))
                            setLinkWebViewCallback { urlsViewModel.prepareUrl(it) }
                            withUrlManager()

                            containerGuidePage.addView(this)
                        }
                    }

                    is HighlightParentPageCollectionModel -> {
                        // "Read more" opens the highlighted item's guide page by slug. The item
                        // and its slug must be non-null.
                        HighlightContainerView(requireContext()).apply {
                            setData(collection)
                            setOnHighlightClickListener(object : HighlightContainerView.OnHighlightClickListener {
                                override fun onClickReadMore(highlightItemPageCollection: HighlightItemPageCollectionModel?) {
                                    navigateToFinalPage(highlightItemPageCollection!!.slug)
                                }
                            })

                            containerGuidePage.addView(this)
                        }
                    }

                    is GalleryModel -> {
                        // A gallery that fails to build is skipped. Its page title, language and
                        // slug go to Crashlytics as custom keys along with the exception, and the
                        // remaining collections are still rendered.
                        try {
                            val galleryView = GalleryView(requireContext())
                            galleryView.setData(collection)
                            galleryView.setOnGalleryClickListener(object : GalleryView.OnGalleryClickListener {
                                // The first and second images open the gallery at index 0 and 1.
                                // "See more" also starts at index 0.
                                override fun onFirstImageClickListener(view: ImageView) {
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 0)
                                }

                                override fun onSecondImageClickListener(view: ImageView) {
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 1)
                                }

                                override fun onClickSeeMore() {
                                    navigator.navigateToGallery(activity!!, collection.galleryItems, 0)
                                }
                            })

                            containerGuidePage.addView(galleryView)
                        }
                        catch (e: Exception) {
                            crashlytics.setCustomKey("pageTitle", favouritePage.title ?: "")
                            crashlytics.setCustomKey("pageLanguage", favouritePage.language ?: "")
                            crashlytics.setCustomKey("pageSlug", favouritePage.slug)
                            crashlytics.recordException(e)
                        }
                    }

                    is ComfortParentPageModel -> {
                        // A comfort collection adds one ComfortView per item with no header of its
                        // own. comfortItems must be non-null.
                        for (comfort in collection.comfortItems!!) {
                            ComfortView(requireContext()).apply {
                                setData(comfort)
                                setOnComfortClickListener(object : ComfortView.OnComfortClickListener {
                                    override fun onClick(comfortItem: ComfortItemPageModel?) {
                                        navigateToFinalPage(comfortItem!!.slug)
                                    }

                                })

                                containerGuidePage.addView(this)
                            }
                        }
                    }

                    is CosyParentPageCollectionModel -> {
                        // Cosy collections work the same way: one CosyView per item, each opening
                        // its item's guide page by slug.
                        for (cosy in collection.cosyItems!!) {
                            CosyView(requireContext()).apply {
                                setData(cosy)
                                setCosyItemOnClickListener(object : CosyView.OnCosyItemClickListener {
                                    override fun onClick(cosyItem: CosyItemPageModel?) {
                                        navigateToFinalPage(cosyItem?.slug)
                                    }
                                })

                                this@GuidePageFragment.containerGuidePage.addView(this)
                            }
                        }
                    }

                    is CosyImageParentPageCollectionModel -> {
                        // The image variant first adds one header view for the whole collection,
                        // then one CosyImgView per item, each opening that item's page.
                        CosyParentImgView(requireContext()).apply {
                            setData(collection)

                            this@GuidePageFragment.containerGuidePage.addView(this)
                        }

                        for (cosyImage in collection.cosyImgItems!!) {
                            CosyImgView(requireContext()).apply {
                                setData(cosyImage)
                                setOnClickListener { navigateToFinalPage(cosyImage.slug) }

                                this@GuidePageFragment.containerGuidePage.addView(this)
                            }
                        }
                    }

                    else -> {
                        // For any other collection type, nothing is shown and a non-fatal is
                        // recorded. The key includes masterCollectionId, so different unknown
                        // collections on one page keep separate entries.
                        crashlytics.setCustomKey("collection${collection.masterCollectionId}", collection.toString())

                        crashlytics.recordException("Collection not found")
                    }
                }
            }
        }


        // The additional info is built after the collections, so it reads the same stored
        // favouritePage.
        setAdditionalInfo()
    }

    private fun setAdditionalInfo() {
        // Clearing first means repeated results do not stack duplicate info rows.
        linearAdditionalInfo.removeAllViews()

        // This requires activitiesRelated to be non-null. When both this and showActivitiesRelated
        // run, the same list is passed to the view model twice per result.
        obtainActivitiesRelated(favouritePage!!.activitiesRelated!!)

        showPageAdditionalInfo()
    }

    private fun obtainActivitiesRelated(activitiesRelated: List<GuidePageActivityRelatedModel>) {
        favouriteActivitiesRelatedViewModel.setActivitiesRelated(activitiesRelated)
    }

    /**
     * Rows are added in a fixed order (location, visiting hours, price, transport, nearby places),
     * each only when its has-check passes. Each row's links go through urlsViewModel, except the
     * nearby-places row.
     */
    private fun showPageAdditionalInfo() {
        recyclerActivitiesRelated.invalidate()
        linearAdditionalInfo.invalidate()
        nestedScrollGuidePage.invalidate()
        linearAdditionalInfo.invalidate()

        if (favouritePage!!.hasLocationDescription())
            AdditionalInfoView(requireContext()).apply {
                build(R.string.icon_marker_3, R.string.location, favouritePage!!.locationTextDescription!!)
                setLinkCallback { urlsViewModel.prepareUrl(it) }
                withUrlManager()

                linearAdditionalInfo.addView(this)
            }

        if (favouritePage!!.hasScheduleDescription())
            AdditionalInfoView(requireContext()).apply {
                build(R.string.icon_time, R.string.visiting_hours, favouritePage!!.scheduleDescription!!)
                setLinkCallback { urlsViewModel.prepareUrl(it) }
                withUrlManager()

                linearAdditionalInfo.addView(this)
            }

        if (favouritePage!!.hasPriceDescription())
            AdditionalInfoView(requireContext()).apply {
                build(R.string.icon_euro, R.string.price, favouritePage!!.priceDescription!!)
                setLinkCallback { urlsViewModel.prepareUrl(it) }
                withUrlManager()

                linearAdditionalInfo.addView(this)
            }

        // Unlike the other rows, build runs only when transportDescription is non-null, but the
        // view is added whenever hasTransportDescription is true.
        if (favouritePage!!.hasTransportDescription())
            AdditionalInfoView(requireContext()).apply {
                favouritePage!!.transportDescription?.let { build(R.string.icon_train, R.string.transport, it) }
                setLinkCallback { urlsViewModel.prepareUrl(it) }
                withUrlManager()

                linearAdditionalInfo.addView(this)
            }

        if (favouritePage!!.hasNearbyPlaces())
            AdditionalInfoView(requireContext()).apply {
                // Builds an HTML list from the nearby places. For example, url "museum", title
                // "Museum" and distance "300 m" give <ul><li><a href="/museum"
                // title="Museum">Museum</a> 300 m</li></ul>. The values are inserted as-is, with
                // no escaping.
                val placesHtml: StringBuilder = StringBuilder().also {
                    it.append("<ul>")

                    favouritePage!!.nearbyPlaces?.forEach { nearbyPlaceModel ->
                        it.append("<li>")

                        it.append("<a href=\"/" + "${nearbyPlaceModel.url}" + "\" " +
                                "title=\"" + "${nearbyPlaceModel.title}" + "\"" + ">" +
                                nearbyPlaceModel.title + "</a> " + "${nearbyPlaceModel.distance}")

                        it.append("</li>")
                    }

                    it.append("</ul>")
                }

                build(R.string.icon_compass, R.string.nearby_places, placesHtml.toString())
                // Nearby-place links open through navigateToDefaultWeb directly instead of through
                // urlsViewModel.
                setLinkCallback { navigator.navigateToDefaultWeb(requireContext(), "", it) }

                linearAdditionalInfo.addView(this)
            }

        // After the rows are added, the recycler, the info container and the scroll view are all
        // asked to lay out again, so the new content is measured.
        recyclerActivitiesRelated.requestLayout()

        recyclerActivitiesRelated.forceLayout()
        linearAdditionalInfo.requestLayout()

        linearAdditionalInfo.forceLayout()
        nestedScrollGuidePage.requestLayout()

        nestedScrollGuidePage.forceLayout()
    }

    /**
     * Resolves android.R.attr.actionBarSize from the theme of Kosmo.context(), not from this
     * fragment's context, and returns 0 if the attribute does not resolve. For example, 56dp at a
     * density of 2.625 gives 147.0, truncated to 147 px.
     */
    internal val toolbarHeight: Int
        get() {
            var actionBarHeight = 0
            val value = TypedValue()

            if (Kosmo.context().theme.resolveAttribute(
                            android.R.attr.actionBarSize,
                            value,
                            true)) {
                actionBarHeight = TypedValue.complexToDimension(
                        value.data,
                        Kosmo.context().resources.displayMetrics).toInt()
            }

            return actionBarHeight
        }

    /**
     * Prefers introduction, then description, and otherwise returns an empty string.
     */
    private fun getTextDescription(favouritePage: FavouritePageModel): String {
        return favouritePage.introduction ?: (favouritePage.description ?: "")
    }

    /**
     * The navigator must be a CoreNavigator and the slug must be non-null, or this throws.
     */
    private fun navigateToFinalPage(slug: String?) {
        (navigator as CoreNavigator).navigateToGuidePageFromSearch(requireContext(), slug!!)
    }

    /**
     * Back from this fragment finishes the whole hosting activity instead of popping back to a
     * previous fragment.
     */
    override fun onBackPressed() = requireActivity().finish()

    /**
     * Called both by the Maps SDK and by handledData. The marker is drawn only when the page is
     * loaded, the map is non-null, and both coordinates are non-zero. For example, latitude 41.39
     * with longitude 0.0 hides the map container.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap

        if(favouritePage != null && map != null &&
                favouritePage!!.latitude != 0.0 && favouritePage!!.longitude != 0.0) {

            mapContainer.visibility = View.VISIBLE

            // With the view disabled and all gestures turned off, the map is a static preview.
            // Taps instead lead to the interactive map through navigateToPagePoint.
            mapView?.isEnabled = false
            googleMap?.uiSettings?.setAllGesturesEnabled(false)

            val latLng = LatLng(favouritePage!!.latitude, favouritePage!!.longitude)

            // MIN_ZOOM is 0, which adds no lower limit beyond the map's own. MAX_ZOOM caps zoom at
            // 20.
            googleMap?.setMinZoomPreference(MIN_ZOOM)
            googleMap?.setMaxZoomPreference(MAX_ZOOM)

            val markerHeight = this.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
            val markerWidth = this.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)

            // The marker drawable must be a BitmapDrawable for this cast. It is scaled to the
            // meeting-point icon dimensions, without filtering.
            val b = (this.resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable).bitmap
            val smallMarker = Bitmap.createScaledBitmap(b, markerWidth, markerHeight, false)

            // The marker's tag is set to the page object.
            googleMap?.addMarker(MarkerOptions().position(latLng).title(favouritePage!!.title)
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)))?.tag = favouritePage

            // Returning false keeps the Maps SDK default on marker tap, which shows the info
            // window and centres the marker.
            googleMap?.setOnMarkerClickListener { false }
            googleMap?.setOnInfoWindowClickListener { navigateToPagePoint() }
            googleMap?.setInfoWindowAdapter(CustomInfoWindowAdapter(requireContext()))
            googleMap?.setOnMapClickListener { navigateToPagePoint() }

            // The camera animates to the page location at zoom 16.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))

            mapContainer.visibility = View.VISIBLE
        } else {
            mapContainer.visibility = View.GONE
        }
    }

    /**
     * Opens the interactive map only when a page is loaded and it reports a location.
     */
    private fun navigateToPagePoint() {
        if(favouritePage != null && favouritePage!!.hasLocation()) {
            navigator.navigateToInteractiveMap(requireContext(), favouritePage!!)
        }
    }

    companion object {
        private const val KEY_ITEM = "KEY_ITEM"

        /**
         * Stores the menu item as a Serializable under KEY_ITEM; setupLayout reads it back with
         * the same key.
         */
        fun newInstance(informationMenuItem: MenuGuidePageModel): GuidePageFragment {
            return GuidePageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_ITEM, informationMenuItem)
                }
            }
        }
    }
}
