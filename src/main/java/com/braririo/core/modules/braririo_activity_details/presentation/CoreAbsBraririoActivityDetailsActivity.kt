/*
 * Shows one activity's details screen: an image gallery, name, city, prices, duration, rating,
 * type, free cancellation, several HTML sections in collapsible panels, and actions for booking,
 * favourite, share, help and currency. setup wires the listeners and then resolves the activity
 * model from the intent. That model comes either straight from the intent extra or, when the
 * activity has a redirect, from a lookup result. Once it is set, a details request drives
 * initDetails and a booking calendar request decides what the book button does. The lateinit
 * braririoActivity and bookingCalendar are shared by almost every method, and any result from a
 * screen launched here is passed back as this screen's result before it finishes.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import android.content.Intent
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.extensions.buildImageType
import com.braririo.core.app.commons.extensions.formattedDurationText
import com.braririo.core.app.commons.extensions.getTextActivityType
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.adapters.GalleryImagesAdapter
import com.braririo.core.app.presentation.dialogs.CoreDefaultOneButtonDialog
import com.braririo.core.app.presentation.expandable_views.ExpandableView
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.booking_process_calendar.domain.CoreBookingCalendarViewModel
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsActivitiesFilteredPriceAndDurationViewModel
import com.braririo.core.modules.braririo_activity_details.domain.BraririoActivityDetailsViewModel
import com.braririo.core.modules.braririo_activity_details.presentation.web_view.BraririoActivityDetailsHtmlTemplate
import com.braririo.core.modules.braririo_activity_details.presentation.web_view.BraririoActivityDetailsHtmlWebView
import com.braririo.core.modules.currency_selector.presentation.CurrencyDialog
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.kosmo.fromHtml
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.string
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Subclasses provide the favourite callback and the view model used for redirect lookups. Handlers
 * wired in setupViews read braririoActivity, which obtainArgs may assign only after an
 * asynchronous redirect lookup.
 */
abstract class CoreAbsBraririoActivityDetailsActivity : CoreAbsBaseActivityDetails() {

    companion object {
        /**
         * Intent extra key that obtainArgs reads. The extra must hold a LocalActivityModel,
         * because the non-null cast throws when it is missing or has another type.
         */
        const val KEY_ACTIVITY = "KEY_ACTIVITY"
    }

    abstract val appVersionCode: Int
    abstract fun onFavouriteClicked(isFavourite: Boolean)
    /**
     * Used only by obtainArgs to resolve an activity whose model carries a non-empty redirect.
     */
    abstract val activitiesFilteredPriceAndDurationViewModel: CoreAbsActivitiesFilteredPriceAndDurationViewModel

    /**
     * Each view is found on first access, so these must not be read before the layout from
     * activityLayout is set. rootView is public so subclasses can reach it.
     */
    val rootView: ViewGroup by lazy { R.id.rootViewBraririoActivityDetails.of(this) }
    private val containerDetails: ViewGroup by lazy { R.id.contentDetails.of(this) }
    private val shimmerViewContainer: ShimmerFrameLayout by lazy { R.id.shimmerViewContainer.of(this) }
    private val appBarLayout: AppBarLayout by lazy { R.id.appBarLayout.of(this) }
    private val collapsingToolbar: CollapsingToolbarLayout by lazy { R.id.collapsingToolbar.of(this) }
    private val tvActivityName: TextView by lazy { R.id.tvActivityName.of(this) }
    private val tvNovelty: TextView by lazy { R.id.tvNovelty.of(this) }
    private val containerReviews: ViewGroup by lazy { R.id.containerReviews.of(this) }
    private val tvRating: TextView by lazy { R.id.tvRating.of(this) }
    private val tvNumReviews: TextView by lazy { R.id.tvNumReviews.of(this) }
    private val viewPagerImgs: ViewPager by lazy { R.id.viewPager.of(this) }
    private val tabLayout: TabLayout by lazy { R.id.tabLayout.of(this) }
    private val toolbar: Toolbar by lazy { R.id.toolbar.of(this) }
    private val tvBookActivity: AppCompatTextView by lazy { R.id.tvBookActivity.of(this) }
    private val containerShortCurrency: ViewGroup by lazy { R.id.containerShortCurrency.of(this) }
    private val containerLongCurrency: ViewGroup by lazy { R.id.containerLongCurrency.of(this) }
    private val containerOldPrice: ViewGroup by lazy { R.id.containerOldPrice.of(this) }
    private val tvOldPrice: TextView by lazy { R.id.tvOldPrice.of(this) }
    private val tvOldPriceCurrency: TextView by lazy { R.id.tvOldPriceCurrency.of(this) }
    private val tvOldPriceShortCurrency: TextView by lazy { R.id.tvOldPriceShortCurrency.of(this) }
    private val containerNewPrice: ViewGroup by lazy { R.id.containerNewPrice.of(this) }
    private val tvNewPrice: TextView by lazy { R.id.tvNewPrice.of(this) }
    private val tvNewPriceCurrency: TextView by lazy { R.id.tvNewPriceCurrency.of(this) }
    private val tvNewPriceShortCurrency: TextView by lazy { R.id.tvNewPriceShortCurrency.of(this) }
    private val tvDuration: TextView by lazy { R.id.tvDuration.of(this) }
    private val expandableDescription: ExpandableView by lazy { R.id.expandableDescription.of(this) }
    private val separatorDescription: View by lazy { R.id.separatorDescription.of(this) }
    private val webViewDescription: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewDescription.of(this) }
    private val expandablePrices: ExpandableView by lazy { R.id.expandablePrices.of(this) }
    private val separatorPrices: View by lazy { R.id.separatorPrices.of(this) }
    private val webViewPrices: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewPrices.of(this) }
    private val expandableDetails: ExpandableView by lazy { R.id.expandableDetails.of(this) }
    private val separatorDetails: View by lazy { R.id.separatorDetails.of(this) }
    private val webViewDetails: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewDetails.of(this) }
    private val expandableCancellations: ExpandableView by lazy { R.id.expandableCancellations.of(this) }
    private val webViewCancellations: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewCancellations.of(this) }
    private val separatorCancellations: View by lazy { R.id.separatorCancellations.of(this) }
    private val expandableComments: ExpandableView by lazy { R.id.expandableComments.of(this) }
    private val separatorComments: View by lazy { R.id.separatorComments.of(this) }
    private val webViewComments: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewComments.of(this) }
    private val containerActivityType: LinearLayout by lazy { R.id.containerActivityType.of(this) }
    private val imgActivityType: ImageView by lazy { R.id.imgActivityType.of(this) }
    private val imgLargeActivityType: ImageView by lazy { R.id.imgLargeActivityType.of(this) }
    private val tvActivityType: TextView by lazy { R.id.tvActivityType.of(this) }
    private val separatorMeetingPoint: View by lazy { R.id.separatorMeetingPoint.of(this) }
    private val containerMeetingPoint: ViewGroup by lazy { R.id.containerMeetingPoint.of(this) }
    private val containerSchedules: ViewGroup by lazy { R.id.containerSchedules.of(this) }
    private val separatorSchedules: View by lazy { R.id.separatorSchedules.of(this) }
    private val nestedScrollActivityDetails: NestedScrollView by lazy { R.id.scrollActivityDetails.of(this) }
    private val containerSticky: ViewGroup by lazy { R.id.containerSticky.of(this) }
    private val tvSticky: TextView by lazy { R.id.tvSticky.of(this) }
    private val imgWhiteShare: ImageView by lazy { R.id.imgWhiteShare.of(this) }
    private val imgFavouriteActivity: ImageView by lazy { R.id.imgFavourite.of(this) }
    private val bottomLayout: ViewGroup by lazy { R.id.bottomLayout.of(this) }
    private val tvFreeCancellation: TextView by lazy { R.id.tvFreeCancellation.of(this) }
    private val containerDuration: LinearLayout by lazy { R.id.containerDuration.of(this) }
    private val containerQuickInfo: LinearLayout by lazy { R.id.containerQuickInfo.of(this) }
    private val containerFreeCancellation: ViewGroup by lazy { R.id.containerFreeCancellation.of(this) }
    private val tvShortDescription: TextView by lazy { R.id.tvShortDescription.of(this) }
    private val tvCityName: TextView by lazy { R.id.tvCityName.of(this) }

    /**
     * Created once in initSwipeImages; the imgsLoaded flag prevents a second assignment.
     */
    private lateinit var remoteImagesAdapter: GalleryImagesAdapter

    /**
     * Replaced with a new template each time initHtmls runs; null until the first successful
     * details result.
     */
    private var htmlTemplate: BraririoActivityDetailsHtmlTemplate? = null

    private val braririoActivityDetailsViewModel: BraririoActivityDetailsViewModel by lazyViewModel()
    private val bookingCalendarViewModel: CoreBookingCalendarViewModel by lazyViewModel()
    private val toggleFavouriteActivityViewModel: CoreToggleFavouriteActivityViewModel by lazyViewModel()

    private var countryName: String? = null
    private var idAffiliate: String? = null
    /**
     * The panel whose header was tapped last. Both the scroll listener and the sticky bar act on
     * it, and both do nothing while it is null.
     */
    private var currentExpandableView: ExpandableView? = null
    /**
     * Cached header positions. nestedScrollUpToTop refreshes every one of them right before it
     * picks its scroll target.
     */
    private var expandableDescriptionTop = 0
    private var expandablePricesTop = 0
    private var expandableDetailsTop = 0
    private var expandableProviderInfoTop = 0
    private var expandableCancellationsTop = 0
    private var expandableCommentsTop = 0
    /**
     * Mirrors whether the sticky bar is visible, so the scroll listener changes visibility only on
     * a transition.
     */
    private var isSticked = false
    /**
     * Written by the app bar offset listener and read by showFavourite to choose the white or pink
     * filled icon.
     */
    private var isCollapsed = false
    /**
     * Set when the book button is tapped before the calendar has loaded; onBookingCalendarSuccess
     * checks it to open the calendar as soon as the data arrives.
     */
    private var hasPendingNavigateCalendar = false
    /**
     * True after the calendar observer sees any non-LOADING status, errors included, so a later
     * book tap only clears the loading state.
     */
    private var isBookingCalendarRequestDone = false
    /**
     * Built on first use and reused, so its refresh callback is registered once.
     */
    private var currencyDialog: CurrencyDialog? = null

    /**
     * Assigned first by obtainArgs and then replaced with the detailed model on every successful
     * details result.
     */
    internal lateinit var braririoActivity: LocalActivityModel
    /**
     * Assigned only by a successful calendar result whose data is non-null; the book listener
     * checks isInitialized before reading it.
     */
    internal lateinit var bookingCalendar: CoreParentBookingCalendarModel

    private var totalProductsCart = 0
    /**
     * Once set, later details results (for example after a currency change) keep the first gallery
     * instead of rebuilding it.
     */
    private var imgsLoaded = false

    override val activityLayout = R.layout.activity_braririo_activity_details

    /**
     * Listeners are wired before the arguments are read, but everything inside the callback waits
     * for braririoActivity. With a redirect, that callback runs later from the lookup result.
     */
    override fun setup() {
        super.setup()

        toggleFavouriteActivityViewModel.init()

        setupViews()

        obtainArgs {
            braririoActivity = it

            // The app bar listener is attached last because it reads braririoActivity.isFavourite
            // on every offset change.
            initBraririoDetailsViewModel()
            initBookingCalendarViewModel()

            initAppBarLayout()
        }

    }

    private fun setupViews() {

        // The sticky bar appears when scrolling down reaches the current panel's live top, and
        // hides when scrolling up goes above it. Example with a top of 600: a scroll from 590 to
        // 610 shows the bar, and a scroll from 610 back to 595 hides it.
        val listenerScroll = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            currentExpandableView?.let { expandableView ->
                if (!isSticked && scrollY >= expandableView.top && scrollY >= oldScrollY) {
                    isSticked = true
                    containerSticky.visibility = View.VISIBLE
                } else if (isSticked && scrollY < expandableView.top && scrollY < oldScrollY) {
                    isSticked = false
                    // INVISIBLE keeps the bar's layout space, so hiding it does not shift the
                    // views around it.
                    containerSticky.visibility = View.INVISIBLE
                }
            }
        }

        nestedScrollActivityDetails.setOnScrollChangeListener(listenerScroll)

        containerMeetingPoint.setOnClickListener {
            // The loading state is set and then cleared around a single navigator call, without
            // waiting for the next screen.
            showLoading()
            CoreManager.navigator.navigateMeetingPoint(this@CoreAbsBraririoActivityDetailsActivity, braririoActivity.activity)
            hideLoading()
        }

        imgFavouriteActivity.setOnClickListener {
            onFavouriteClicked(braririoActivity.isFavourite)
            // onFavouriteClicked receives the state before the toggle. The icon then redraws from
            // braririoActivity.isFavourite, which reflects the toggle only if the view model
            // changes that object.
            toggleFavouriteActivityViewModel.toggle(braririoActivity)
            showFavourite()
        }

        // The more-menu button is looked up here each time setupViews runs; it is not cached in a
        // field.
        R.id.imgMoreMenu.of<View>(this).setOnClickListener {
            showMenuPopup(it)
        }

        imgWhiteShare.setOnClickListener {

            // The share is logged before the share sheet opens, using the same absolute URL that
            // is shared.
            CoreManager.analytics.logShare(braririoActivity.urlAbsolute, Params.Share.ContentType.ACTIVITY)
            CoreManager.navigator.shareUrl(this@CoreAbsBraririoActivityDetailsActivity, braririoActivity.urlAbsolute, braririoActivity.name)
        }

        containerSticky.setOnClickListener {
            // Tapping the sticky bar expands or collapses whichever panel set
            // currentExpandableView.
            currentExpandableView?.toggleState()
        }

        val listenerBookActivity = View.OnClickListener {

            // Loading is turned on for every tap. The empty-schedule and no-calendar branches turn
            // it off, and the pending branch leaves it on until the calendar observer calls
            // setLoading(false).
            super.setLoading(true)

            // Booking has four paths. With a loaded calendar, an empty schedule shows a dialog
            // and anything else opens the calendar. With id 0 the transfer flow opens. With a
            // negative id, or once the calendar request ended without a calendar, the loading
            // clears. Otherwise the tap is remembered and replayed when the calendar arrives.
            if (::bookingCalendar.isInitialized) {

                // A loaded calendar with an empty schedule shows the no-dates dialog instead of
                // opening an empty calendar.
                if (bookingCalendar.schedule.isEmpty()) {
                    super.setLoading(false)
                    CoreDefaultOneButtonDialog(context = this, description = string(R.string.activity_has_no_scheduled_dates)).show()
                } else {
                    navigateBookingCalendar()
                }
            } else {
                if (braririoActivity.id == 0) {
                    CoreManager.navigator.navigateBookNativeTransfer(this@CoreAbsBraririoActivityDetailsActivity, braririoActivity)
                } else if (braririoActivity.id < 0 || isBookingCalendarRequestDone) {
                    super.setLoading(false)
                } else {
                    hasPendingNavigateCalendar = true
                }
            }
        }

        // The book button and the schedules container share one listener, so both follow the same
        // four paths.
        for (view in listOf(tvBookActivity, containerSchedules)) {
            view.setOnClickListener(listenerBookActivity)
        }

        containerReviews.setOnClickListener {
            onClickReviews()
        }
    }

    private fun onClickReviews() {
        // navigateToDefaultWeb takes the URL before the title; navigateToDefaultWebCart, used for
        // review links, takes them in the opposite order.
        CoreManager.navigator.navigateToDefaultWeb(this, CoreManager.urlUtils.getUrlReviews(braririoActivity.activity), getString(R.string.reviews))
    }

    private fun initAppBarLayout() {

            // A bottom edge above 340 pixels counts as expanded, which selects the cart badge and
            // the pink favourite icon; anything lower counts as collapsed. Example: bottom 500
            // gives expanded and pink, bottom 200 gives collapsed and white. A non-favourite icon
            // is left unchanged.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, _ ->
                if (appBarLayout != null && appBarLayout.bottom > 340) {
                    isCollapsed = false
                    // The badge container is looked up again on every offset callback.
                    CartManager.badgeWithData(R.id.containerItemCartBadge.of(this), selected = true)
                    if(braririoActivity.isFavourite){
                        fillPinkFavourite()
                    }

                } else {
                    isCollapsed = true
                    CartManager.badgeWithData(R.id.containerItemCartBadge.of(this), selected = false)
                    if(braririoActivity.isFavourite){
                        fillWhiteFavourite()
                    }
                }
            })

    }

    private fun fillWhiteFavourite() {
        imgFavouriteActivity.setImageResource(R.drawable.ic_favourite_on_white_filled)
    }

    private fun fillPinkFavourite() {
        imgFavouriteActivity.setImageResource(R.drawable.ic_favourite_on_pink_filled)
    }

    private fun obtainArgs(callback: (args: LocalActivityModel) -> Unit) {
        // Read once here and kept as the fallback model if the redirect lookup yields nothing
        // usable.
        val braririoActivity: LocalActivityModel = intent.extras?.get(KEY_ACTIVITY) as LocalActivityModel
        val redirect = braririoActivity.activity.redirect

        // A null or empty redirect skips the lookup and invokes the callback synchronously.
        if(!redirect.isNullOrEmpty()) {

            // The lookup callback can fire several times, for example LOADING and then a final
            // status, so both checks below test isInitialized.
            activitiesFilteredPriceAndDurationViewModel.getRedirectActivity(braririoActivity.activity) { result ->

                if (result.status == Status.SUCCESS) {
                    result.data?.let {

                        // The check drops a redirect result that arrives after braririoActivity
                        // is already set, so the setup callback runs at most once per redirect
                        // lookup; a failed or empty result falls back to the intent extra.
                        if (!this::braririoActivity.isInitialized) {
                            callback.invoke(it)
                        }
                    }
                }
                // A LOADING status waits. An error, or a success without data, falls back to the
                // intent model unless the callback has already run.
                if (result.status != Status.LOADING && (result.status != Status.SUCCESS || result.data == null) && !this::braririoActivity.isInitialized) {
                    callback.invoke(braririoActivity)
                }
            }
        }else {
            // Reads the extra a second time instead of reusing the local value above; both come
            // from the same key.
            callback.invoke(intent.extras?.get(KEY_ACTIVITY) as LocalActivityModel)
        }
    }

    private fun initBraririoDetailsViewModel() {
        // LOADING shows the shimmer. SUCCESS fills the views and reveals the bottom bar and the
        // scroll content, but removes the shimmer only when the activity has HTML. Any other
        // status removes the shimmer without filling anything.
        braririoActivityDetailsViewModel.activityDetails.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showShimmer()
                }

                Status.SUCCESS -> {
                    // A SUCCESS result must carry data, because the non-null assertion throws
                    // otherwise.
                    initDetails(it.data!!)
                    bottomLayout.visibility = View.VISIBLE
                    nestedScrollActivityDetails.visibility = View.VISIBLE
                    if(firstTimeHastHtml && it.data!!.activity.hasHtml()) {
                        firstTimeHastHtml = false
                    }
                  if(it.data!!.activity.hasHtml()) hideShimmer()

                }

                else -> {
                    hideShimmer()
                }
            }
        }

        // The observer is attached before the request is issued, and refreshActivity reuses this
        // same call to reload.
        braririoActivityDetailsViewModel.setBraririoActivity(braririoActivity)
    }


    private var firstTimeHastHtml: Boolean = true

    /**
     * Clears the general loading indicator while the shimmer replaces the details container.
     */
    private fun showShimmer(){
        super.setLoading(false)
        shimmerViewContainer.visible()
        containerDetails.gone()
    }

    private fun hideShimmer(){
        shimmerViewContainer.gone()
        containerDetails.visible()
    }


    private fun initBookingCalendarViewModel() {

        bookingCalendarViewModel.bookingCalendar.observe(this) {
            // Only LOADING leaves the flag false; SUCCESS, errors and any other final status all
            // mark the request as done.
            isBookingCalendarRequestDone = it.status != Status.LOADING
            when (it.status) {
                Status.SUCCESS -> {
                    // A successful result without data leaves bookingCalendar unassigned, so later
                    // taps take the no-calendar branch of the book listener.
                    it.data?.let { response ->
                        onBookingCalendarSuccess(response)
                    }

                    setLoading(false)
                }
                else -> setLoading(false)
            }
        }

        // Ids of 0 or below never request a calendar. This matches the book listener: id 0 opens
        // the transfer flow and negative ids only clear the loading state.
        if (braririoActivity.id > 0) {
            obtainBookingCalendar(braririoActivity.id)
        }
    }

    /**
     * The calendar is stored before the pending tap is replayed, because navigateBookingCalendar
     * reads the field.
     */
    private fun onBookingCalendarSuccess(bookingCalendar: CoreParentBookingCalendarModel) {

        this.bookingCalendar = bookingCalendar

        if (hasPendingNavigateCalendar) {
            navigateBookingCalendar()
        }
    }

    private fun obtainBookingCalendar(idActivity: Int) {
        bookingCalendarViewModel.setRequest(idActivity)
    }

    private fun initDetails(braririoActivity: LocalActivityModel) {

        // Every initializer below reads this field, so it must be replaced first.
        this.braririoActivity = braririoActivity
        initSwipeImages()
        initShortDescription()
        initTitleActivityName()
        initCityName()
        initPrice()
        initDuration()
        initRatingAndReviews()
        initImageType()
        checkFreeCancellation()
        initHtmls()
        showFavourite()
    }

    private fun initShortDescription() {
        tvShortDescription.text = braririoActivity.description.fromHtml()
    }

    private fun initSwipeImages() {

        if (!imgsLoaded) {

            val listImages = ArrayList<String>()

            // The main image URL comes first, with every "-m." replaced by ".", for example
            // ".../photo-m.jpg" becomes ".../photo.jpg". The activity's own images follow in their
            // list order.
            listImages.add(
                coreUrlUtils.getUrlImageBraririoActivity(braririoActivity).replace(
                    "-m.",
                    "."
                )
            )

            if (braririoActivity.hasImages()) {

                for (image in braririoActivity.images) {
                    listImages.add(image.getPath())
                }
            }

            remoteImagesAdapter = GalleryImagesAdapter(ImageView.ScaleType.CENTER_CROP)
            remoteImagesAdapter.setData(listImages)
            viewPagerImgs.adapter = remoteImagesAdapter

            // Passing true keeps the tab indicators in sync if the adapter's data changes.
            tabLayout.setupWithViewPager(viewPagerImgs, true)
            imgsLoaded = true
        }
    }

    private fun initTitleActivityName() {
        tvActivityName.text = braririoActivity.name
    }

    private fun initCityName() {

        // A null city name hides the label instead of showing empty text.
        braririoActivity.cityName?.let {
            tvCityName.text = it
            tvCityName.visible()
        } ?: tvCityName.gone()

    }

    private fun initPrice() {
        setOldPrice(braririoActivity, true)
        setNewPrice(braririoActivity)
    }

    private fun initDuration() {
        tvDuration.text = braririoActivity.duration.formattedDurationText()
    }

    private fun initRatingAndReviews() {

        // The novelty badge replaces the rating only when there are fewer than 4 reviews and the
        // rating is below 8. Example: 3 reviews rated 7.5 shows the badge, 3 reviews rated 8.2
        // shows the rating, and 10 reviews rated 5 shows the rating.
        if (braririoActivity.numReviews < 4 && !(braririoActivity.rating >= 8)) {
            tvRating.visibility = View.GONE
            containerReviews.visibility = View.GONE
            tvNumReviews.visibility = View.GONE
            tvNovelty.visibility = View.VISIBLE

        } else {

            tvRating.text = "${braririoActivity.ratingFormat} / 10"
            // The plural form is chosen by the review count, and that count is also the format
            // argument.
            tvNumReviews.text = resources.getQuantityString(R.plurals.reviews, braririoActivity.numReviews, braririoActivity.numReviews)
            containerReviews.visibility = View.VISIBLE
            tvNumReviews.visibility = View.VISIBLE
            tvNovelty.visibility = View.GONE
        }
    }

    private fun initImageType() {
        // Type 0 hides the whole activity type block; any other value builds the small and large
        // icons and the label.
        if (braririoActivity.type != 0) {
            containerActivityType.visibility = View.VISIBLE
            imgActivityType.buildImageType(braririoActivity.type, tintColor = R.color.grey_06)
            imgLargeActivityType.buildImageType(braririoActivity.type, isLongImage = true)
            tvActivityType.text = braririoActivity.type.getTextActivityType()
        } else {
            containerActivityType.visibility = View.GONE
        }
    }

    private fun checkFreeCancellation(){
        // The weights change together with the free-cancellation container: 1 each when it is
        // shown, 2 each when it is hidden.
        if(braririoActivity.isFreeCancellation){
            modifyWeightSumParentContainerToShowFreeCancellation()
            showFreeCancellation()

        } else {
            modifyWeightSumParentContainerToHideFreeCancellation()
            hideFreeCancellation()
        }
    }

    private fun modifyWeightSumParentContainerToShowFreeCancellation(){
        (containerDuration.layoutParams as LinearLayout.LayoutParams).weight = 1F
        (containerActivityType.layoutParams as LinearLayout.LayoutParams).weight = 1F
        containerFreeCancellation.visibility = View.VISIBLE
    }

    private fun modifyWeightSumParentContainerToHideFreeCancellation(){
        (containerDuration.layoutParams as LinearLayout.LayoutParams).weight = 2F
        (containerActivityType.layoutParams as LinearLayout.LayoutParams).weight = 2F
        containerFreeCancellation.visibility = View.GONE
    }

    private fun showFreeCancellation() {
        tvFreeCancellation.visibility = View.VISIBLE
    }

    private fun hideFreeCancellation() {
        tvFreeCancellation.visibility = View.GONE
    }


    private fun initHtmls() {

        // initHtmls must assign the template before the section initializers below, since each of
        // them dereferences it with !!.
        htmlTemplate = BraririoActivityDetailsHtmlTemplate()

        initDescriptionHtml()
        initPricesHtml()
        initDetailsHtml()
        initCancellationsHtml()
        initCommentsHtml()
        initMeetingPoint()
    }

    private fun initDescriptionHtml() {

        // Every HTML section follows the same steps: show its panel only when the model has that
        // HTML, wrap the HTML in the template, route its links, load it with the CDN base, attach
        // the header handler, and start collapsed. Without the HTML, the panel and its separator
        // are hidden.
        if (braririoActivity.hasDescriptionHtml()) {
            showWebView(expandableDescription, webViewDescription)
            separatorDescription.visibility = View.VISIBLE
            val bodyDescription = htmlTemplate!!.getHtmlTemplateDescription(braririoActivity.descriptionHtml)
            setWebViewCallback(webViewDescription)
            loadContentHtml(webViewDescription, bodyDescription)

            expandableDescription.setOnClickListener(object : ExpandableView.HeaderListener {
                override fun onClick(view: ExpandableView) {
                    onClickExpandableDescription(view)
                }
            })
            expandableDescription.collapse()
            // top is read right after collapse and may not reflect the final layout yet.
            // nestedScrollUpToTop refreshes this stored value from the live position first.
            expandableDescriptionTop = expandableDescription.top
        } else {
            hideWebView(expandableDescription, webViewDescription)
            separatorDescription.visibility = View.GONE

        }
    }

    /**
     * Each header handler sets the sticky title, schedules the scroll, and records the panel so
     * the scroll listener and the sticky bar track it.
     */
    private fun onClickExpandableDescription(it: ExpandableView) {
        tvSticky.text = getString(R.string.description)
        nestedScrollUpToTop(expandableDescription)
        currentExpandableView = it
    }

    private fun initPricesHtml() {
        if (braririoActivity.hasPricesHtml()) {
            showWebView(expandablePrices, webViewPrices)
            separatorPrices.visibility = View.VISIBLE
            val bodyPrices = htmlTemplate!!.getHtmlTemplatePrices(braririoActivity.pricesHtml)
            setWebViewCallback(webViewPrices)
            loadContentHtml(webViewPrices, bodyPrices)

            expandablePrices.setOnClickListener(object : ExpandableView.HeaderListener {
                override fun onClick(view: ExpandableView) {
                    onClickExpandablePrices(view)
                }
            })
            expandablePrices.collapse()
            expandablePricesTop = expandablePrices.top
        } else {
            hideWebView(expandablePrices, webViewPrices)
            separatorPrices.visibility = View.GONE

        }
    }

    private fun onClickExpandablePrices(it: ExpandableView) {
        tvSticky.text = getString(R.string.prices)
        nestedScrollUpToTop(expandablePrices)
        currentExpandableView = it
    }

    private fun initDetailsHtml() {
        if (braririoActivity.hasDetailsHtml()) {
            showWebView(expandableDetails, webViewDetails)
            separatorDetails.visibility = View.VISIBLE
            // Provider info, when present, is appended to the details HTML and shown in the same
            // web view and panel.
            var bodyDetails = htmlTemplate!!.getHtmlTemplateDetails(braririoActivity.detailsHtml)

            if (braririoActivity.hasProviderInfoHtml()) {
                bodyDetails += htmlTemplate!!.getHtmlTemplateProviderInfo(braririoActivity.providerInfoHtml)
            }

            setWebViewCallback(webViewDetails)
            loadContentHtml(webViewDetails, bodyDetails)

            expandableDetails.setOnClickListener(object : ExpandableView.HeaderListener {
                override fun onClick(view: ExpandableView) {
                    onClickExpandableDetails(view)
                }
            })
            expandableDetails.collapse()
            expandableDetailsTop = expandableDetails.top
        } else {
            hideWebView(expandableDetails, webViewDetails)
            separatorDetails.visibility = View.GONE
        }
    }

    /**
     * Here the panel is recorded before scrolling, unlike the other handlers. The scroll runs in a
     * posted block, so the order does not change its target.
     */
    private fun onClickExpandableDetails(it: ExpandableView) {
        currentExpandableView = it
        nestedScrollUpToTop(expandableDetails)
        tvSticky.text = getString(R.string.details)
    }

    private fun initCancellationsHtml() {
        if (braririoActivity.hasCancellationsHtml()) {
            showWebView(expandableCancellations, webViewCancellations)
            separatorCancellations.visibility = View.VISIBLE
            val bodyCancellations = htmlTemplate!!.getHtmlTemplateCancellations(braririoActivity.cancellationsHtml)
            setWebViewCallback(webViewCancellations)
            loadContentHtml(webViewCancellations, bodyCancellations)

            expandableCancellations.setOnClickListener(object : ExpandableView.HeaderListener {
                override fun onClick(view: ExpandableView) {
                    onClickExpandableCancellations(view)
                }
            })
            expandableCancellations.collapse()
            expandableCancellationsTop = expandableCancellations.top
        } else {
            hideWebView(expandableCancellations, webViewCancellations)
            separatorCancellations.visibility = View.GONE
        }
    }

    private fun onClickExpandableCancellations(it: ExpandableView) {
        tvSticky.text = getString(R.string.cancellations)
        nestedScrollUpToTop(expandableCancellations)
        currentExpandableView = it
    }

    private fun initCommentsHtml() {
        if (braririoActivity.hasCommentsHtml()) {
            showWebView(expandableComments, webViewComments)
            separatorComments.visibility = View.VISIBLE
            val bodyComments = htmlTemplate!!.getHtmlTemplateComments(braririoActivity.commentsHtml)
            setWebViewCallback(webViewComments)
            loadContentHtml(webViewComments, bodyComments)

            expandableComments.setOnClickListener(object : ExpandableView.HeaderListener {
                override fun onClick(view: ExpandableView) {
                    onClickExpandableComments(view)
                }
            })
            expandableComments.collapse()
            expandableCommentsTop = expandableComments.top
        } else {
            hideWebView(expandableComments, webViewComments)
            separatorComments.visibility = View.GONE
        }
    }

    private fun onClickExpandableComments(it: ExpandableView) {
        tvSticky.text = getString(R.string.reviews)
        nestedScrollUpToTop(expandableComments)
        currentExpandableView = it
    }

    private fun nestedScrollUpToTop(expandableView: ExpandableView) {
        // The app bar collapses with animation first. The positions are read in a posted block so
        // they reflect the pending layout, and then all cached tops are refreshed before
        // scrolling.
        appBarLayout.setExpanded(false, true)
        nestedScrollActivityDetails.post {
            expandableDescriptionTop = expandableDescription.top
            expandablePricesTop = expandablePrices.top
            expandableDetailsTop = expandableDetails.top
            expandableCancellationsTop = expandableCancellations.top
            expandableCommentsTop = expandableComments.top
            nestedScrollActivityDetails.smoothScrollTo(
                0,
                when (expandableView) {
                    expandableDescription -> {
                        expandableDescriptionTop
                    }

                    expandableDetails -> {
                        expandableDetailsTop
                    }

                    expandablePrices -> {
                        expandablePricesTop
                    }

                    expandableCancellations -> {
                        expandableCancellationsTop
                    }

                    expandableComments -> {
                        expandableCommentsTop
                    }

                    else -> {
                        // A view that matches no known panel scrolls to the top.
                        0
                    }
                }
            )
        }
    }

    private fun initMeetingPoint() {

        // Only the missing-location case is handled; with a location, both views keep their layout
        // visibility.
        if (!braririoActivity.hasLocation()) {
            separatorMeetingPoint.visibility = View.GONE
            containerMeetingPoint.visibility = View.GONE

        }
    }

    /**
     * Links tapped inside the HTML are routed in order. An exact match of the reviews path
     * (case-insensitive) opens the cart web screen. Containing that path (case-sensitive) opens
     * the plain web screen. The contact URL opens contact. CDN files and language/city/activity
     * URLs open as absolute URLs. Anything else opens as another activity.
     */
    private fun setWebViewCallback(webView: BraririoActivityDetailsHtmlWebView) {
        webView.setLinkWebViewCallback { url ->
            if (url.equals(getString(R.string.url_partial_reviews), true)) {
                val urlReviews = "${braririoActivity.urlAbsolute}/$url"
                CoreManager.navigator.navigateToDefaultWebCart(this, getString(R.string.reviews), urlReviews)

            } else if (url.contains(getString(R.string.url_partial_reviews))) {
                val urlReviews = "${braririoActivity.urlAbsolute}/${getString(R.string.url_partial_reviews)}"
                CoreManager.navigator.navigateToDefaultWeb(this, urlReviews, getString(R.string.reviews))

            } else if (url.contains(getString(R.string.url_contact))) {
                CoreManager.navigator.navigateToDefaultWeb(this, getString(R.string.url_contact), getString(R.string.my_profile_item_contact))

            } else if (CoreManager.urlUtils.containsCdnFileExtensions(url) || CoreManager.urlUtils.containsLanguageCityActivity(url)) {
                CoreManager.navigator.navigateToDefaultWeb(this, CoreManager.urlUtils.getUrlAbsoluteBaseOrCdn(url))

            } else {

                val cleanUrl = CoreManager.urlUtils.removeEndSlash(CoreManager.urlUtils.removeUrlBase(url))
                // Example: with a cleanUrl of "tour-x", language "en" and cityUrlTranslated
                // "paris", fullUrl becomes "/en/paris/tour-x".
                val fullUrl = "/${CoreManager.languageUtils.getCurrentLanguage()}/${braririoActivity.cityUrlTranslated}/$cleanUrl"
                CoreManager.navigator.navigateToBraririoActivityDetailsFromSearch(this@CoreAbsBraririoActivityDetailsActivity, fullUrl)
            }
        }
    }

    private fun showWebView(expandableView: ExpandableView, webView: BraririoActivityDetailsHtmlWebView) {
        expandableView.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
    }

    private fun hideWebView(expandableView: ExpandableView, webView: BraririoActivityDetailsHtmlWebView) {
        expandableView.visibility = View.GONE
        webView.visibility = View.GONE
    }

    private fun loadContentHtml(webView: WebView, htmlContent: String) {
        // Using the CDN URL as base lets relative links and resources in the HTML resolve against
        // it; no history URL is given.
        webView.loadDataWithBaseURL(CoreManager.buildConfig.urlCdn, htmlContent, "text/html", "UTF-8", null)
    }


    /**
     * The old price is the official price in the currency the user picked, shown struck through.
     * The symbol for the saved currency code selects the field, and any symbol not listed falls
     * back to EUR. A zero price hides the old price, and for non-short currencies it recenters the
     * new price with a zero left margin.
     */
    private fun setOldPrice(
        activity: LocalActivityModel?,
        hide: Boolean
    ) {
        activity ?: return

        val currencySelected: String =
            CoreManager.currencyUtils.getSymbolForCurrencyCode(CoreManager.sharedPreferences.currencyCodeSelectedByUser)
        // Example: the USD symbol selects officialPrice.usd, while an unlisted symbol selects
        // officialPrice.eur.
        val currentPrice: Double = when (currencySelected) {
            CoreCurrenciesSymbols.GBP_SYMBOL.value -> activity.officialPrice.gbp
            CoreCurrenciesSymbols.USD_SYMBOL.value -> activity.officialPrice.usd
            CoreCurrenciesSymbols.BRL_SYMBOL.value -> activity.officialPrice.brl
            CoreCurrenciesSymbols.MXN_SYMBOL.value -> activity.officialPrice.mxn
            CoreCurrenciesSymbols.COP_SYMBOL.value -> activity.officialPrice.cop
            CoreCurrenciesSymbols.ARS_SYMBOL.value -> activity.officialPrice.ars
            CoreCurrenciesSymbols.CLP_SYMBOL.value -> activity.officialPrice.clp
            CoreCurrenciesSymbols.PEN_SYMBOL.value -> activity.officialPrice.pen
            else -> activity.officialPrice.eur
        }

        if (currentPrice == 0.0) {
            containerOldPrice.visibility = View.GONE
            tvOldPrice.visibility = View.GONE
            tvOldPriceCurrency.visibility = View.GONE

            // EUR and GBP use the short layout, where the symbol follows the number in a single
            // text view; every other currency uses the long layout, with the number and the symbol
            // in separate views.
            if (currencySelected.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) ||
                        currencySelected.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {

                containerShortCurrency.visibility = View.VISIBLE
                containerLongCurrency.visibility = View.GONE
            } else {
                containerShortCurrency.visibility = View.GONE
                containerLongCurrency.visibility = View.VISIBLE

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    leftMargin = 0
                }

                containerNewPrice.layoutParams = params
            }
        } else {
            if (currencySelected.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) ||
                        currencySelected.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {

                containerShortCurrency.visibility = View.VISIBLE
                containerLongCurrency.visibility = View.GONE
                // The formatted number is followed by the symbol with no space between them.
                val realPrice = CorePriceUtilsImpl().formatPrice(currentPrice).plus(currencySelected)

                tvOldPriceShortCurrency.visibility = View.VISIBLE
                tvOldPriceShortCurrency.text = realPrice
                tvOldPriceShortCurrency.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                containerShortCurrency.visibility = View.GONE
                containerLongCurrency.visibility = View.VISIBLE
                // In the long layout the currency label is sized at 12sp next to the
                // struck-through number.
                tvOldPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                containerOldPrice.visibility = View.VISIBLE

                val realPrice: String = CorePriceUtilsImpl().formatPrice(currentPrice)

                tvOldPrice.visibility = View.VISIBLE
                tvOldPrice.text = realPrice
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvOldPriceCurrency.visibility = View.VISIBLE
                tvOldPriceCurrency.text = currencySelected
                tvOldPriceCurrency.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Shows the minimum price in the selected currency, using the same symbol-to-field mapping as
     * setOldPrice. Prices above zero are formatted. Zero or negative prices show the free text
     * instead of a number.
     */
    private fun setNewPrice(activity: LocalActivityModel?) {
        activity ?: return

        val currencySelected: String = CoreManager.currencyUtils.getSymbolForCurrencyCode(CoreManager.sharedPreferences.currencyCodeSelectedByUser)
        val currentPrice: Double = when (currencySelected) {
            CoreCurrenciesSymbols.GBP_SYMBOL.value -> activity.minPrice.gbp
            CoreCurrenciesSymbols.USD_SYMBOL.value -> activity.minPrice.usd
            CoreCurrenciesSymbols.BRL_SYMBOL.value -> activity.minPrice.brl
            CoreCurrenciesSymbols.MXN_SYMBOL.value -> activity.minPrice.mxn
            CoreCurrenciesSymbols.COP_SYMBOL.value -> activity.minPrice.cop
            CoreCurrenciesSymbols.ARS_SYMBOL.value -> activity.minPrice.ars
            CoreCurrenciesSymbols.CLP_SYMBOL.value -> activity.minPrice.clp
            CoreCurrenciesSymbols.PEN_SYMBOL.value -> activity.minPrice.pen
            else -> activity.minPrice.eur
        }

        if (currentPrice > 0) {
            if (currencySelected.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) ||
                currencySelected.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {

                val realPrice = CorePriceUtilsImpl().formatPrice(currentPrice).plus(currencySelected)

                tvNewPriceShortCurrency.visibility = View.VISIBLE
                tvNewPriceShortCurrency.text = realPrice
            } else {
                tvNewPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // This branch formats through CoreManager.priceUtils, while the short-currency
                // branch and setOldPrice create a CorePriceUtilsImpl.
                val realPrice: String = CoreManager.priceUtils.formatPrice(currentPrice)

                tvNewPrice.text = realPrice
                tvNewPriceCurrency.visibility = View.VISIBLE
                tvNewPriceCurrency.text = currencySelected
            }
        } else {
            if (currencySelected.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) ||
                currencySelected.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)
            ) {

                // Example: minPrice.eur of 0.0 with EUR selected puts the free text into the short
                // price view.
                tvNewPriceShortCurrency.text = getString(R.string.gratis)
            } else {
                tvNewPrice.text = getString(R.string.gratis)
                tvNewPriceCurrency.visibility = View.GONE
            }
        }
    }

    /**
     * Needs bookingCalendar to be assigned; both callers check for that first. The screen it opens
     * returns through onActivityResult, which finishes this screen.
     */
    private fun navigateBookingCalendar() {
        CoreManager.navigator.navigateBookingCalendar(this@CoreAbsBraririoActivityDetailsActivity, braririoActivity.activity, bookingCalendar, NavigatorRequestCode.ACTIVITY_DETAIL)
    }

    /**
     * Public wrappers around setLoading for callers outside this class.
     */
    fun showLoading() {
        setLoading(true)
    }

    fun hideLoading() {
        setLoading(false)
    }

    /**
     * Uses the same icon choice as the app bar listener: the off icon when not a favourite,
     * otherwise white while collapsed and pink while expanded.
     */
    private fun showFavourite() {

        var favouriteImage: Int = R.drawable.ic_favourite_off_2
        if(braririoActivity.isFavourite){

            favouriteImage = if (isCollapsed) R.drawable.ic_favourite_on_white_filled else R.drawable.ic_favourite_on_pink_filled
        }
        imgFavouriteActivity.setImageResource(favouriteImage)
    }

    private fun showMenuPopup(v: View) {

        // The PopupMenu inflates the items and holds the click listener, but popup.show() is never
        // called. The menu is shown through MenuPopupHelper so its icons can be forced visible.
        val popup = PopupMenu(this, v).apply {

            inflate(R.menu.menu_help_currency)

            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menuHelp -> {
                        openHelpDialog()
                        true
                    }
                    R.id.menuCurrency -> {
                        openCurrencyDialog()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        popup.menu.let {

            val menuHelper = MenuPopupHelper(this, it as MenuBuilder, v).apply {
                setForceShowIcon(true)
            }

            menuHelper.show()

            // Optional icons on the toolbar's own menu are switched on each time the popup opens.
            toolbar.menu.let { toolbarMenu ->
                (toolbarMenu as MenuBuilder).setOptionalIconsVisible(true)
            }
        }
    }

    private fun openHelpDialog() {
        // Loading is turned on just before the contact page opens.
        setLoading(true)
        CoreManager.navigator.navigateToDefaultWeb(this@CoreAbsBraririoActivityDetailsActivity, string(R.string.url_contact))
    }

    private fun openCurrencyDialog() {

        // The dialog's callback re-requests the details. Because both price setters read the saved
        // currency on every call, the prices redraw in the new currency.
        if (currencyDialog == null) {
            currencyDialog = CurrencyDialog(this@CoreAbsBraririoActivityDetailsActivity) {
                refreshActivity()
            }
        }

        currencyDialog!!.show()
    }

    private fun refreshActivity() {
        // Re-issues the details request with the current model, so the observer shows the shimmer
        // and then runs initDetails again.
        braririoActivityDetailsViewModel.setBraririoActivity(braririoActivity)
    }

    /**
     * Every result, whatever its request code, is copied into this screen's result, and then the
     * screen finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        setResult(resultCode, data)

        finish()
    }
}
