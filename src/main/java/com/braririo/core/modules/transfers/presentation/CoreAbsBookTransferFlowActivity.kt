/*
 * Drives the transfer booking screen. It reads the transfer activity from the intent extras, wires
 * a TransferProgress to this activity and the vehicle view model, then starts the zones load. When
 * the zones arrive, the progress moves to its next step. The vehicle step calls back into
 * addTransferCart, which turns the choices held by the progress into one or two cart requests. A
 * successful cart response logs the add-to-cart event, opens the cart and then runs the subclass's
 * navigateHomeCart.
 */
package com.braririo.core.modules.transfers.presentation

import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.formatApi
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel
import com.braririo.core.modules.transfers.data.api.CoreTransferVehicleModel
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel
import com.braririo.core.modules.transfers.domain.CoreAddTransferCartViewModel
import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferVehiclesBetweenZonesViewModel
import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferZonesViewModel
import com.braririo.kosmo.upperCase
import org.joda.time.DateTime

/**
 * Booking flow of a transfer: origin, destination, passengers, arrival date and time, an optional
 * return pickup, then the vehicle, which adds the transfer to the cart. Subclasses supply the view
 * models and what happens once the cart has the transfer.
 */
abstract class CoreAbsBookTransferFlowActivity : DefaultActivity() {

    companion object {
        /**
         * The intent extra under this key must hold the transfer's LocalActivityModel, which setup
         * casts without a check.
         */
        const val KEY_ACTIVITY = "KEY_ACTIVITY"
    }

    abstract val appVersionCode: Int
    abstract val vehiclesViewModel: CoreGetTransferVehiclesBetweenZonesViewModel
    abstract val getZonesViewModel: CoreGetTransferZonesViewModel

    abstract fun navigateHomeCart()

    private val iconToolbar: ImageView by lazy { findViewById(R.id.iconToolbar) }

    private val addTransferCartViewModel: CoreAddTransferCartViewModel by lazy {
        ViewModelProvider(this).get(CoreAddTransferCartViewModel::class.java)
    }

    /**
     * Holds the choices of the flow; addTransferCart reads the selections from it.
     */
    private val progress = TransferProgress()
    private lateinit var transferActivity: LocalActivityModel

    override fun getActivityLayout(): Int = R.layout.activity_book_transfer_flow

    override fun setup() {
        // Must come first in setup, since the progress wiring and the zones load both read
        // transferActivity.
        transferActivity = getExtra(KEY_ACTIVITY) as LocalActivityModel

        iconToolbar.setOnClickListener {
            if (it is ImageView)
                onBackPressed()
        }

        // Wired before the zones load, because a zones success immediately calls nextStep.
        progress.withActivity(this)
        progress.withVehicleViewModel(vehiclesViewModel)
        progress.withTransferActivity(transferActivity)

        // The cart observer is registered before any vehicle can be chosen.
        initAddTransferCartViewModel()
        initZonesViewModel()
    }

    /**
     * The zones of the city are the origins of the first step; without a city id there is nothing
     * to book.
     */
    private fun initZonesViewModel() {
        getZonesViewModel.zones.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> {
                    setLoading(false)
                    // A success without data still advances, with no origins to pick.
                    progress.startFromList = it.data ?: listOf()
                    progress.nextStep()
                }
                else -> {
                    setLoading(false)
                    showUnknownError(it.message)
                }
            }
        })

        // Without a city id no zones are requested, so nextStep is not reached from this observer.
        val cityId = transferActivity.cityId
        if (cityId != null) {
            getZonesViewModel.setCityId(cityId)
        } else {
            showUnknownError()
        }
    }

    private fun initAddTransferCartViewModel() {
        addTransferCartViewModel.cart.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> {
                    setLoading(false)
                    // Logged before navigating, with the transfer's name and absolute URL.
                    CoreManager.analytics.logAddToCart(
                        Params.AddToCart.Category.TRANSFER,
                        transferActivity.name,
                        transferActivity.activity.urlAbsolute
                    )
                    // Opens the cart first, then lets the subclass decide where this flow goes
                    // next.
                    CoreManager.navigator.navigateToCart(this)
                    navigateHomeCart()
                }
                else -> {
                    setLoading(false)
                    showUnknownError(it.message)
                }
            }
        })
    }

    /**
     * Books the chosen vehicle from the origin to the destination at the arrival date and time;
     * with a return pickup, a second transfer goes back from the destination to the origin.
     */
    internal fun addTransferCart(vehicle: CoreTransferVehicleModel) {
        // Origin, destination, arrival date and arrival time must all be chosen before the vehicle
        // step, or these assertions throw.
        val from = progress.fromSelected!!
        val to = progress.toSelected!!
        val requests = mutableListOf(
            buildRequest(from, to, vehicle, progress.reachDate!!, progress.reachTime!!)
        )

        // sameTransfers is compared with true, so null counts as no return. A return needs both
        // the flag and a pickup.
        if (progress.sameTransfers == true && progress.hasPickup()) {
            // The return leg swaps origin and destination and uses the pickup date and time with
            // the same vehicle.
            requests.add(buildRequest(to, from, vehicle, progress.pickupDate!!, progress.pickupTime!!))
        }

        addTransferCartViewModel.setRequest(requests)
    }

    private fun buildRequest(
        from: CoreTransferZoneModel,
        to: CoreTransferZoneModel,
        vehicle: CoreTransferVehicleModel,
        date: DateTime,
        time: DateTime
    ): CoreAddTransferCartRequestModel {
        return CoreAddTransferCartRequestModel.Builder().apply {
            fromId = from.id
            toId = to.id
            vehicleId = vehicle.id
            // Both legs carry the same passenger count.
            passengers = progress.numPersons
            // Only the date part of date and the time part of time are used, so the two can come
            // from separate pickers.
            dateText = date.toLocalDate().formatApi(CoreDateUtils.YYYY_MM_DD_FORMAT)
            timeText = time.toLocalTime().toString(CoreDateUtils.HH_MM_FORMAT)
            // The current currency code, upper-cased before sending.
            currencyCode = coreCurrencyUtils.getCurrentCurrencyCode().upperCase()
        }.build()
    }
}
