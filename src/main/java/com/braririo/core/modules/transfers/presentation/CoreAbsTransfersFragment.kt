/*
 * Builds the transfer details screen from one transfer model that a subclass supplies. Subclasses
 * also supply the promo, FAQ and details view models, plus the navigation and favourite hooks.
 * setupLayout waits for initActivity to deliver the model and stores it in transferActivity. It
 * then wires the view models, the app bar listener, the views and the people count, in that order.
 * Almost every helper reads transferActivity, so none may run before that callback. The flags
 * isCollapsed, isSticked and currentExpandableView are shared between the app bar, scroll, header
 * and sticky-bar listeners.
 */
package com.braririo.core.modules.transfers.presentation

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.expandable_views.ExpandableView
import com.braririo.core.app.presentation.expandable_views.NestedScrollExpandableListView
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.image.ImageRequestListener
import com.braririo.core.modules.currency_selector.presentation.CurrencyDialog
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.core.modules.transfers.data.api.CoreTransferFaqModel
import com.braririo.core.modules.transfers.data.api.CoreTransferPromoModel
import com.braririo.core.modules.transfers.domain.view_models.CoreAbsGetTransferDetailsViewModel
import com.braririo.core.modules.transfers.domain.view_models.CoreAbsGetTransferFaqsViewModel
import com.braririo.core.modules.transfers.domain.view_models.CoreAbsGetTransferPromosViewModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.fromHtml
import com.braririo.kosmo.isNull
import com.braririo.kosmo.of
import com.braririo.kosmo.string
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.text.NumberFormat

abstract class CoreAbsTransfersFragment : CoreBaseFragment() {

    val rootView by lazy { of<ViewGroup>(R.id.rootViewTransferDetails, this) }
    protected val appBarLayout by lazy { of<AppBarLayout>(R.id.appBarLayout, this) }
    private val collapsingToolbar by lazy { of<CollapsingToolbarLayout>(R.id.collapsingToolbar, this) }
    private val iconToolbar by lazy { of<ImageView>(R.id.iconToolbar, this) }
    private val imgTransfer by lazy { of<ImageView>(R.id.imgTransfer, this) }
    protected val imgTransferFragment by lazy { of<ImageView>(R.id.imgTransferFragment, this) }
    private val toolbar by lazy { of<Toolbar>(R.id.toolbar, this) }
    private val imgWhiteShare by lazy { of<ImageView>(R.id.imgWhiteShare, this) }
    private val imgFavouriteActivity by lazy { of<ImageView>(R.id.imgFavourite, this) }
    private val containerDetails by lazy { of<ViewGroup>(R.id.contentDetails, this) }
    private val nestedScrollActivityDetails by lazy { of<NestedScrollView>(R.id.scrollActivityDetails, this) }
    private val tvCityName by lazy { of<TextView>(R.id.tvCityName, this) }
    private val tvActivityName by lazy { of<TextView>(R.id.tvActivityName, this) }
    private val containerQuickInfo by lazy { of<LinearLayout>(R.id.containerQuickInfo, this) }
    private val tvNovelty by lazy { of<TextView>(R.id.tvNovelty, this) }
    private val containerReviews by lazy { of<ViewGroup>(R.id.containerReviews, this) }
    private val tvRating by lazy { of<TextView>(R.id.tvRating, this) }
    private val ratingTransfer by lazy { of<RatingBar>(R.id.ratingTransfer, this) }
    private val tvNumReviews by lazy { of<TextView>(R.id.tvNumReviews, this) }
    private val containerTotalPeopleEnjoy by lazy { of<ViewGroup>(R.id.containerTotalPeopleEnjoy, this) }
    private val tvTotalPeople by lazy { of<TextView>(R.id.tvTotalPeople, this) }
    private val tvTotalPeoplePlural by lazy { of<TextView>(R.id.tvTotalPeoplePlural, this) }
    private val tvShortDescription by lazy { of<TextView>(R.id.tvShortDescription, this) }
    private val expandablePromos by lazy { of<ExpandableView>(R.id.expandablePrices, this) }
    private val parentExpandableFaqs by lazy { of<ExpandableView>(R.id.parentExpandableFaqs, this) }
    private val expandableFaqs by lazy { of<NestedScrollExpandableListView>(R.id.expandableFaqs, this) }
    private val recyclerTransferPromos by lazy { of<RecyclerView>(R.id.recyclerTransferPromos, this) }
    private val containerSticky by lazy { of<ViewGroup>(R.id.containerSticky, this) }
    private val tvSticky by lazy { of<TextView>(R.id.tvSticky, this) }

    private val containerLongCurrency by lazy { of<ViewGroup>(R.id.containerLongCurrency, this) }
    private val containerOldPrice by lazy { of<ViewGroup>(R.id.containerOldPrice, this) }
    private val tvOldPrice by lazy { of<TextView>(R.id.tvOldPrice, this) }
    private val tvOldPriceCurrency by lazy { of<TextView>(R.id.tvOldPriceCurrency, this) }
    private val tvOldPriceShortCurrency by lazy { of<TextView>(R.id.tvOldPriceShortCurrency, this) }
    private val containerNewPrice by lazy { of<ViewGroup>(R.id.containerNewPrice, this) }
    private val tvNewPrice by lazy { of<TextView>(R.id.tvNewPrice, this) }
    private val tvNewPriceCurrency by lazy { of<TextView>(R.id.tvNewPriceCurrency, this) }
    private val tvNewPriceShortCurrency by lazy { of<TextView>(R.id.tvNewPriceShortCurrency, this) }
    private val containerShortCurrency by lazy { of<ViewGroup>(R.id.containerShortCurrency, this) }

    private val tvBookTransfer by lazy { of<AppCompatTextView>(R.id.tvBookTransfer, this) }

    private var idAffiliate: String? = null
    /**
     * Assigned only inside the initActivity callback; reading it earlier throws, so every listener
     * that uses it is registered after the assignment.
     */
    lateinit var transferActivity: LocalActivityModel
    /**
     * The expandable whose header was tapped last; the scroll listener compares scroll position
     * against its top, and the sticky bar toggles it. Stays null until a header is tapped, which
     * keeps the sticky bar inert.
     */
    private var currentExpandableView: ExpandableView? = null
    /**
     * Captured once in setupExpandables from the view's top at that moment; nestedScrollUpToTop
     * scrolls to it when the promos header is tapped.
     */
    private var expandablePromosTop: Int = 0
    private var expandableFaqsTop: Int = 0
    private lateinit var transferFaqsAdapter: CoreTransferFaqsExpandableAdapter
    private lateinit var transferPromosAdapter: CoreTransferPromosAdapter

    /** dialog */
    private var currencyDialog: CurrencyDialog? = null

    /**
     * Created on first use without synchronization, first touched by initViewModels. The fragment
     * is handed over only when the instance is a KosmoViewModel; otherwise it is used as created.
     */
    private val toggleFavouriteActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CoreToggleFavouriteActivityViewModel::class.java).apply {
            if (this is KosmoViewModel) {
                setFragment { this@CoreAbsTransfersFragment }
            }
        }
    }

    /**
     * Subclasses supply these three view models; initGetFaqsViewModel and initGetPromosViewModel
     * observe the FAQ and promo ones, keyed by the transfer's city id.
     */
    abstract val getFaqsViewModel: CoreAbsGetTransferFaqsViewModel
    abstract val getTransferDetailsViewModel: CoreAbsGetTransferDetailsViewModel
    abstract val getPromosViewModel: CoreAbsGetTransferPromosViewModel


    override fun onCreateFragment() {
        withViews(R.layout.fragment_transfer_details)
    }

    /**
     * The back icon works at once, but everything that needs the transfer waits for the
     * initActivity callback.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        iconToolbar.setOnClickListener {
            if (it is ImageView) {
                baseActivity.onBackPressed()
            }
        }
        initActivity { activity ->
            transferActivity = activity.data!!
            // View models go first so their observers and the favourite view model's init run
            // before the views that react to them are set up.
            initViewModels()
            initAppBarLayout()
            setupViews()
            showDetailsData()
        }
    }

    /**
     * Keeps isCollapsed in step with the app bar so that showFavourite picks the matching icon
     * colour. The cart badge and a filled favourite icon are switched on each offset change.
     */
    private fun initAppBarLayout() {
        appBarLayout
                .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                        // A bottom edge above 340 pixels counts as expanded: the badge is shown
                        // with true and a favourite gets the pink icon; otherwise it counts as
                        // collapsed, with false and the white icon. An unfavourited icon is not
                        // touched here.
                        if (layout != null && layout.bottom > 340) {
                            isCollapsed = false

                            CartManager.badgeWithData(of(R.id.containerItemCartBadge, this@CoreAbsTransfersFragment), true)
                            if (transferActivity.isFavourite) {
                                fillPinkFavourite()
                            }
                        } else {
                            isCollapsed = true
                            CartManager.badgeWithData(of(R.id.containerItemCartBadge, this@CoreAbsTransfersFragment), false)
                            if (transferActivity.isFavourite) {
                                fillWhiteFavourite()
                            }
                        }
                    }
                })
    }

    /**
     * Written by the app bar listener and read by showFavourite when the user toggles the
     * favourite.
     */
    private var isCollapsed = false
    /**
     * True while the sticky header bar is shown; the scroll listener flips it so that each scroll
     * event changes visibility at most once.
     */
    private var isSticked = false

    private fun fillWhiteFavourite() {
        imgFavouriteActivity.setImageResource(R.drawable.ic_favourite_on_white_filled)
    }

    private fun fillPinkFavourite() {
        imgFavouriteActivity.setImageResource(R.drawable.ic_favourite_on_pink_filled)
    }

    /**
     * Called once per delivered transfer; each step fills or wires one region of the screen from
     * transferActivity.
     */
    private fun setupViews() {
        loadImageTransferActivity(transferActivity.transferImg)
        initRatingAndReviews()
        initShortDescription()
        initTitleActivityName()
        initCityName()
        initPrice()
        initNestedScroll()
        initFavouriteActivity()
        initMenu()
        initShare()
        initContainerSticky()
        initBookActivity()
        setupExpandables()
        initRecyclers()
    }


    /**
     * Both sections start collapsed; their current tops are stored for nestedScrollUpToTop.
     */
    private fun setupExpandables() {
        initExpandable(expandablePromos, R.string.prices)
        expandablePromosTop = expandablePromos.top

        initExpandable(parentExpandableFaqs, R.string.my_profile_item_faq)
        expandableFaqsTop = parentExpandableFaqs.top
    }

    /**
     * Tapping a header puts the section's title in the sticky bar, scrolls the section up and
     * makes it the current expandable for the scroll and sticky listeners.
     */
    private fun initExpandable(expandableView: ExpandableView, @StringRes resStickyText: Int) {
        expandableView.setOnClickListener(object : ExpandableView.HeaderListener {
            override fun onClick(view: ExpandableView) {
                tvSticky.text = getString(resStickyText)
                nestedScrollUpToTop(expandableView)
                currentExpandableView = view
            }
        })
        expandableView.collapse()
    }

    /**
     * The promos list scrolls vertically; tapping any promo calls the subclass's
     * navigateTransferPromo, whichever promo it is.
     */
    private fun initRecyclers() {
        transferPromosAdapter = CoreTransferPromosAdapter(baseActivity) {
            navigateTransferPromo()
        }
        recyclerTransferPromos.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        recyclerTransferPromos.adapter = transferPromosAdapter
    }


    abstract fun navigateTransferPromo()

    private fun initShortDescription() {
        // The description is shown as HTML, so markup in it is rendered rather than printed.
        tvShortDescription.text = transferActivity.description.fromHtml()
    }

    private fun initTitleActivityName() {
        tvActivityName.text = transferActivity.name
    }

    /**
     * A null city name hides the label entirely instead of leaving an empty line.
     */
    private fun initCityName() {
        val cityName = transferActivity.cityName
        if (cityName != null) {
            tvCityName.text = cityName
            tvCityName.visible()
        } else {
            tvCityName.gone()
        }
    }

    /**
     * Old price first, because its zero-price branch also sets the short/long layout and the new
     * price's layout params that setNewPrice then fills.
     */
    private fun initPrice() {
        setOldPrice(transferActivity, true)
        setNewPrice(transferActivity)
    }

    /**
     * Sticky-bar logic, active only after a header has been tapped. Moving down to or past the
     * current section's top shows the bar; moving up above it hides it. INVISIBLE keeps the bar's
     * space, so the layout does not jump.
     */
    private fun initNestedScroll() {
        nestedScrollActivityDetails.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(nestedScrollView: NestedScrollView,
                                        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

                if (currentExpandableView != null) {
                    if (!isSticked) {
                        if (scrollY >= currentExpandableView!!.top && scrollY >= oldScrollY) {
                            isSticked = true
                            containerSticky.visibility = View.VISIBLE
                            // Returning right after sticking skips the un-stick check for the same
                            // event.
                            return
                        }
                    }
                    if (isSticked) {
                        // Both conditions are required: a bounce below the top while still
                        // scrolling down does not hide the bar.
                        if (scrollY < currentExpandableView!!.top && scrollY < oldScrollY) {
                            isSticked = false
                            containerSticky.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
    }

    /**
     * The subclass hook gets the state before the toggle. showFavourite then redraws from
     * transferActivity.isFavourite as it stands once toggle returns.
     */
    private fun initFavouriteActivity() {
        imgFavouriteActivity.setOnClickListener {
            if (it is ImageView) {
                onFavouriteClicked(transferActivity.isFavourite)
                toggleFavouriteActivityViewModel.toggle(this.transferActivity)
                showFavourite()
            }
        }
    }

    abstract fun onFavouriteClicked(isFavourite: Boolean)

    /**
     * Outline icon when not a favourite; for a favourite, white over the collapsed bar and pink
     * over the expanded image. This matches what the app bar listener draws.
     */
    private fun showFavourite() {
        var icon = R.drawable.ic_favourite_off_2
        if (transferActivity.isFavourite) {
            icon = if (isCollapsed) {
                R.drawable.ic_favourite_on_white_filled
            } else {
                R.drawable.ic_favourite_on_pink_filled
            }
        }
        imgFavouriteActivity.setImageResource(icon)
    }

    private fun initMenu() {
        of<ImageView>(R.id.imgMoreMenu, this).setOnClickListener {
            if (it is ImageView) {
                showMenuPopup(it)
            }
        }
    }

    /**
     * Shows the help/currency menu anchored to the tapped view. MenuPopupHelper with
     * setForceShowIcon makes the item icons appear, which the plain PopupMenu show would not do.
     */
    private fun showMenuPopup(view: View) {
        val menu = PopupMenu(baseActivity, view)
        menu.inflate(R.menu.menu_help_currency)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuHelp -> {
                    // Loading is switched on before leaving for the contact web page.
                    setLoading(true)
                    CoreManager.navigator.navigateToDefaultWeb(baseActivity, string(R.string.url_contact))
                }
                R.id.menuCurrency -> {
                    // The dialog is built once and reused; its callback reprices the screen in the
                    // newly chosen currency.
                    if (currencyDialog.isNull) {
                        currencyDialog = CurrencyDialog(baseActivity) {
                            refreshActivity()
                        }
                    }
                    currencyDialog!!.show()

                }
                else -> return@setOnMenuItemClickListener false
            }
            // Only the two known items report the click as handled; any other id falls through to
            // false above.
            return@setOnMenuItemClickListener true
        }
        val menuHelper = MenuPopupHelper(baseActivity, menu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
        (toolbar.menu as MenuBuilder).setOptionalIconsVisible(true)
    }


    /**
     * Reruns both price setters, which read the currency saved in shared preferences, so the
     * prices switch to whatever the user just picked.
     */
    internal fun refreshActivity() {
        initPrice(this.transferActivity)
    }


    private fun initShare() {
        imgWhiteShare.setOnClickListener {
            if (it is ImageView) {
                // The share is logged to analytics before the system share is started, both with
                // the transfer's absolute URL.
                CoreManager.analytics.logShare(transferActivity.urlAbsolute, Params.Share.ContentType.ACTIVITY)
                CoreManager.navigator.shareUrl(baseActivity, transferActivity.urlAbsolute, transferActivity.name)
            }
        }
    }

    private fun initContainerSticky() {
        containerSticky.setOnClickListener {
            // Does nothing until some header has been tapped, because only then is there a current
            // expandable to toggle.
            if (it is ViewGroup) {
                if (currentExpandableView != null) {
                    currentExpandableView!!.toggleState()
                }
            }
        }
    }

    private fun initBookActivity() {
        // Every view in this list opens booking for the current transfer through the subclass
        // hook.
        listOf(
                tvBookTransfer
        ).forEach { it.setOnClickListener { if (it is AppCompatTextView) navigateBookTransferProcess(transferActivity) } }
    }

    abstract fun navigateBookTransferProcess(transferActivity: LocalActivityModel)

    /**
     * Both lists are loaded by city; without a city id neither request is made, and the error
     * handler only ends loading.
     */
    private fun initViewModels() {
        val cityId = transferActivity.cityId
        if (cityId != null) {
            val intCityId = cityId.toInt()

            /** init viewModels */
            initGetPromosViewModel(intCityId)
            initGetFaqsViewModel(intCityId)

            toggleFavouriteActivityViewModel.init()

        } else {
            showUnknownError()
        }
    }

    /**
     * The observer is attached before the city id is set, so the loading and result states that
     * follow reach it. LOADING shows the spinner, SUCCESS fills the list, and any other status
     * only ends loading.
     */
    private fun initGetPromosViewModel(cityId: Int) {
        getPromosViewModel.promos.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> showPromosData(it.data)
                else -> showUnknownError()
            }
        })
        getPromosViewModel.setCityId(cityId)
    }

    private fun initGetFaqsViewModel(cityId: Int) {
        getFaqsViewModel.faqs.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> showFaqsData(it.data)
                else -> showUnknownError()
            }
        })
        getFaqsViewModel.setCityId(cityId)
    }

    /**
     * Loads one URL into both the header image and the fragment image; a null URL leaves both
     * untouched.
     */
    internal fun loadImageTransferActivity(imgUrl: String?) {
        imgUrl?.let { url ->
            CoreManager.imageUtils
                    .with(imgTransfer.context)
                    .load(url)
                    .onListener(object : ImageRequestListener {
                        override fun onLoadFailed(e: Exception?, model: Any, isFirstResource: Boolean) {
                            if (model is String) {
                                // If a URL containing "-m" fails, the whole method runs again with
                                // every "-m" removed, which reloads both views. The stripped URL
                                // has no "-m", so a second failure stops there.
                                if (model.contains("-m")) {
                                    loadImageTransferActivity(url.replace("-m", ""))
                                }
                            }
                        }

                        override fun onResourceReady(resource: Drawable, model: Any) {
                        }
                    })
                    .into(imgTransfer)

            CoreManager.imageUtils
                    .with(imgTransferFragment.context)
                    .load(url)
                    .onListener(object : ImageRequestListener {
                        override fun onLoadFailed(e: Exception?, model: Any, isFirstResource: Boolean) {
                            if (model is String) {
                                if (model.contains("-m")) {
                                    loadImageTransferActivity(url.replace("-m", ""))
                                }
                            }
                        }

                        override fun onResourceReady(resource: Drawable, model: Any) {
                        }
                    })
                    .into(imgTransferFragment)
        }
    }


    /**
     * Same steps as the parameterless initPrice, but for a given model; refreshActivity passes
     * transferActivity.
     */
    private fun initPrice(transferActivity: LocalActivityModel) {
        setOldPrice(transferActivity, true)
        setNewPrice(transferActivity)
    }

    private fun showDetailsData() {

        val numPeople = transferActivity.numPeople
        // Formats with the default locale, e.g. 1234 becomes "1,234" in an English locale. The
        // plural text is picked from the same count.
        tvTotalPeople.text = NumberFormat.getInstance().format(numPeople)
        tvTotalPeoplePlural.text = resources.getQuantityText(R.plurals.rating_people_enjoy, numPeople)

        // Ends the loading that the view model observers may have started.
        setLoading(false)
    }

    private fun showPromosData(data: List<CoreTransferPromoModel>?) {
        // The section is shown even when data is null; in that case the error handler just ends
        // loading.
        expandablePromos.visible()
        data?.let { promos -> transferPromosAdapter.setData(promos) }
                ?: showUnknownError()
        setLoading(false)
    }

    private fun showFaqsData(data: List<CoreTransferFaqModel>?) {
        parentExpandableFaqs.visible()
        // A new adapter is built on each successful result. Each title maps to a one-item list
        // holding its answer. With duplicate titles, titleList keeps every copy, but the map keeps
        // only the last answer for that title.
        data?.let { faqs ->
            transferFaqsAdapter = CoreTransferFaqsExpandableAdapter(
                    baseActivity,
                    titleList = faqs.map { it.title },
                    dataList = faqs.associate { it.title to listOf(it.answer) }
            )
            expandableFaqs.setAdapter(transferFaqsAdapter)
        } ?: showUnknownError()
        setLoading(false)
    }


    /**
     * The message is ignored; an error here only ends the loading state.
     */
    override fun showUnknownError(message: String?) = setLoading(false)

    private fun initRatingAndReviews() {
        // Transfers with fewer than 4 reviews and a rating below 8 get the novelty label instead
        // of ratings. For example, 3 reviews rated 9 still show the rating, because both
        // conditions must hold.
        if (transferActivity.numReviews < 4 && transferActivity.rating < 8) {
            tvRating.gone()
            containerReviews.gone()
            tvNumReviews.gone()
            tvNovelty.visible()
        } else {
            tvRating.text = "${transferActivity.ratingFormat} / 10"
            // Ratings are out of 10 and the bar is halved, so 8.6 gives 4.3 stars.
            ratingTransfer.rating = (transferActivity.rating.toDouble().div(2)).toFloat()
            tvNumReviews.text = resources.getQuantityString(R.plurals.reviews,
                    transferActivity.numReviews,
                    transferActivity.numReviews)
            containerReviews.visible()
            tvNumReviews.visible()
            tvNovelty.gone()
        }
    }

    /**
     * Draws the crossed-out official price in the user's currency and picks between two layouts.
     * Euro and pound use the short form, with the symbol appended to the number. Every other
     * currency uses the long form, with the symbol in its own view.
     */
    private fun setOldPrice(braririoActivity: LocalActivityModel?, hide: Boolean) {
        if (braririoActivity == null) {
            return
        }
        var oldPrice: Double

        // The symbol comes from the currency code saved for the user. The when below matches it
        // against the known symbols and falls back to the euro price for any other symbol.
        var symbol = CoreManager.currencyUtils.getSymbolForCurrencyCode(
                CoreManager.sharedPreferences.currencyCodeSelectedByUser)

        oldPrice = when (symbol) {
            CoreCurrenciesSymbols.GBP_SYMBOL.value -> {
                braririoActivity.officialPrice.gbp
            }
            CoreCurrenciesSymbols.USD_SYMBOL.value -> {
                braririoActivity.officialPrice.usd
            }
            CoreCurrenciesSymbols.BRL_SYMBOL.value -> {
                braririoActivity.officialPrice.brl
            }
            CoreCurrenciesSymbols.MXN_SYMBOL.value -> {
                braririoActivity.officialPrice.mxn
            }
            CoreCurrenciesSymbols.COP_SYMBOL.value -> {
                braririoActivity.officialPrice.cop
            }
            CoreCurrenciesSymbols.ARS_SYMBOL.value -> {
                braririoActivity.officialPrice.ars
            }
            CoreCurrenciesSymbols.CLP_SYMBOL.value -> {
                braririoActivity.officialPrice.clp
            }
            CoreCurrenciesSymbols.PEN_SYMBOL.value -> {
                braririoActivity.officialPrice.pen
            }
            else -> braririoActivity.officialPrice.eur
        }

        // An exact 0.0 old price means there is no discount, so the struck-through price and its
        // symbol are hidden.
        if (oldPrice == 0.0) {
            containerOldPrice.visibility = View.GONE
            tvOldPrice.visibility = View.GONE
            tvOldPriceCurrency.visibility = View.GONE

            if (symbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) ||
                    symbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)) {
                containerShortCurrency.visibility = View.VISIBLE
                containerLongCurrency.visibility = View.GONE
            } else {
                containerShortCurrency.visibility = View.GONE
                containerLongCurrency.visibility = View.VISIBLE

                // In the long layout with no old price, the new price is centred with no left
                // margin instead of sitting beside the old one.
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.leftMargin = 0
                containerNewPrice.layoutParams = layoutParams
            }

        } else {
            if (!symbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) &&
                    !symbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)) {
                containerShortCurrency.visibility = View.GONE
                containerLongCurrency.visibility = View.VISIBLE

                // Long-form old price: the number and the symbol each get the strike-through, and
                // the symbol text is set to 12sp.
                tvOldPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                containerOldPrice.visibility = View.VISIBLE
                val priceText = CorePriceUtilsImpl().formatPrice(oldPrice)
                tvOldPrice.visibility = View.VISIBLE
                tvOldPrice.text = priceText
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

                tvOldPriceCurrency.visibility = View.VISIBLE
                tvOldPriceCurrency.text = symbol
                tvOldPriceCurrency.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                containerShortCurrency.visibility = View.VISIBLE
                containerLongCurrency.visibility = View.GONE

                // Short form: the symbol is appended to the formatted number in one struck-through
                // text.
                val priceText = CorePriceUtilsImpl().formatPrice(oldPrice) + symbol

                tvOldPriceShortCurrency.visibility = View.VISIBLE
                tvOldPriceShortCurrency.text = priceText
                tvOldPriceShortCurrency.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }
    }

    /**
     * Same currency choice as setOldPrice, but from minPrice. Any price above zero is shown; zero
     * or less shows the gratis text in whichever layout the currency uses.
     */
    private fun setNewPrice(braririoActivity: LocalActivityModel?) {
        if (braririoActivity == null) {
            return
        }
        val newPrice: Double
        val symbol = CoreManager.currencyUtils.getSymbolForCurrencyCode(
                CoreManager.sharedPreferences.currencyCodeSelectedByUser)

        newPrice = when (symbol) {
            CoreCurrenciesSymbols.GBP_SYMBOL.value -> {
                braririoActivity.minPrice.gbp
            }
            CoreCurrenciesSymbols.USD_SYMBOL.value -> {
                braririoActivity.minPrice.usd
            }
            CoreCurrenciesSymbols.BRL_SYMBOL.value -> {
                braririoActivity.minPrice.brl
            }
            CoreCurrenciesSymbols.MXN_SYMBOL.value -> {
                braririoActivity.minPrice.mxn
            }
            CoreCurrenciesSymbols.COP_SYMBOL.value -> {
                braririoActivity.minPrice.cop
            }
            CoreCurrenciesSymbols.ARS_SYMBOL.value -> {
                braririoActivity.minPrice.ars
            }
            CoreCurrenciesSymbols.CLP_SYMBOL.value -> {
                braririoActivity.minPrice.clp
            }
            CoreCurrenciesSymbols.PEN_SYMBOL.value -> {
                braririoActivity.minPrice.pen
            }
            else -> braririoActivity.minPrice.eur
        }

        if (newPrice > 0) {
            if (!symbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) &&
                    !symbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)) {

                // The long form formats with CoreManager.priceUtils and shows the symbol
                // separately at 15sp. The short form formats with CorePriceUtilsImpl and appends
                // the symbol.
                tvNewPriceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

                val minPriceText = CoreManager.priceUtils.formatPrice(newPrice)
                tvNewPrice.text = minPriceText
                tvNewPriceCurrency.visibility = View.VISIBLE

                tvNewPriceCurrency.text = symbol

            } else {
                val minPriceText = CorePriceUtilsImpl().formatPrice(newPrice) + symbol
                tvNewPriceShortCurrency.visibility = View.VISIBLE
                tvNewPriceShortCurrency.text = minPriceText
            }
        } else {
            if (!symbol.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, ignoreCase = true) &&
                    !symbol.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, ignoreCase = true)) {
                tvNewPrice.text = getString(R.string.gratis)
                // The separate symbol is hidden, so the gratis text stands alone.
                tvNewPriceCurrency.visibility = View.GONE
            } else {
                tvNewPriceShortCurrency.text = getString(R.string.gratis)
            }
        }
    }

    /**
     * Collapses the app bar with animation, then scrolls inside a posted Runnable so the scroll
     * runs after the queued layout work. The promos section goes to its stored top; any other
     * section scrolls back to 0.
     */
    private fun nestedScrollUpToTop(expandableView: ExpandableView) {
        appBarLayout.setExpanded(false, true)
        nestedScrollActivityDetails.post(object : Runnable {
            override fun run() {
                val newY = if (expandableView == expandablePromos) expandablePromosTop else 0
                nestedScrollActivityDetails.smoothScrollTo(0, newY)
            }
        })
    }

    /**
     * Subclasses load the transfer and call back with a resource whose data must be non-null;
     * setupLayout asserts that before filling the screen.
     */
    abstract fun initActivity(callback: (CoreResource<LocalActivityModel>) -> Unit)
}
