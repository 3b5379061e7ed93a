/*
 * Shows a paginated list of activities for one city, with a sort menu and a filter entry, backed
 * by a view model that supplies both the activity pages and the filter ranges. setupLayout wires
 * everything in a fixed order: loading state, adapter, sort list, recycler, then the two LiveData
 * observers, the first refreshData call and finally the click listeners. Activity results flow
 * from the view model into the activities field and on to the adapter through
 * showActivitiesForDestination, while sort choices and load-more requests flow back to the view
 * model. Subclasses supply the view models, the city search string and the reactions to favourite
 * taps and to the list end view.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.Manifest
import android.app.Activity
import android.content.res.ColorStateList
import android.location.Location
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.recyclers.CoreRecyclerLoadMoreView
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.data.api.CoreTypeSortActivities
import com.braririo.core.modules.braririo_activities.domain.CoreFilterRequestModel
import com.braririo.core.modules.braririo_activities.domain.CoreOrderByAdapter
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesPaginationViewModel
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.core.modules.close_activities.data.models.ShowCloseActivitiesModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.core.modules.transfers.presentation.RefreshCurrency
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel
import com.braririo.kosmo.itemClick
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.then
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Subclasses must provide the pagination and auth view models, cityNamesSearch, goToZoneUrl and
 * onFavouriteClicked; everything else is driven from setupLayout.
 */
abstract class CoreAbsBraririoActivitiesPaginationFragment : BaseFragment(),
    RefreshCurrency {

    companion object {
        /**
         * Argument key under which the CoreCityModel must be stored; city reads it lazily on first
         * use.
         */
        const val KEY_CITY = "KEY_CITY"
    }

    //region Views
    // Like every view below, this is resolved from view!! on each use. It must not be read before
    // the view exists or after it is destroyed, because view!! throws on null.
    private val appBarBraririoActivities: AppBarLayout get() = R.id.appBarBraririoActivities.of(view!!)

    private val swipeRefreshBraririoActivities: SwipeRefreshLayout get() = R.id.swipeRefreshBraririoActivities.of(view!!)

    private val shimmerViewContainer: ShimmerFrameLayout get() = R.id.shimmerViewContainer.of(view!!)

    private val containerFilterAndSort: ViewGroup get() = R.id.containerFilterAndSort.of(view!!)

    private val containerOrderList: ViewGroup get() = R.id.containerOrderList.of(view!!)

    private val containerOrder: ViewGroup get() = R.id.containerOrder.of(view!!)

    private val listItemOrder: ListView get() = R.id.listItemOrder.of(view!!)

    private val imgOrder: ImageView get() = R.id.imgOrder.of(view!!)

    private val containerFilters: ViewGroup get() = R.id.containerFilters.of(view!!)

    private val tvNumberFilters: TextView get() = R.id.tvNumberFilters.of(view!!)

    private val recyclerActivities: CoreRecyclerLoadMoreView get() = R.id.recyclerActivities.of(view!!)

    /**
     * Made visible on error results and on an empty result so the screen does not stay blank
     * behind the shimmer.
     */
    protected val containerActivities: ViewGroup get() = R.id.containerActivities.of(view!!)
    //endregion

    //region ViewModel
    abstract val activitiesPaginationViewModel: CoreAbsBraririoActivitiesPaginationViewModel

    private val toggleFavouriteActivityViewModel: CoreToggleFavouriteActivityViewModel by lazyViewModel()

    abstract val authViewModel: CoreAuthViewModel
    //endregion

    //region Dialogs
    private lateinit var filterActivitiesDialog: CoreFilterActivitiesDialog
    //endregion

    private var orderBy: CoreTypeSortActivities = CoreTypeSortActivities.POPULARITY
    /**
     * Holds the sort labels in displayed order; a tapped row's position is used as an index into
     * this list, so it must match what the ListView adapter shows.
     */
    private val orderOptionList = mutableListOf<String>()
    /**
     * Built in setupLayout before the recycler is set up; locationChanged and refreshCurrency use
     * it, so they would throw if they ran before setupLayout.
     */
    protected lateinit var activitiesAdapter: CoreBraririoActivitiesAdapter
    /**
     * Null until the first locationChanged; it is handed to the adapter on every setData and on
     * each location update.
     */
    private var lastLocation: Location? = null
    private var pendingToRefresh = false
    /**
     * Replaced only by a non-empty result, so an empty page leaves the previous list in place.
     */
    private var activities = emptyList<LocalActivityModel>()
    /**
     * Appended after a separator item when non-empty; see showActivitiesForDestination.
     */
    private var closeActivities = emptyList<CoreCloseLocalActivityModel>()

    private var showCloseActivities: ShowCloseActivitiesModel? = null
    protected var zones: List<ZoneModel> = emptyList()
    private var resultSize = -1

    private var isWaitingToShowActivities = false
    private var isCalledApiCloseActivities = false

    protected val rootView: ViewGroup get() = R.id.rootView.of(view!!)

    /**
     * Passed to the view model's setDestination on every refreshData call.
     */
    abstract val cityNamesSearch: String

    @Suppress("PropertyName")
    protected val city: CoreCityModel by lazy {
        arguments!!.getSerializable(KEY_CITY) as CoreCityModel
    }

    abstract val goToZoneUrl: (city: String, zone: String) -> Unit

    /**
     * Values stored in containerOrder.tag: CLOSE means the sort list is hidden and the icon is
     * tinted, OPEN means the list is shown with an untinted close icon.
     */
    object ListOrderState {
        const val OPEN = 0
        const val CLOSE = 1
    }

    override fun onCreateFragment() {
        // Asks for both fine and coarse location; missingPermissions leaves the screen if any of
        // them is reported as needed.
        withViews(R.layout.fragment_braririo_activitites)
        withPermissions(
            PermissionModel(
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            PermissionModel(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        // Starts the shimmer first so it stays on until the first result or error arrives.
        // initOrderListView must run before setOnClicks, because the order click handler casts
        // containerOrder.tag to Int and the tag is only set there.
        setLoading(true)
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
        activitiesPaginationViewModel.filters.observe(this, Observer { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let {
                        // Categories and services are sorted by name before they reach the filter
                        // model, so their order does not depend on the server's order.
                        val categories = it.categories.sortedBy {
                            it.name
                        }

                        val services = it.services.sortedBy {
                            it.name
                        }

                        initFilterActivitiesDialog(
                            CoreFilterRequestModel(
                                it.minPrice,
                                it.minPrice,
                                it.maxPrice,
                                it.maxPrice,
                                it.minDuration,
                                it.minDuration,
                                it.maxDuration,
                                it.maxDuration,
                                categories,
                                services = services
                            )
                        )

                    }
                }
                Status.LOADING -> Unit
                // Any error ends both the pull-to-refresh spinner and the shimmer and shows the
                // activities container, so the screen leaves its loading state.
                Status.ERROR, Status.ERROR_DB, Status.ERROR_NETWORK, Status.ERROR_UNKNOWN -> {
                    swipeRefreshBraririoActivities.isRefreshing = false
                    setLoading(false)
                    containerActivities.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setupActivitiesViewModel() {
        activitiesPaginationViewModel.activities.observe(this, Observer { response ->
            when (response.status) {
                // Each new request shows the shimmer again and hides the swipe layout until
                // SUCCESS or an error arrives.
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> {
                    handledActivitiesFromApi(response)
                    showActivitiesFiltered()

                }
                Status.ERROR,
                Status.ERROR_DB, Status.ERROR_NETWORK, Status.ERROR_UNKNOWN -> {
                    swipeRefreshBraririoActivities.isRefreshing = false
                    setLoading(false)
                    containerActivities.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * A null or empty list is ignored; only a non-empty list replaces the activities field and is
     * pushed to the adapter.
     */
    private fun handledActivitiesFromApi(it: CoreResource<List<LocalActivityModel>>) {
        it.data?.let { data ->
            if (data.isNotEmpty()) {
                activities = it.data!!
                showActivitiesFiltered()
            }
        }
    }

    /**
     * The base class's loading state is always cleared; loading is shown here only by the shimmer
     * and by hiding the swipe layout, and showing it again reverses both.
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

    override fun missingPermissions(
        optional: List<PermissionModel>,
        needed: List<PermissionModel>
    ) {
        super.missingPermissions(optional, needed)
        // Only the needed list triggers leaving the screen; optional permissions that are missing
        // keep the fragment open.
        needed.takeIf { it.isNotEmpty() }?.let {
            onBackPressed()
        }
    }

    override fun locationChanged(location: Location) {
        super.locationChanged(location)
        if (pendingToRefresh) {
            pendingToRefresh = false
        }
        // The new location is stored for later setData calls and also pushed to the adapter right
        // away, so the list already shown gets it without a reload.
        lastLocation = location
        activitiesAdapter.updateLastLocation(lastLocation)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()
        refreshData()
    }

    /**
     * Called on setup, on each onResume and whenever the fragment becomes visible, so the view
     * model receives the same destination again each time; the isDetached check skips the call
     * once the fragment is detached.
     */
    private fun refreshData() {
        if (!isDetached) {
            activitiesPaginationViewModel.setDestination(cityNamesSearch)
        }
    }

    private fun resetFilters() {
        activitiesPaginationViewModel.resetFilter()
    }

    private fun setOnClicks() {
        containerOrder.setOnClickListener { view ->
            if (view is ViewGroup) {
                // Toggles the sort list: with tag CLOSE the list appears and the tag becomes OPEN;
                // any other tag hides it and restores the tinted order icon.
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
                            ColorStateList.valueOf(ContextCompat.getColor(imgOrder.context, R.color.colorBraririo))
                        )
                        containerOrderList.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // A click opens the filter dialog; the check only passes if the clicked view is a
        // ViewGroup.
        containerFilters.setOnClickListener { view ->
            if (view is ViewGroup) {
                openFilters()
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        swipeRefreshBraririoActivities.setColorSchemeResources(R.color.colorPrimary)

        // A pull only clears the spinner; it does not call refreshData or reload the list.
        swipeRefreshBraririoActivities.setOnRefreshListener {
            swipeRefreshBraririoActivities.isRefreshing = false
        }
    }

    /**
     * The adapter receives a provider for the host activity, the click and favourite callbacks,
     * and the layout for the end view of close activities, whose setup is delegated to
     * listEndViewSetup so subclasses can fill it.
     */
    private fun initBraririoActivitiesAdapter() {
        activitiesAdapter = CoreBraririoActivitiesAdapter(
            { baseActivity },
            { onClickActivity(it) },
            { onFavouriteClickActivity(it) },
            999,
            listOf(),
            R.layout.item_end_close_activities_view,
            { view: ViewGroup, data: List<Any>, needRangeActions: List<Int> ->
                listEndViewSetup(view, data, needRangeActions)
            }
        )
    }

    /**
     * Logs the selection with the activity's absolute URL, then opens transfer details or activity
     * details depending on isTransfer, both for a result.
     */
    private fun onClickActivity(activity: LocalActivityModel) {
        CoreManager.analytics.logSelectContent(activity.urlAbsolute, Params.SelectContent.ContentType.ACTIVITY_SELECT)
        if (activity.isTransfer) {
            coreNavigator.navigateToTransferDetailsWithResult(baseActivity, activity)
        } else {
            coreNavigator.navigateToBraririoActivityDetailsWithResult(baseActivity, activity)
        }
    }

    abstract fun onFavouriteClicked(isFavourite: Boolean)

    /**
     * Subclasses are told the favourite state as it was before the toggle, and only then is the
     * toggle requested from the view model.
     */
    private fun onFavouriteClickActivity(activity: LocalActivityModel) {
        onFavouriteClicked(activity.isFavourite)
        toggleFavouriteActivityViewModel.toggle(activity)
    }

    /**
     * Empty by default; subclasses override it to bind the end view the adapter inflates from
     * item_end_close_activities_view.
     */
    open fun listEndViewSetup(view: ViewGroup, data: List<Any>, needRangeActions: List<Int>) {}

    private fun initOrderListView() {
        orderOptionList.clear()
        orderOptionList.addAll(buildOrderList())

        // The tag starts as CLOSE, so the first tap on containerOrder opens the sort list.
        containerOrder.tag = ListOrderState.CLOSE
        // Uses the hosting activity as context; the cast fails if the fragment is not attached to
        // an Activity.
        listItemOrder.adapter = CoreOrderByAdapter(activity as Activity, orderOptionList)
        listItemOrder.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        listItemOrder.itemClick { adapterView, view, i, l ->
            onItemClickListOrder(adapterView, view, i, l)
        }
    }

    private fun initRecyclerActivities() {
        recyclerActivities.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = activitiesAdapter
            // Each load-more event from the recycler goes through loadMoreActivities.
            setOnLoadMoreListener(20, object : CoreRecyclerLoadMoreView.LoadMoreListener {
                override fun onLoadMore() {
                    loadMoreActivities()
                }
            })
        }
    }

    /**
     * Shows a loading row and asks the view model for the next page; new data then arrives through
     * the activities observer like the first page.
     */
    private fun loadMoreActivities() {
        activitiesAdapter.addLoadingView()
        // itemCount is read after the loading row is added, so start counts that row too.
        val start = activitiesAdapter.itemCount
        val end = start + 20
        activitiesPaginationViewModel.loadMore()
        // Handler() posts to the calling thread's looper; after 5000 ms the loading row is removed
        // and the recycler's loading state is cleared, whether or not the next page has arrived by
        // then.
        Handler().postDelayed({
            activitiesAdapter.removeLoadingView()
            recyclerActivities.disableLoading()
            activitiesAdapter.notifyItemRangeChanged(start, end)
        }, 5000)
    }

    private fun initActivitiesFilteredPriceAndDurationViewModel() {}

    private fun initCloseActivitiesFilteredPriceAndDurationViewModel() {}

    private fun initFilterActivitiesViewModel() {}

    private fun initMinToShowCloseActivitiesViewModel() {}

    /**
     * The four labels are sorted alphabetically, so their order follows the current language's
     * translations and can differ between locales; this is why onItemClickListOrder matches the
     * chosen label by text, not by position.
     */
    private fun buildOrderList(): List<String> {
        val items = mutableListOf<String>().apply {
            add(getString(R.string.popularity))
            add(getString(R.string.best_reviewed))
            add(getString(R.string.price))
            add(getString(R.string.distance))
        }.sortedBy { it }

        return items
    }

    private fun initFilterActivitiesDialog(filterRequest: CoreFilterRequestModel) {}

    private fun handledActivitiesEmpty() {
        activities = mutableListOf()
    }

    protected fun showActivitiesFiltered() {
        showActivitiesForDestination(activities, closeActivities)
    }

    private fun checkActivitiesSize(activities: List<LocalActivityModel>) {

        if (resultSize == -1) {
            resultSize = activities.size
        }

        if (resultSize == 1) {
            hideAppBar()
        }
    }

    /**
     * When both lists are empty, loading ends and the activities container is shown without
     * touching the adapter, so any rows already bound stay as they were.
     */
    private fun showActivitiesForDestination(
        activities: List<LocalActivityModel>,
        closeActivities: List<LocalActivityModel>
    ) {
        if (activities.isEmpty() && closeActivities.isEmpty()) {
            swipeRefreshBraririoActivities.isRefreshing = false
            containerActivities.visible()
            setLoading(false)
            return
        }

        val thereAreCloseActivities = closeActivities.isNotEmpty()
        // With close activities, the adapter gets the activities, then a string built from the
        // close count and the city's image slug, then the close activities. For 2 close activities
        // and slug "rome" the string is "2_rome". With no close activities only the plain
        // activities list is used. imageSlugCity!! throws if the slug is null while close
        // activities exist.
        val listItems = thereAreCloseActivities.then(
            activities
                .plus("${closeActivities.size}_${city.imageSlugCity!!}")
                .plus(closeActivities)
        ) ?: activities

        activitiesAdapter.setData(lastLocation, listItems)
        swipeRefreshBraririoActivities.visible()
        setLoading(false)
    }

    private fun hideAppBar() {
        appBarBraririoActivities.setExpanded(false, false)
        appBarBraririoActivities.isActivated = false

        val layoutParams =
            appBarBraririoActivities.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = 0
    }

    private fun onItemClickListOrder(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        arg3: Long
    ) {
        // Marks the tapped row and hides the list before updating the toggle state, so the list
        // disappears even though only the tag and icon change below.
        view.isSelected = true
        containerOrderList.visibility = View.INVISIBLE
        // Because the list is normally open here, the tag is usually OPEN and goes back to CLOSE
        // with the tinted order icon, matching the hidden list.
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
                    ColorStateList.valueOf(ContextCompat.getColor(imgOrder.context, R.color.colorBraririo))
                )
            }
        }

        // The label is compared with freshly loaded string resources: popularity, best reviewed
        // and price map to their sort types, and any other label, including distance, sets
        // POPULARITY.
        when (orderOptionList[position]) {
            resources.getString(R.string.popularity) -> {
                orderBy = CoreTypeSortActivities.POPULARITY
            }
            resources.getString(R.string.best_reviewed) -> {

                orderBy = CoreTypeSortActivities.BEST_RATED

            }
            resources.getString(R.string.price) -> {
                orderBy = CoreTypeSortActivities.LOWEST_PRICE
            }
            else -> {
                orderBy = CoreTypeSortActivities.POPULARITY
            }
        }
        // The new sort type goes to the view model, and the list jumps back to the top so the
        // reordered results start from the first row.
        activitiesPaginationViewModel.setTypeSort(orderBy)
        recyclerActivities.scrollToPosition(0)
    }

    /**
     * Every row is redrawn and the view model's filters are reset through resetFilters.
     */
    override fun refreshCurrency() {
        activitiesAdapter.notifyDataSetChanged()
        resetFilters()
    }

    private fun openFilters() {
        filterActivitiesDialog.show()
    }
}
