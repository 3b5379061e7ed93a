/*
 * Loads the bookings of a completed cart from the API, turns each raw booking into an activity or
 * transfer model based on its type text, and sends revenue analytics for each one.
 * getDetailsBookingCompleted builds an ApiDbBoundTrackEventResource and fills in its hooks. The
 * API call uses the request's cart token and pin. Both response hooks map bookings through
 * processBookings, and sendTrackEvent passes each mapped booking to sendRevenueEvent. Subclasses
 * supply only buildActivityUrlPartial, whose result becomes one tracking parameter for activity
 * bookings.
 */
package com.braririo.core.modules.bookings.booking_details_completed.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiDbBoundTrackEventResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager
import com.braririo.core.app.data.track_events.TrackParametersModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.booking_completed.data.CoreAbsBookingModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedActivityModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedTransferModel

/**
 * Concrete repositories need to implement only buildActivityUrlPartial; fetching, mapping and
 * tracking are shared.
 */
abstract class CoreAbsDetailsBookingCompletedRepository : CoreBaseRepository() {

    /**
     * Each repository instance creates its own tracker, which is used only in sendRevenueEvent for
     * the subtype-specific revenue calls.
     */
    private val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()

    /**
     * Taken from coreApiApp once, when the repository is constructed.
     */
    internal val api: CoreApiApp = coreApiApp

    fun getDetailsBookingCompleted(request: RequestDetailsBookingCompletedModel): LiveData<CoreResource<List<CoreAbsBookingModel>>> {
        return object : ApiDbBoundTrackEventResource<ParentDetailBookingCompletedModel, List<CoreAbsBookingModel>, List<CoreAbsBookingModel>>(CoreManager.executors) {
            override fun createApiCall(): LiveData<ApiResponse<ParentDetailBookingCompletedModel>> {
                return api.getDetailsBookingCompleted(request.cartToken, request.cartPin)
            }

            /**
             * A null or empty bookings list gives an empty list, so callers never see null. The
             * mapping matches transformResultFromApi, so both hooks produce equal lists for the
             * same response.
             */
            override fun processResponseForDb(model: ParentDetailBookingCompletedModel): List<CoreAbsBookingModel> {
                return model.bookings?.run {
                    if (isNotEmpty())
                        processBookings(this)
                    else listOf()
                } ?: listOf()
            }

            override fun saveCallResponse(model: List<CoreAbsBookingModel>) {

            }

            /**
             * A null model sends nothing. Otherwise each booking gets its own revenue events, all
             * tagged with the same cart token.
             */
            override fun sendTrackEvent(model: List<CoreAbsBookingModel>?) {
               model?.forEach {
                   sendRevenueEvent(it, request.cartToken)
               }
            }

            override fun transformResultFromApi(model: ParentDetailBookingCompletedModel): List<CoreAbsBookingModel> {
                return model.bookings?.run {
                    if (isNotEmpty())
                        processBookings(this)
                    else listOf()
                } ?: listOf()
            }

        }.asLiveData()
    }

    /**
     * Keeps response order and silently drops entries whose type is neither activity nor transfer.
     * For example, types "Activity", "hotel" and "TRANSFER" give two models: an activity model,
     * then a transfer model.
     */
    private fun processBookings(bookingsResponse: List<DetailBookingCompletedModel>): List<CoreAbsBookingModel>{
        val list = ArrayList<CoreAbsBookingModel>()

        bookingsResponse.forEach { detail ->
            if (isBookingActivity(detail.bookingType))
            {
                list.add(buildBookingActivity(detail))
            }else if (isBookingTransfer(detail.bookingType)){
                list.add(buildBookingTransfer(detail))
            }
        }

        // Returns a read-only copy, so the mutable builder list never leaves this method.
        return list.toList()
    }

    /**
     * Copies fields in the constructor's positional order, so a change to the activity model's
     * parameters must be mirrored here argument by argument.
     */
    private fun buildBookingActivity(detail: DetailBookingCompletedModel): CoreBookingCompletedActivityModel{
       return CoreBookingCompletedActivityModel(
           detail.activityType,
           detail.activityLanguage,
           detail.actUrl,
           detail.cityId,
           detail.cityName,
           detail.cityUrl,
           detail.currency,
           detail.currencySymbol,
           detail.date,
           detail.deposit,
           detail.depositAmount,
           detail.depositCurrency,
           detail.depositCurrencySymbol,
           detail.customerEmail,
           detail.earningEuros,
           detail.id,
           detail.isAgencyBooking,
           detail.language,
           detail.latitude,
           detail.longitude,
           detail.urlImg,
           detail.meetingPoint,
           detail.pin,
           detail.requestInvoiceBraririo,
           detail.requestInvoiceProvider,
           detail.targetBraririo,
           detail.time,
           detail.name,
           detail.totalPaxes,
           detail.totalPrice,
           detail.totalPriceInDisplayCurrency
       )
    }

    /**
     * The nullable drop-off zone, pick-up zone and journey text become empty strings; every other
     * field is passed through unchanged and by position.
     */
    private fun buildBookingTransfer(detail: DetailBookingCompletedModel): CoreBookingCompletedTransferModel{
        return CoreBookingCompletedTransferModel(
            detail.cityId,
            detail.cityName,
            detail.cityUrl,
            detail.currency,
            detail.currencySymbol,
            detail.date,
            detail.depositAmount,
            detail.dropOffZoneNameTranslate?:"",
            detail.customerEmail,
            detail.earningEuros,
            detail.id,
            detail.isAgencyBooking,
            detail.paidAmount,
            detail.paidCurrency,
            detail.paidCurrencySymbol,
            detail.pickUpZoneNameTranslate?:"",
            detail.pin,
            detail.randomPin,
            detail.requestInvoiceBraririo,
            detail.requestInvoiceProvider,
            detail.targetBraririo,
            detail.time,
            detail.totalPaxes,
            detail.totalPrice,
            detail.totalPriceInDisplayCurrency,
            detail.journeyText?:"",
            detail.vehicle
        )
    }


    private fun isBookingActivity(bookingTypeText: String?): Boolean {
        // Kotlin's String?.equals with ignoreCase returns false for a null receiver here, so a
        // missing type matches neither kind and the booking is dropped.
        return bookingTypeText.equals("activity",true)
    }

    private fun isBookingTransfer(bookingTypeText: String?): Boolean {
        return bookingTypeText.equals("transfer",true)
    }

    /**
     * logPurchase runs for every booking, even one of another subtype. After that, at most one
     * tracker call follows. Both tracker calls send orderId (the cart token), bookingId, cityId
     * and bookingType; only activities also send actUrlTotal.
     */
    fun sendRevenueEvent(it: CoreAbsBookingModel, cartToken: String) {
        CoreManager.analytics.logPurchase(it.earningEuros, it.currencyCode, Params.BeginCheckout.ContentType.CHECKOUT_CART, cartToken)

        if (it is CoreBookingCompletedActivityModel){
            trackerEvent.sendActivityRevenueCompletedPurchase(cartToken, it.earningEuros,
                listOf(TrackParametersModel("orderId",cartToken), TrackParametersModel("bookingId",it.id.toString()),
                    TrackParametersModel("cityId", it.cityId.toString()),
                TrackParametersModel("actUrlTotal", buildActivityUrlPartial(it)),
                    TrackParametersModel("bookingType","activity")
                ))
        }else if (it is CoreBookingCompletedTransferModel){
            trackerEvent.sendTransferRevenueCompletedPurchase(cartToken, it.earningEuros,
                    listOf(TrackParametersModel("orderId",cartToken), TrackParametersModel("bookingId",it.id.toString()),
                            TrackParametersModel("cityId", it.cityId.toString()),
                            TrackParametersModel("bookingType","transfer")
                    ))
        }
    }

    /**
     * The string returned here is sent as the actUrlTotal tracking parameter for each completed
     * activity booking.
     */
    abstract fun buildActivityUrlPartial(it: CoreBookingCompletedActivityModel):String
}
