/*
 * Shows one city's bookings as a list grouped under year headers, with the booking view model and
 * sort order supplied by subclasses. setupLayout reads the city and year arguments, wires the
 * refresh gesture, list and retry button, and starts observing both view models. Pull-to-refresh,
 * retry and each return to visibility all send the same year and city request, and the bookings
 * observer turns each result into list, empty, offline or error states. Tapping a booking opens a
 * web page or a details screen depending on its type and status fields. Deleting goes through a
 * confirmation dialog, then runs the registered callback and closes the screen.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.CoreActivityTransitions
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.bookings.bookings_by_city.domain.CoreAbsBookingViewModel
import com.braririo.core.modules.bookings.bookings_by_city.domain.CoreDeleteBookingViewModel
import com.braririo.core.modules.bookings.bookings_by_city.presentation.dialogs.DeleteBookingConfirmationDialog
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.bookings_by_city.presentation.BookingActions
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import java.util.Collections

abstract class CoreAbsBookingsByCityFragment : BaseFragment() {

    companion object {
        const val KEY_CITY_NAME = "KEY_CITY_NAME"
        const val KEY_YEAR = "KEY_YEAR"
        /**
         * Default for year; showData also starts its lastYear at -9, so a header is added for the
         * first booking unless that booking's year is -9 too.
         */
        const val ALL_YEARS = -9
    }

    /**
     * These views are looked up through requireView() on first use, so reading them before the
     * fragment has a view throws.
     */
    private val containerNotInternet: ViewGroup by lazy {
        R.id.containerNotInternet.of(requireView()) as ViewGroup
    }
    private val containerNotBookings: ViewGroup by lazy {
        R.id.containerNotBookings.of(requireView()) as ViewGroup
    }
    private val swipeRefreshBookings: SwipeRefreshLayout by lazy {
        R.id.swipeRefreshBookings.of(requireView()) as SwipeRefreshLayout
    }
    private val recyclerBookings: RecyclerView by lazy {
        R.id.recyclerBookings.of(requireView()) as RecyclerView
    }
    private val btnRetryConnectionInternet: Button by lazy {
        R.id.btnRetryConnectionInternet.of(requireView()) as Button
    }

    protected abstract val bookingViewModel: CoreAbsBookingViewModel
    /**
     * Compared only against OrderBookings.ASCENDANT; any other value gives descending order.
     */
    protected abstract val orderBookings: Int
    protected var year = ALL_YEARS
    /**
     * Nullable here, but every request uses cityName!!, so a missing KEY_CITY_NAME argument makes
     * the first request throw.
     */
    protected var cityName: String? = null

    private lateinit var adapter: CoreBookingsAdapter

    /**
     * Stays false until showData has been called once, which is how the first result is dropped.
     */
    private var isFromApi = false

    /**
     * Built on first use with no locking; a KosmoViewModel is also given a provider that returns
     * this fragment.
     */
    private val deleteBookingViewModel: CoreDeleteBookingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = ViewModelProvider(this).get(CoreDeleteBookingViewModel::class.java)
        if (model is KosmoViewModel) {
            model.setFragment { this@CoreAbsBookingsByCityFragment }
        }
        model
    }

    /**
     * No-op until setCallback replaces it; it runs only after a delete succeeds.
     */
    private var onDeleteBookingCallback: () -> Unit = {}

    //<editor-fold desc="FRAGMENT EXTENDED">
    override fun onCreateFragment() {
        withViews(R.layout.fragment_bookings)
    }

    /**
     * Arguments are read before initBookingsViewModel because that step sends the first request,
     * and initRecycler runs before it so the lateinit adapter exists before any result reaches
     * showData.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        gone(containerNotBookings)
        showLoading()
        obtainCityFromArgs()
        obtainYearFromArgs()
        initSwipeRefreshLayout()
        initRecycler()
        initBtnTryAgain()
        initBookingsViewModel()
        initDeleteBookingViewModel()
    }

    /**
     * Sends the request again each time the fragment becomes visible, so the list reloads on
     * return.
     */
    override fun onBecomesVisible() {
        super.onBecomesVisible()
        defineYearAndCityName()
    }
    //</editor-fold>

    //<editor-fold desc="INIT">
    private fun obtainYearFromArgs() {
        year = getArgumentInt(KEY_YEAR)
    }

    private fun obtainCityFromArgs() {
        cityName = getArgumentString(KEY_CITY_NAME)
    }

    private fun initAdapter() {
        // The delete action opens a confirmation dialog, while review, pay and the plain row tap
        // all go through navigateToBooking.
        adapter = CoreBookingsAdapter(baseActivity, object : BookingActions {
            override fun onClickDelete(element: CoreBookingModel) {
                showDialogDeleteBooking(element)
            }

            override fun onClickReview(element: CoreBookingModel) {
                navigateToBooking(element)
            }

            override fun onClickPay(element: CoreBookingModel) {
                navigateToBooking(element)
            }
        }, {
            navigateToBooking(it)
        })
    }
    //</editor-fold>

    //<editor-fold desc="NAVIGATION">
    private fun navigateToBooking(booking: CoreBookingModel) {

        // A statusInt of 4 does nothing; otherwise a context must be attached and the booking must
        // not be cancelled.
        if (booking.statusInt != 4) {

            context?.let {

                if (!booking.isCancelled) {

                    if (booking.isActivity) {

                        // status and statusInt are separate fields: status 0 selects the payment
                        // web page, while the review page needs statusInt 3 and no rating status.
                        if (booking.status == 0) {
                            showLoading()
                            CoreManager.navigator.navigateToDefaultWeb(it, getUrlBooking(booking))
                        } else if (booking.statusInt == 3 && booking.rating?.status == null) {
                            CoreManager.navigator.navigateToDefaultWebCart(this, it.getString(R.string.reviews).capitalize(), getUrlBooking(booking))
                        } else {

                            // The view is logged only when activityUrl, activityName and
                            // currencySymbol are all present, as the transfer branch does in
                            // sendAnalyticsEvent.
                            if (booking.activityUrl != null && booking.activityName != null && booking.currencySymbol != null) {
                                CoreManager.analytics.logViewItem(
                                        Params.ViewItem.ContentType.ACTIVITY_BOOKING_DETAIL,
                                        booking.activityUrl!!,
                                        booking.activityName!!,
                                        Params.ViewItem.Category.ACTIVITY,
                                        CoreManager.currencyUtils.getCurrencyCodeForCurrencySymbol(booking.currencySymbol!!), booking.totalPrice
                                )
                            }

                            // A missing activityPin is passed as 0.
                            CoreManager.navigator.navigateActivityBookingDetails(it, booking.id.toInt(), booking.activityPin?.toInt() ?: 0, null, CoreActivityTransitions.BROTHER)
                        }

                    } else { // TRANSFER

                        // The transfer branch sends status 0 to the cart and, unlike the activity
                        // branch, does not show loading first.
                        if (booking.status == 0) {
                            CoreManager.navigator.navigateToCart(it, getUrlBooking(booking))
                        } else if (booking.statusInt == 3 && booking.rating?.status == null) {
                            CoreManager.navigator.navigateToDefaultWebCart(this, it.getString(R.string.reviews).capitalize(), getUrlBooking(booking))
                        } else {
                            sendAnalyticsEvent(booking)

                            // Both pins are passed, each falling back to 0 when null.
                            CoreManager.navigator.navigateTransferBookingDetails(it, booking.id.toInt(), booking.transferPin?.toInt() ?: 0, booking.activityPin?.toInt() ?: 0, CoreActivityTransitions.BROTHER)
                        }
                    }

                }
            }
        }
    }

    /**
     * Logs a transfer detail view when the fields are present; otherwise it records the booking's
     * text form and a non-fatal error, and any exception from that is recorded in turn.
     */
    private fun sendAnalyticsEvent(booking: CoreBookingModel) {
        if (booking.activityUrl != null && booking.activityName != null && booking.currencySymbol != null) {
            CoreManager.analytics.logViewItem(
                    Params.ViewItem.ContentType.TRANSFER_BOOKING_DETAIL,
                    booking.activityUrl!!,
                    booking.activityName!!,
                    Params.ViewItem.Category.TRANSFER,
                    CoreManager.currencyUtils.getCurrencyCodeForCurrencySymbol(booking.currencySymbol!!),
                    booking.totalPrice)
        } else {
            try {
                CoreManager.crashlytics.log("Booking model not valid - $booking")
                CoreManager.crashlytics.recordException("Booking model not valid")
            } catch (e: Exception) {
                CoreManager.crashlytics.recordException(e)
            }
        }
    }

    private fun showDialogDeleteBooking(booking: CoreBookingModel) {
        // Confirming only starts the deletion; the outcome arrives through the observer in
        // initDeleteBookingViewModel.
        DeleteBookingConfirmationDialog(baseActivity, { deleteBookingViewModel.deleteBookingId(booking) }).show()
    }

    /**
     * The URL template is picked by statusInt alone and filled with the booking id and the pin for
     * its type. For example, an activity with statusInt 0 and totalPrice 25 gets url_pay_activity,
     * and a zero price gets url_confirm_activity for both types. statusInt 3 gets a review
     * template unless rating.status is set, and every other value gets url_booking_details.
     */
    private fun getUrlBooking(booking: CoreBookingModel): String {
        val bookingPinActivity = if (booking.isActivity) booking.activityPin else booking.transferPin

        val urlId = when (booking.statusInt) {
            0 -> {
                if (booking.totalPrice > 0) {
                    if (booking.isActivity) {
                        R.string.url_pay_activity
                    } else {
                        R.string.url_pay_transfer
                    }
                } else {
                    R.string.url_confirm_activity
                }
            }
            3 -> {
                if (booking.rating != null && booking.rating?.status != null) {
                    R.string.url_booking_details
                } else {
                    if (booking.isActivity) {
                        R.string.url_review_activity
                    } else {
                        R.string.url_review_transfer
                    }
                }
            }
            else -> {
                R.string.url_booking_details
            }
        }

        return getString(urlId, booking.id, bookingPinActivity)
    }
    //</editor-fold>

    //<editor-fold desc="RECYCLER">
    private fun initSwipeRefreshLayout() {
        swipeRefreshBookings.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshBookings.setOnRefreshListener { defineYearAndCityName() }
    }

    private fun defineYearAndCityName() {
        // Despite the name, this only sends the current year and city to the view model and sets
        // nothing.
        bookingViewModel.setBookingRequest(year, cityName!!)
    }

    private fun initRecycler() {
        initAdapter()
        recyclerBookings.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerBookings.adapter = adapter
    }

    private fun initBtnTryAgain() =
            btnRetryConnectionInternet.setOnClickListener { defineYearAndCityName() }
    //</editor-fold>

    //<editor-fold desc="VIEW MODELS">
    private fun initBookingsViewModel() {
        // The request goes out before the observer is attached, and the observer is bound to the
        // fragment's lifecycle.
        defineYearAndCityName()
        bookingViewModel.bookings.observe(this, Observer {

            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.SUCCESS -> {
                    // toMutableList makes a new list, so the sort and reverse in showData do not
                    // reorder the list held by the resource.
                    showData(it.data?.toMutableList())
                }

                Status.ERROR_NETWORK -> {
                    stopRefresh()
                    hideLoading()

                    // A network error shows the offline container only when nothing is listed yet;
                    // otherwise the earlier list stays on screen.
                    if (dataOrdered.isEmpty()) {
                        show(containerNotInternet)
                    }
                }

                else -> {
                    gone(containerNotInternet)
                    stopRefresh()
                    hideLoading()
                    showUnknownError()
                }
            }
        })
    }

    private fun stopRefresh() {
        if (swipeRefreshBookings.isRefreshing) {
            swipeRefreshBookings.isRefreshing = false
        }
    }

    /**
     * Holds Int year headers mixed with CoreBookingModel rows, so the adapter must handle both
     * item types.
     */
    private var dataOrdered = mutableListOf<Any>()


    // The first result is skipped; bookings are only shown from the next one on.
    // Each year starts with its year number as a header item.
    private fun showData(data: MutableList<CoreBookingModel>?) {
        if (isFromApi) {

            stopRefresh()
            hideLoading()

            // A new list is built instead of clearing the old one, so the list last given to the
            // adapter is not changed here.
            dataOrdered = mutableListOf()

            var lastYear = -9

            data?.let { list ->

                val orderBy = orderBookings
                // Sorts by CoreBookingModel's own Comparable ordering, then reverses unless the
                // order is ascendant.
                Collections.sort(list)
                if (orderBy != OrderBookings.ASCENDANT) {
                    Collections.reverse(list)
                }
                // A header is added only when the year changes, so grouping depends on the sort
                // keeping each year's bookings together. For example, years A, A, B give [A, b1,
                // b2, B, b3].
                list.forEach { booking ->
                    if (lastYear != booking.year) {
                        lastYear = booking.year
                        dataOrdered.add(lastYear)
                    }
                    dataOrdered.add(booking)
                }

            }

            // With a null or empty result the empty container is shown, but the recycler is not
            // hidden.
            if (dataOrdered.isNotEmpty()) {
                gone(containerNotBookings)
                gone(containerNotInternet)

                show(recyclerBookings)
                adapter.setData(dataOrdered)
            } else {
                gone(containerNotInternet)
                show(containerNotBookings)
            }
        } else {
            // The first call only sets the flag, leaving the loading state from setupLayout on
            // screen.
            isFromApi = true
        }

    }

    private fun initDeleteBookingViewModel() {
        deleteBookingViewModel.result.observe(this, Observer { resource ->
            when (resource.status) {
                // Loading is ignored for deletes; success runs the callback before going back, and
                // any other status shows an error dialog if a context is attached.
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    onDeleteBookingCallback()
                    requireActivity().onBackPressed()
                }
                else -> {
                    context?.let { context ->
                        val dialog = UnknownErrorDialog(context)
                        dialog.setErrorMessage(getString(R.string.remove_booking_error_message))
                        dialog.show()
                    }
                }
            }
        })
    }

    /**
     * Stores the action run after a successful delete, replacing any earlier one.
     */
    fun setCallback(onDeleteBooking: () -> Unit) {
        onDeleteBookingCallback = onDeleteBooking
    }


    //</editor-fold>

    interface OrderBookings {
        /**
         * Only holds the constants that orderBookings is compared against.
         */
        companion object {
            const val ASCENDANT = 0
            const val DESCENDANT = 1
        }
    }

}
