/*
 * Lets the user pick a product type and how many people of each ticket type to book for one
 * activity date and time, then adds that choice to the cart. On setup it reads the activity and
 * schedule from the intent and requests prices. When prices arrive it builds either per-ticket
 * rows with plus and minus buttons (individual mode) or a single group-size spinner (group mode).
 * The tap handlers mutate the row objects in passengersPriceType in place, keep totalPeople in
 * step and recompute which buttons are enabled. Continue validates the choice and sends it to the
 * cart view model.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.presentation

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.AddToCartSuccessDialogFragment
import com.braririo.core.app.presentation.spinners.SpinnerHintView
import com.braririo.core.modules.availability_activity.domain.GetAvailabilityViewModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingGroupType
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPassengerPriceTypeModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.ProductTypeModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.domain.BookingPricesViewModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.adapters.BookingPricesAdapter
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.models.BookingPassengerPriceTypeAdapterModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.braririo.core.modules.cart.domain.CoreAddItemCartViewModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.string
import com.google.android.material.button.MaterialButton

@JvmName("total")
fun List<Int>.total() = sum()

@JvmName("total2")
fun List<Double>.total() = sum()

class BookingProcessPassengerTypeActivity : DefaultActivity() {

    companion object {

        private const val KEY_ACTIVITY = "KEY_ACTIVITY"
        private const val KEY_BOOKING_SCHEDULE = "KEY_BOOKING_SCHEDULE"
        /**
         * Public so the screen that started this one can read the result flag, which is set when
         * the user finishes from the success dialog.
         */
        const val KEY_FINISH_BOOKING = "KEY_FINISH_BOOKING"
        /**
         * ADD and SUBTRACT are the step passed to handlePassengers. Any other value changes no
         * counts but still recomputes the flags.
         */
        private const val ADD = 1
        private const val SUBTRACT = -1

        /**
         * Builds the intent that starts this screen. obtainExtras reads both extras back with hard
         * casts, so every caller must pass both.
         */
        fun getCallingIntent(
            context: Context,
            activity: CoreBraririoActivityModel,
            bookingSchedule: CoreBookingScheduleModel
        ): Intent {
            val intent = Intent(context, BookingProcessPassengerTypeActivity::class.java)
            intent.putExtra(KEY_ACTIVITY, activity)
            intent.putExtra(KEY_BOOKING_SCHEDULE, bookingSchedule)

            return intent
        }
    }

    private lateinit var activity: CoreBraririoActivityModel
    private lateinit var bookingSchedule: CoreBookingScheduleModel
    private lateinit var adapter: BookingPricesAdapter
    // Null until prices arrive. In individual mode it holds one row per ticket type of the
    // selected product type; in group mode it holds one row for the chosen group size. The adapter
    // shows these same row objects.
    private var passengersPriceType: MutableList<BookingPassengerPriceTypeAdapterModel>? = null
    private val iconToolbar: ImageView by lazy { findViewById(R.id.iconToolbar) }
    private val tvToolbarTitle: TextView by lazy { findViewById(R.id.tvToolbarTitle) }
    private val containerLoading: FrameLayout by lazy { findViewById(R.id.containerLoading) }
    // Inside also, this is the activity, so each view model that is a KosmoViewModel gets a lambda
    // returning this screen.
    private val bookingPricesViewModel: BookingPricesViewModel by lazy {
        ViewModelProvider(this).get(BookingPricesViewModel::class.java)
            .also { (it as? KosmoViewModel)?.setActivity { this } }
    }
    private val getAvailabilityViewModel: GetAvailabilityViewModel by lazy {
        ViewModelProvider(this).get(GetAvailabilityViewModel::class.java)
            .also { (it as? KosmoViewModel)?.setActivity { this } }
    }
    private val addItemCartViewModel: CoreAddItemCartViewModel by lazy {
        ViewModelProvider(this).get(CoreAddItemCartViewModel::class.java)
            .also { (it as? KosmoViewModel)?.setActivity { this } }
    }
    private val recyclerTypePassengerPrices: RecyclerView by lazy { findViewById(R.id.recyclerTypePassengerPrices) }
    private val btnContinue: MaterialButton by lazy { findViewById(R.id.btnContinue) }

    //Spinners
    private val containerTypeActivity: LinearLayout by lazy { findViewById(R.id.containerTypeActivity) }
    private val spinnerTypeActivity: SpinnerHintView by lazy { findViewById(R.id.spinnerTypeActivity) }
    private val containerPricesGroup: LinearLayout by lazy { findViewById(R.id.containerPricesGroup) }
    private val spinnerPricesGroup: SpinnerHintView by lazy { findViewById(R.id.spinnerPricesGroup) }

    //Total price
    private val containerTotalPrice: LinearLayout by lazy { findViewById(R.id.containerTotalPrice) }
    private val tvTotalPrice: TextView by lazy { findViewById(R.id.tvTotalPrice) }

    // Set by showData before any row or spinner exists. The tap handlers read its maxPeople, so
    // they rely on showData having run.
    private lateinit var bookingPrices: BookingPricesModel
    // With two or more product types this stays null until the user picks one; with a single type
    // showTypeActivity sets it directly. Continue refuses to go on while it is null.
    private var rateProductTypeSelected: ProductTypeModel? = null
    // Ticket types of the current product type; the group spinner maps its positions back into
    // this list.
    private lateinit var ticketTypes: List<BookingPassengerPriceTypeModel>
    /**
     * Running sum of people across all rows, kept in step with each add and subtract; it is reset
     * only when the rows are rebuilt for a product type with other ticket types.
     */
    private var totalPeople = 0

    override fun getActivityLayout(): Int {
        return R.layout.activity_booking_process_passenger_type
    }

    // obtainExtras must run first, because the toolbar and the price request read the lateinit
    // activity and bookingSchedule. The price request is posted, so its results arrive after setup
    // returns, when the adapter already exists.
    override fun setup() {
        obtainExtras()
        initToolbar()
        initBookingPricesViewModel()
        initAddItemCartViewModel()
        initRecycler()
        initButtonContinue()
    }

    private fun initToolbar() {
        // Title is the capitalized formatted schedule date, a comma, and the time text of the
        // first time slot.
        tvToolbarTitle.text =
            "${CoreManager.dateUtils.formatDateFromText(bookingSchedule.date.toString()).capitalize()}, ${bookingSchedule.times.first().getTimeText()}"
        iconToolbar.setOnClickListener {
            if (it is ImageView)
                onBackPressed()
        }
    }

    private fun obtainExtras() {
        // The as casts throw if an extra comes back null or as another type.
        activity = getExtra(KEY_ACTIVITY) as CoreBraririoActivityModel
        bookingSchedule = getExtra(KEY_BOOKING_SCHEDULE) as CoreBookingScheduleModel
    }

    private fun initRecycler() {
        initAdapter()
        recyclerTypePassengerPrices.layoutManager = LinearLayoutManager(this)
        recyclerTypePassengerPrices.adapter = adapter

    }

    private fun initAdapter() {
        adapter = BookingPricesAdapter(
            context = this,
            onClickMinus = this::onClickMinus,
            onClickPlus = this::onClickPlus
        )
    }

    private fun initButtonContinue() {
        btnContinue.setOnClickListener {
            if (it is MaterialButton) {
                // Loading shows at once. Every refusal below hides it again, while the cart path
                // leaves hiding it to the cart observer.
                showLoading()
                if (rateProductTypeSelected == null) {
                    hideLoading()
                    Toast.makeText(
                        this,
                        string(R.string.type_of_activity),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Order matters. Any people in a canBookAlone row adds to the cart. Otherwise
                    // any people at all (for example 0 adults and 2 children, total 2) gets the
                    // without-adult message. Zero people asks for a count.
                    when {
                        hasAdults() -> addItemToCart()
                        (passengersPriceType?.map { it.people }?.total() ?: 0) > 0 -> {
                            hideLoading()
                            Toast.makeText(
                                this,
                                string(R.string.book_without_adult),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else -> {
                            hideLoading()
                            Toast.makeText(
                                this,
                                string(R.string.select_the_number_of_people),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    // Sums people over canBookAlone rows only; a null list counts as 0. For example, adult 1 and
    // child 3 gives 1, so the result is true.
    private fun hasAdults(): Boolean {
        return (passengersPriceType?.filter { it.canBookAlone }
            ?.map { it.people }?.total() ?: 0) > 0
    }

    // The !! operators hold here: Continue only calls this after it has checked that
    // rateProductTypeSelected is set and hasAdults has found a non-null list. toMutableList sends
    // a new list, but it holds the same row objects that are still on screen.
    private fun addItemToCart() {
        addItemCartViewModel.setRequest(
            activity = activity,
            rateProductTypeSelected = rateProductTypeSelected!!,
            bookingSchedule = bookingSchedule,
            passengersPriceType = passengersPriceType!!.toMutableList()
        )
    }

    private fun onClickMinus(passengerPriceType: BookingPassengerPriceTypeAdapterModel, pos: Int) {
        handlePassengers(passengerPriceType, pos, SUBTRACT)
    }

    private fun onClickPlus(passengerPriceType: BookingPassengerPriceTypeAdapterModel, pos: Int) {
        handlePassengers(passengerPriceType, pos, ADD)
    }

    // Moves the tapped row's count and the running total by one, then sets that row's flags. Minus
    // is enabled while its count is above 0. Plus is enabled while the total stays below both the
    // schedule's maxPeopleAvailable and the prices' maxPeople. Example: limits 4 and 10 with a
    // total of 3; a plus tap makes 4, 4 < 4 fails, canAdd turns false and checkPassengers disables
    // every plus button.
    private fun handlePassengers(
        passengerPriceType: BookingPassengerPriceTypeAdapterModel,
        pos: Int,
        action: Int
    ) {
        when (action) {
            ADD -> {
                passengerPriceType.people += 1
                totalPeople += 1
            }
            SUBTRACT -> {
                passengerPriceType.people -= 1
                totalPeople -= 1
            }
        }

        if (passengerPriceType.people > 0)
            passengerPriceType.canSubtract = true
        else
            passengerPriceType.canSubtract = false

        if (totalPeople < bookingSchedule.maxPeopleAvailable && totalPeople < bookingPrices.maxPeople)
            passengerPriceType.canAdd = true
        else
            passengerPriceType.canAdd = false

        checkPassengers(passengerPriceType, pos)

    }

    // Puts the row back at its index and decides the plus buttons for all rows. If this row may
    // still add and some adult row has people, every row may add. If no adult row has people, rows
    // that cannot book alone are blocked while adult rows keep their flags. If this row may not
    // add, the cap is reached and all plus buttons go off. The total price is refreshed in every
    // case.
    private fun checkPassengers(passengerPriceType: BookingPassengerPriceTypeAdapterModel, pos: Int) {
        passengersPriceType?.let { passengers ->
            passengers[pos] = passengerPriceType
            val totalAdults = passengers.filter { it.canBookAlone }.map { it.people }.total()

            if (passengerPriceType.canAdd) {
                if (totalAdults > 0) {
                    for (p in passengers) p.canAdd = true
                    adapter.setData(passengers)
                } else {
                    val noAdults = passengers.filter { !it.canBookAlone }
                    for (p in noAdults) p.canAdd = false
                    adapter.setData(passengers)
                }
            } else {
                disabledAllCanAdd()
            }
        }
        showTotalPrice()

    }

    // Only flips flags and calls notifyDataSetChanged without setData. The redraw still shows them
    // because the adapter's list holds these same row objects.
    private fun disabledAllCanAdd() {
        passengersPriceType?.let {
            for (p in it)
                p.canAdd = false
        }
        adapter.notifyDataSetChanged()
    }

    private fun initBookingPricesViewModel() {
        // Any status other than LOADING or SUCCESS just hides loading, and a success without data
        // builds nothing. In both cases no rows or spinners appear.
        bookingPricesViewModel.bookingPrices.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.let { data -> showData(data) }
                }
                else -> hideLoading()
            }
        })

        // The currency comes from the user's stored choice instead of the EUR default of
        // setRequest.
        bookingPricesViewModel.setRequest(
            activityId = activity.id,
            bookingSchedule = bookingSchedule,
            currencyCode = CoreManager.sharedPreferences.currencyCodeSelectedByUser
        )
    }

    private fun initAddItemCartViewModel() {
        // On success the add-to-cart event is logged only when the activity has a name, then the
        // success dialog opens; other statuses just hide loading.
        addItemCartViewModel.cart.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    activity.name?.let { name ->
                        CoreManager.analytics.logAddToCart(
                            itemCategory = Params.AddToCart.Category.ACTIVITY,
                            itemName = name, url = activity.urlAbsolute
                        )
                    }

                    hideLoading()
                    showDialogAddCartSuccess()
                }
                else -> hideLoading()
            }
        })
    }

    private fun showDialogAddCartSuccess() {
        // The first action goes to home. The second returns RESULT_OK with KEY_FINISH_BOOKING set
        // to true and closes this screen.
        val dialogSuccess = AddToCartSuccessDialogFragment(
            this,
            {
                CoreManager.navigator.navigateToHome(this)
            },
            {
                val resultIntent = Intent()
                resultIntent.putExtra(KEY_FINISH_BOOKING, true)
                setResult(RESULT_OK, resultIntent)
                finish()
            })
        dialogSuccess.show()
    }

    private fun showData(data: BookingPricesModel) {
        // Stored first because showTypePassengers reads bookingPrices, after showTypeActivity may
        // have preselected the product type it filters by.
        bookingPrices = data
        showTypeActivity(data.productTypes)
        showTypePassengers()
    }

    private fun showTypeActivity(productTypes: List<ProductTypeModel>) {
        // With two or more types the spinner is shown with nothing selected. Otherwise the first
        // type is preselected and the spinner hidden.
        if (productTypes.isNotEmpty() && productTypes.size >= 2) {
            containerTypeActivity.visibility = View.VISIBLE
            spinnerTypeActivity.setDropdownList(productTypes.map { it.text })
            spinnerTypeActivity.setOnItemSelectedListener(object :
                SpinnerHintView.OnItemSelectedListener {
                override fun onItemSelected(
                    isNothingSelected: Boolean,
                    spinnerView: View?,
                    position: Int,
                    item: String?
                ) {
                    if (isNothingSelected) {
                        return
                    }
                    // The list is indexed at position - 1, so position 1 picks the first product
                    // type. The choice then rebuilds or updates the passenger rows.
                    refreshPrices(productTypes[position - 1])
                }
            })
        } else {
            rateProductTypeSelected = productTypes[0]
            containerTypeActivity.visibility = View.GONE
        }

    }

    private fun refreshPrices(productType: ProductTypeModel) {
        rateProductTypeSelected = productType
        showTypePassengers()
    }

    // Filters ticket types by the selected product type, falling back to the first one while
    // nothing is selected. It then shows rows or the group spinner depending on individualOrGroup;
    // any other value shows neither. The total price is refreshed at the end either way.
    private fun showTypePassengers() {
        val passengersPricesTypes = bookingPrices.passengersPricesTypes
        ticketTypes =
            passengersPricesTypes.filter {
                it.productTypeId ==
                        (rateProductTypeSelected ?: bookingPrices.productTypes.first()).id
            }

        if (bookingPrices.individualOrGroup == BookingGroupType.INDIVIDUAL.value) {
            recyclerTypePassengerPrices.visibility = View.VISIBLE

            if (ticketTypes.isNotEmpty()) {
                recyclerTypePassengerPrices.visibility = View.VISIBLE
                // The passenger rows are rebuilt when the ticket types differ; when the product type
                // changes to the same ticket types, the else branch below updates price, label and
                // canBookAlone in place and keeps each row's people count, matching rows by ticketTypeId.
                if (passengersPriceType == null || passengersPriceType!!.isEmpty() ||
                    passengersPriceType!!.map { it.ticketTypeId }.toSet() != ticketTypes.map { it.ticketTypeId }.toSet()
                ) {
                    // New rows start at 0 people, with plus enabled only where the type can book
                    // alone and minus disabled. totalPeople restarts at 0 so it matches them.
                    passengersPriceType = mutableListOf()
                    totalPeople = 0
                    for (p in ticketTypes) {
                        passengersPriceType!!.add(
                            BookingPassengerPriceTypeAdapterModel(
                                ticketTypeId = p.ticketTypeId,
                                productTypeId = p.productTypeId,
                                label = p.label,
                                price = p.price,
                                offerPrice = p.offerPrice,
                                people = 0,
                                canBookAlone = p.canBookAlone,
                                canAdd = p.canBookAlone,
                                canSubtract = false
                            )
                        )
                    }
                } else {
                    // Every stored row with a matching ticketTypeId is updated, and its people,
                    // canAdd and canSubtract stay as they were.
                    for (p in ticketTypes) {
                        val selectedTicketType =
                            passengersPriceType?.filter { p.ticketTypeId == it.ticketTypeId }
                        selectedTicketType?.let {
                            it.forEach { s ->
                                s.ticketTypeId = p.ticketTypeId
                                s.productTypeId = p.productTypeId
                                s.label = p.label
                                s.price = p.price
                                s.offerPrice = p.offerPrice
                                s.canBookAlone = p.canBookAlone
                            }
                        }
                    }
                }

                // The adapter receives the same row objects that the tap handlers later mutate.
                adapter.setData(passengersPriceType ?: listOf())
            } else {
                recyclerTypePassengerPrices.visibility = View.GONE
            }

        } else if (bookingPrices.individualOrGroup == BookingGroupType.GROUP.value) {
            // Group mode books one ticket type as a whole group, and the recycler rows are not
            // used.
            containerPricesGroup.visibility = View.VISIBLE
            spinnerPricesGroup.visibility = View.VISIBLE
            spinnerPricesGroup.setHintText(getString(R.string.group_size))
            spinnerPricesGroup.setDropdownList(ticketTypes.map { it.label })
            spinnerPricesGroup.setOnItemSelectedListener(object :
                SpinnerHintView.OnItemSelectedListener {
                override fun onItemSelected(
                    isNothingSelected: Boolean,
                    spinnerView: View?,
                    position: Int,
                    item: String?
                ) {
                    if (isNothingSelected)
                        return

                    // Position 1 maps to ticketTypes[0]. Each choice replaces the rows with a
                    // single row of 1 person with both buttons off, so hasAdults depends on that
                    // ticket type's canBookAlone.
                    passengersPriceType = mutableListOf(
                        BookingPassengerPriceTypeAdapterModel(
                            ticketTypeId = ticketTypes[position - 1].ticketTypeId,
                            productTypeId = ticketTypes[position - 1].productTypeId,
                            label = ticketTypes[position - 1].label,
                            price = ticketTypes[position - 1].price,
                            offerPrice = ticketTypes[position - 1].offerPrice,
                            people = 1,
                            canBookAlone = ticketTypes[position - 1].canBookAlone,
                            canAdd = false,
                            canSubtract = false
                        )
                    )
                    showTotalPrice()
                }
            })
        }
        showTotalPrice()
    }

    // Sums totalPrice over the current rows, giving 0.0 when there are none, and formats it with
    // the current currency symbol. The first call makes the container visible.
    private fun showTotalPrice() {
        val total = passengersPriceType?.map {
            it.totalPrice
        }?.total() ?: 0.0
        containerTotalPrice.visibility = View.VISIBLE
        tvTotalPrice.text =
            CoreManager.priceUtils.formatPriceWithCurrencySymbol(
                price = total,
                currencySymbol = coreCurrencyUtils.getCurrentCurrencySymbol()
            )
    }

    private fun showLoading() {
        containerLoading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        containerLoading.visibility = View.GONE
    }

}
