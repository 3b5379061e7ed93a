/*
 * Shows a city's activities as a list with a sort menu, a filters dialog and favourite toggling,
 * and leaves the view models, the search text and some hooks to subclasses. refreshData hands the
 * destination to activitiesViewModel. The fragment then observes two streams from it. Filter
 * results build or update the dialog, and activity results fill activitiesAdapter and switch the
 * shimmer off. setupLayout must build the adapter and register both observers before refreshData
 * runs, because locationChanged, the observers and the dialog callbacks all write into
 * activitiesAdapter, the recycler and the view model.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.Manifest
import android.app.Activity
import android.content.res.ColorStateList
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.data.api.CoreTypeSortActivities
import com.braririo.core.modules.braririo_activities.data.api.models.CoreFilterParentModel
import com.braririo.core.modules.braririo_activities.domain.CoreFilterRequestModel
import com.braririo.core.modules.braririo_activities.domain.CoreOrderByAdapter
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel
import com.braririo.core.modules.braririo_activities.domain.view_models.models.CoreParentActivitiesModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.core.modules.transfers.presentation.RefreshCurrency
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.core.modules.zone_city.domain.ZoneCityViewModel
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.itemClick
import com.braririo.kosmo.of
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.string
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import org.joda.time.LocalDate

/**
 * Subclasses supply the auth and activities view models, cityNamesSearch, goToZoneUrl and
 * onFavouriteClicked, and may override listEndViewSetup.
 */
abstract class CoreAbsBraririoActivitiesFragment : BaseFragment(), RefreshCurrency {

    companion object {

        /**
         * Argument key whose value is read back as a serialized CoreCityModel by the city
         * property.
         */
        const val KEY_CITY = "KEY_CITY"
    }

    abstract val authViewModel: CoreAuthViewModel
    /**
     * Drives both the filters and activities streams observed below, and receives every sort,
     * filter, date and destination change.
     */
    abstract val activitiesViewModel: CoreAbsBraririoActivitiesViewModel

    /**
     * These views resolve from the current view on each use; touching one before the view exists
     * reads a null view.
     */
    protected val rootView: ViewGroup get() = R.id.rootView.of(view!!)
    private val appBarBraririoActivities: AppBarLayout get() = R.id.appBarBraririoActivities.of(view!!)
    private val swipeRefreshBraririoActivities: SwipeRefreshLayout get() = R.id.swipeRefreshBraririoActivities.of(view!!)
    private val shimmerViewContainer: ShimmerFrameLayout get() = R.id.shimmerViewContainer.of(view!!)
    private val containerOrderList: ViewGroup get() = R.id.containerOrderList.of(view!!)
    private val containerOrder: ViewGroup get() = R.id.containerOrder.of(view!!)
    private val listItemOrder: ListView get() = R.id.listItemOrder.of(view!!)
    private val imgOrder: ImageView get() = R.id.imgOrder.of(view!!)
    private val containerFilters: ViewGroup get() = R.id.containerFilters.of(view!!)
    private val tvNumberFilters: TextView get() = R.id.tvNumberFilters.of(view!!)
    private val recyclerActivities: RecyclerView get() = R.id.recyclerActivities.of(view!!)
    protected val containerActivities: ViewGroup get() = R.id.containerActivities.of(view!!)

    // ViewModels
    protected val zoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to this fragment. When the instance is a KosmoViewModel it is also given a lambda
        // returning this fragment.
        ViewModelProvider(this).get(ZoneCityViewModel::class.java).apply {
            if (this is KosmoViewModel) {
                this.setFragment { this@CoreAbsBraririoActivitiesFragment }
            }
        }
    }

    private val toggleFavouriteActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CoreToggleFavouriteActivityViewModel::class.java).apply {
            if (this is KosmoViewModel) {
                this.setFragment { this@CoreAbsBraririoActivitiesFragment }
            }
        }
    }

    protected lateinit var mainAdapter: CoreBraririoActivitiesAdapter
    /**
     * Assigned in setupLayout through initBraririoActivitiesAdapter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var activitiesAdapter: CoreBraririoActivitiesAdapter
    /**
     * Created on the first successful filters result, so each use is guarded with isInitialized
     * except in showActivitiesForDestination.
     */
    private lateinit var filterActivitiesDialog: CoreFilterActivitiesDialog
    /**
     * Starts at POPULARITY and is replaced each time a label in the order list is tapped.
     */
    private var orderBy: CoreTypeSortActivities = CoreTypeSortActivities.POPULARITY

    /**
     * Holds the sort labels in the sorted order shown by listItemOrder, so a clicked position
     * indexes straight into it.
     */
    private val orderOptionList = mutableListOf<String>()
    /**
     * Stays null until the first locationChanged. Null is passed on to the adapter and as null
     * latitude and longitude when sorting.
     */
    private var lastLocation: Location? = null
    protected var zones: List<ZoneModel> = emptyList()
    /**
     * Last non-empty list shown. An empty success shows the unknown error only while this is still
     * empty.
     */
    private var activities: List<LocalActivityModel> = mutableListOf()
    /**
     * Read lazily on first use. It throws if arguments are missing or KEY_CITY holds no
     * CoreCityModel.
     */
    protected val city by lazy { arguments!!.getSerializable(KEY_CITY) as CoreCityModel }
    abstract val cityNamesSearch: String
    abstract val goToZoneUrl: (destinationMorfologicId: String, destinationUrl: String) -> Unit

    /**
     * Unpacks the view model's result into the main list and the close-by list.
     */
    protected fun showActivitiesFiltered(parentActivities: CoreParentActivitiesModel) =
        showActivitiesForDestination(
            activities = parentActivities.activities,
            closeActivities = parentActivities.closeActivities
        )

    // -- Init Fragment
    override fun onCreateFragment() {
        withViews(R.layout.fragment_braririo_activitites)

        // Asks for fine and coarse location. missingPermissions decides what happens when they are
        // refused.
        withPermissions(
            PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * Steps run in this order. The adapter must exist before initRecyclerActivities attaches it,
     * and the observers are registered before refreshData asks the view model for data.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        this.setLoading(true)
        toggleFavouriteActivityViewModel.init()
        initSwipeRefreshLayout()
        initBraririoActivitiesAdapter()
        initOrderListView()
        initRecyclerActivities()

        setupFiltersViewModel()
        setupActivitiesViewModel()

        refreshData()

        setOnClicks()
    }

    private fun setupFiltersViewModel() {
        activitiesViewModel.filters.observe(this, Observer { resource ->
            when (resource.status) {
                // On any error the swipe spinner stops, the shimmer is hidden and the activities
                // container is shown, so the screen never stays in loading.
                Status.ERROR,
                Status.ERROR_DB,
                Status.ERROR_NETWORK,
                Status.ERROR_UNKNOWN -> {
                    swipeRefreshBraririoActivities.isRefreshing = false
                    setLoading(false)
                    containerActivities.visible()
                }
                // Each success rebuilds the request model, so the dialog is always reset to the
                // full bounds of the latest filters.
                Status.SUCCESS -> {
                    // The dialog is built on the first filters received and only updated
                    // afterwards, so openFilters before the first success does nothing.
                    resource.data?.let { filterModel ->
                        if (!::filterActivitiesDialog.isInitialized) {
                            initFilterActivitiesDialog(buildRequestModel(filterModel))
                        } else {
                            filterActivitiesDialog.setRequest(buildRequestModel(filterModel))
                        }
                    }
                }
                else -> Unit
            }
        })
    }

    /**
     * Min price, max price, min duration and max duration are each passed twice, in that order.
     * Categories and services are sorted by name before reaching the dialog.
     */
    private fun buildRequestModel(filter: CoreFilterParentModel) =
        CoreFilterRequestModel(
            filter.minPrice,
            filter.minPrice,
            filter.maxPrice,
            filter.maxPrice,
            filter.minDuration,
            filter.minDuration,
            filter.maxDuration,
            filter.maxDuration,
            filter.categories.sortedBy { it.name },
            services = filter.services.sortedBy { it.name }
        )

    private fun setupActivitiesViewModel() {
        activitiesViewModel.activities.observe(this, Observer { resource ->
            when (resource.status) {
                Status.ERROR,
                Status.ERROR_DB,
                Status.ERROR_NETWORK,
                Status.ERROR_UNKNOWN -> {
                    swipeRefreshBraririoActivities.isRefreshing = false
                    setLoading(false)
                    containerActivities.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    // A null result or an empty main list only stops loading, so a previously
                    // shown list stays visible. Inside the Observer, this.activities refers to the
                    // fragment's field.
                    resource.data?.takeIf { it.activities.isNotEmpty() }?.let { activities ->
                        showActivitiesFiltered(activities)
                    } ?: run {
                        setLoading(false)
                        if (this.activities.isEmpty()) {
                            showUnknownError()
                        }
                    }
                }
                // Switches to the shimmer while the view model loads.
                Status.LOADING -> {
                    setLoading(true)
                }
            }
        })
    }

    /**
     * The base class's own loading state is always set to false. Loading is shown here by swapping
     * the shimmer for the swipe layout instead.
     */
    override fun setLoading(value: Boolean) {
        super.setLoading(false)
        if (value) {
            shimmerViewContainer.startShimmer()
            swipeRefreshBraririoActivities.gone()
        } else {
            swipeRefreshBraririoActivities.show()
            shimmerViewContainer.stopShimmer()
        }
    }

    // -- Permissions
    override fun missingPermissions(optional: List<PermissionModel>, needed: List<PermissionModel>) {
        super.missingPermissions(optional, needed)

        // Only refused required permissions close the screen; refused optional ones keep it open.
        if (needed.isNotEmpty()) {
            onBackPressed()
        }
    }

    override fun locationChanged(location: Location) {
        super.locationChanged(location)

        if (this.pendingToRefresh) {
            this.pendingToRefresh = false
        }

        // The stored location is reused for later adapter data and for distance sorting.
        this.lastLocation = location

        // Relies on activitiesAdapter having been built in setupLayout.
        activitiesAdapter.updateLastLocation(lastLocation)
    }

    // -- Refresh
    private var pendingToRefresh = false

    /**
     * Data is requested again on every resume and every time the fragment becomes visible.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()
        refreshData()
    }

    private fun refreshData() {
        // Skipped once detached. Otherwise it sends the search names and the transfers URL
        // segment, run through removeFirstAndLastBar, to the view model.
        if (!isDetached) {
            activitiesViewModel.setDestination(
                destination = cityNamesSearch,
                transferTranslated = string(R.string.url_partial_transfers_with_start_slash).removeFirstAndLastBar(),
            )
        }
    }

    private fun resetFilters() {
        activitiesViewModel.resetFilter()
    }

    // Tag values stored on containerOrder to track the order list state
    object ListOrderState {

        const val OPEN = 0
        const val CLOSE = 1
    }

    // -- Init

    private fun setOnClicks() {
        // The tag set in initOrderListView must be an Int before any click, or the cast throws.
        // CLOSE opens the list with the untinted ic_closer_order icon and stores OPEN. Any other
        // tag hides the list, shows ic_order tinted colorBraririo and stores CLOSE.
        containerOrder.setOnClickListener {
            if (it is ViewGroup) {
                when (containerOrder.tag as Int) {
                    ListOrderState.CLOSE -> {
                        containerOrderList.visibility = View.VISIBLE
                        containerOrder.tag = ListOrderState.OPEN

                        imgOrder.setImageResource(R.drawable.ic_closer_order)
                        ImageViewCompat.setImageTintList(imgOrder, null)
                    }
                    else -> {
                        containerOrder.tag = ListOrderState.CLOSE

                        imgOrder.setImageResource(R.drawable.ic_order)
                        ImageViewCompat.setImageTintList(
                            imgOrder,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    imgOrder.context,
                                    R.color.colorBraririo
                                )
                            )
                        )
                        containerOrderList.visibility = View.INVISIBLE
                    }
                }
            }
        }

        containerFilters.setOnClickListener {
            if (it is ViewGroup) {
                // Does nothing until the first filters success has built the dialog.
                openFilters()
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        swipeRefreshBraririoActivities.setColorSchemeResources(R.color.colorPrimary)
        // Pulling down only clears the refresh indicator. Reloads come from onResume and
        // onBecomesVisible.
        swipeRefreshBraririoActivities.setOnRefreshListener {
            swipeRefreshBraririoActivities.isRefreshing = false
        }
    }

    private fun initBraririoActivitiesAdapter() {
        // Clicks and favourite taps are routed to this fragment. The end view layout is filled by
        // listEndViewSetup through endSetup.
        activitiesAdapter = CoreBraririoActivitiesAdapter(
            contextLambda = { baseActivity },
            onClickLambda = {
                onClickActivity(it)
            },
            onFavouriteClickLambda = {
                onFavouriteClickActivity(it)
            },
            999,
            emptyList(),
            endView = R.layout.item_end_close_activities_view,
            endSetup = { view, data, needRangeActions ->
                listEndViewSetup(
                    view = view,
                    data = data,
                    needRangeActions = needRangeActions
                )
            }
        )
    }

    private fun onClickActivity(activity: LocalActivityModel) {
        // Logs the selection with the activity's absolute URL, then opens transfer details or
        // activity details depending on isTransfer.
        CoreManager.analytics.logSelectContent(
            contentType = Params.SelectContent.ContentType.ACTIVITY_SELECT,
            url = activity.urlAbsolute
        )

        if (activity.isTransfer) {
            coreNavigator.navigateToTransferDetailsWithResult(
                context = baseActivity,
                activity = activity
            )
        } else {
            coreNavigator.navigateToBraririoActivityDetailsWithResult(
                context = baseActivity,
                activity = activity
            )
        }
    }

    private fun onFavouriteClickActivity(activity: LocalActivityModel) {
        // The subclass hook receives the favourite state before the toggle.
        onFavouriteClicked(activity.isFavourite)
        toggleFavouriteActivityViewModel.toggle(activity)
    }

    abstract fun onFavouriteClicked(isFavourite: Boolean)

    /**
     * No-op by default, so the end view stays as inflated unless a subclass fills it.
     */
    open fun listEndViewSetup(view: ViewGroup, data: List<Any>, needRangeActions: List<Int>) {
    }

    private fun initOrderListView() {
        // Clearing first keeps the labels from doubling if setupLayout runs again.
        orderOptionList.clear()
        orderOptionList.addAll(buildOrderList())

        // Initial tag read by both order click handlers.
        containerOrder.tag = ListOrderState.CLOSE
        listItemOrder.adapter = CoreOrderByAdapter(activity as Activity, orderOptionList)
        listItemOrder.choiceMode = ListView.CHOICE_MODE_SINGLE
        listItemOrder.itemClick { adapter: AdapterView<*>, view: View, i: Int, l: Long ->
            onItemClickListOrder(adapter, view, i, l)
        }
    }

    private fun initRecyclerActivities() {
        recyclerActivities.layoutManager = LinearLayoutManager(recyclerActivities.context)
        recyclerActivities.adapter = activitiesAdapter
    }

    // --
    private fun buildOrderList(): List<String> {
        // The labels are sorted alphabetically as translated, so their positions vary by language.
        // onItemClickListOrder therefore maps them back by text, not by index.
        val order = mutableListOf<String>()
        order.add(getString(R.string.popularity))
        order.add(getString(R.string.best_reviewed))
        order.add(getString(R.string.price))
        order.add(getString(R.string.distance))
        order.sort()

        return order
    }

    private fun openFilters() {
        // Silently ignored until the first filters success arrives.
        if (::filterActivitiesDialog.isInitialized) filterActivitiesDialog.show()
    }

    private fun initFilterActivitiesDialog(filterRequest: CoreFilterRequestModel) {
        filterActivitiesDialog = CoreFilterActivitiesDialog(baseActivity, filterRequest,
            object : CoreFilterActivitiesDialog.FilterActivitiesCallback {
                override fun setNumberOfFilters(filters: Int) {
                    try {
                        // For example, 3 shows a visible "3", while 0 writes "0" but hides it.
                        // Failures are recorded to crashlytics instead of thrown.
                        tvNumberFilters.visibility = if (filters > 0) View.VISIBLE else View.INVISIBLE
                        tvNumberFilters.text = filters.toString()
                    } catch (e: Exception) {
                        CoreManager.crashlytics.recordException(e)
                    }
                }

                override fun onFilter(request: CoreFilterRequestModel) {
                    // Jumps to the top and drops recycled rows before the view model applies the
                    // new filter.
                    recyclerActivities.scrollToPosition(0)
                    recyclerActivities.recycledViewPool.clear()
                    activitiesViewModel.updateOfflineFilter(request)
                }

                override fun onResetFilters() {
                    recyclerActivities.scrollToPosition(0)
                    this@CoreAbsBraririoActivitiesFragment.resetFilters()
                }

                override fun onDateRangeAvailability(fromDate: LocalDate?, toDate: LocalDate?) {
                    // Shows loading before the view model fetches availability for the chosen
                    // range, where either end may be null.
                    showLoading()
                    setLoading(true)
                    activitiesViewModel.selectDateRangeAvailability(fromDate, toDate)
                }

                override fun removeDateAvailability() {
                    activitiesViewModel.removeDateAvailability()
                }
            }
        )
    }

    /**
     * -1 means no result has been counted yet.
     */
    private var resultSize = -1

    private fun showActivitiesForDestination(
        activities: List<LocalActivityModel>,
        closeActivities: List<LocalActivityModel>
    ) {
        this.activities = activities
        // Counts both lists. For example, 4 main plus 2 close gives 6, which sizes the dialog and
        // checkActivitiesSize.
        val activitiesSize = activities.size + closeActivities.size
        checkActivitiesSize(activitiesSize)

        // The dialog must already exist, so a filters success has to arrive before the first
        // activities success.
        filterActivitiesDialog.setSizeActivities(activitiesSize)
        activitiesAdapter.setData(lastLocation, buildListActivitiesToShow(activities, closeActivities))

        swipeRefreshBraririoActivities.visible()
        setLoading(false)
    }

    // A "<count>_<city image slug>" header item separates the close activities from the rest
    private fun buildListActivitiesToShow(
        activities: List<LocalActivityModel>,
        closeActivities: List<LocalActivityModel>
    ) = if (closeActivities.isEmpty()) {
        activities
    } else {
        // For example, 5 activities, 2 close ones and slug <slug> give 8 entries: the 5, then
        // "2_<slug>", then the 2. imageSlugCity must be non-null here.
        activities + "${closeActivities.size}_${city.imageSlugCity!!}" + closeActivities
    }

    private fun checkActivitiesSize(activitiesSize: Int) {
        // Only the first result fixes resultSize. If that first result holds exactly one activity,
        // the app bar is hidden on this call and on every later one.
        if (resultSize == -1) {
            resultSize = activitiesSize
        }

        if (resultSize == 1) {
            hideAppBar()
        }
    }

    private fun hideAppBar() {
        // Collapses without animation and sets its height to 0, so it cannot be expanded back.
        appBarBraririoActivities.setExpanded(false, false)
        appBarBraririoActivities.isActivated = false

        appBarBraririoActivities.layoutParams.apply {
            (this as CoordinatorLayout.LayoutParams).height = 0
        }
    }

    // -- Events
    private fun onItemClickListOrder(parent: AdapterView<*>, view: View, position: Int, arg3: Long) {
        // Marks the tapped row, hides the list and flips the tag and icon. Since taps come while
        // the list is open, OPEN normally becomes CLOSE with the tinted ic_order.
        view.isSelected = true
        containerOrderList.visibility = View.INVISIBLE

        when (containerOrder.tag as Int) {
            ListOrderState.CLOSE -> {
                containerOrder.tag = ListOrderState.OPEN

                imgOrder.setImageResource(R.drawable.ic_closer_order)
                ImageViewCompat.setImageTintList(imgOrder, null)
            }
            ListOrderState.OPEN -> {
                containerOrder.tag = ListOrderState.CLOSE

                imgOrder.setImageResource(R.drawable.ic_order)
                ImageViewCompat.setImageTintList(
                    imgOrder,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            imgOrder.context,
                            R.color.colorBraririo
                        )
                    )
                )
            }
        }

        // Compares the tapped label with each resource string. Any label that matches none falls
        // back to POPULARITY.
        orderBy = when (orderOptionList[position]) {
            resources.getString(R.string.popularity) -> CoreTypeSortActivities.POPULARITY
            resources.getString(R.string.best_reviewed) -> CoreTypeSortActivities.BEST_RATED
            resources.getString(R.string.price) -> CoreTypeSortActivities.LOWEST_PRICE
            resources.getString(R.string.distance) -> CoreTypeSortActivities.DISTANCE
            else -> CoreTypeSortActivities.POPULARITY
        }

        // Latitude and longitude are null when no location has arrived yet.
        activitiesViewModel.setTypeSort(orderBy, lastLocation?.latitude, lastLocation?.longitude)
        recyclerActivities.scrollToPosition(0)
    }

    override fun refreshCurrency() {
        // Rebinds every row so prices redraw, then resets filters through the view model.
        activitiesAdapter.notifyDataSetChanged()
        resetFilters()
    }
}
