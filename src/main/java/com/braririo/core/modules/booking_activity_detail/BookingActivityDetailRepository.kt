/*
 * Serves a booking activity's details and sends modify and cancel requests. Each call is wrapped
 * in an anonymous bound-resource subclass, and the caller observes its asLiveData() result as a
 * CoreResource. getBookingActivityDetail uses both the Room DAO and the API, while
 * getBookingActivityDetailOnlyApi, modify and cancel use only the API. Detail rows are looked up
 * by activity id and pin, so the request's pin is copied onto every detail model that is stored or
 * returned.
 */
package com.braririo.core.modules.booking_activity_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.data.bound_resources.DbApiBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.booking_activity_detail.data.db.BookingActivityDetailDao
import com.braririo.core.modules.booking_activity_detail.data.model.BookingDetailRequestModel
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingActivityResponseModel
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingRequestModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ChangesBookingRequestModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ModifyBookingActivityResponseModel

import io.reactivex.Completable

class BookingActivityDetailRepository : CoreBaseRepository() {

    /**
     * API client for CoreApiApp at the configured apiUrl, obtained from the app-wide manager when
     * the repository is constructed.
     */
    private val api: CoreApiApp = CoreManager.apiManager.getInstance(CoreApiApp::class.java, CoreManager.urlUtils.apiUrl)
    private val dao: BookingActivityDetailDao = coreDatabase.bookingActivityDetailDao

    /**
     * Combines the cached row and a network fetch; the overrides below decide when to fetch, how
     * to read the cache and what to save.
     */
    fun getBookingActivityDetail(request: BookingDetailRequestModel): LiveData<CoreResource<CoreBookingActivityDetailModel>> {
        return object: DbApiBoundResource<CoreBookingActivityDetailModel, CoreBookingActivityDetailModel, CoreBookingActivityDetailModel>(CoreManager.executors) {

            override fun saveCallResponse(model: CoreBookingActivityDetailModel) {
                // The pin is written into the stored row so that loadFromDb, which filters on both
                // id and pin, finds it again: a request with id 12 and pin 34 saves a row with pin
                // 34 and reads it back through getBookingActivityDetail(12, 34).
                dao.insert(model.copy(pin = request.pin.toLong()))
            }

            /**
             * Returns true for any cached value, null included, so a network fetch is requested
             * every time this resource runs.
             */
            override fun shouldFetch(model: CoreBookingActivityDetailModel?): Boolean = true

            /**
             * If the DAO gave back null, an empty MutableLiveData that never emits stands in for
             * the cache.
             */
            override fun loadFromDb(): LiveData<CoreBookingActivityDetailModel> = dao.getBookingActivityDetail(request.id.toLong(), request.pin.toLong())
                    ?: MutableLiveData()

            override fun createApiCall(): LiveData<ApiResponse<CoreBookingActivityDetailModel>> = api.getBookingActivityDetail(request.id, request.pin)

            /**
             * API results get the same pin stamping as saved rows, so data from either path
             * carries the requested pin.
             */
            override fun transformResultFromApi(model: CoreBookingActivityDetailModel): CoreBookingActivityDetailModel = model.copy(pin = request.pin.toLong())

            override fun transformResultFromDb(model: CoreBookingActivityDetailModel): CoreBookingActivityDetailModel = model

            override fun processResponseForDb(model: CoreBookingActivityDetailModel): CoreBookingActivityDetailModel = model.copy(pin = request.pin.toLong())
        }.asLiveData()
    }

    /**
     * Makes the same API call without touching the database, so nothing is cached and no stored
     * value is shown first.
     */
    fun getBookingActivityDetailOnlyApi(request: BookingDetailRequestModel): LiveData<CoreResource<CoreBookingActivityDetailModel>> {
        return object : ApiBoundResource<CoreBookingActivityDetailModel, CoreBookingActivityDetailModel>(CoreManager.executors) {
            override fun createApiCall(): LiveData<ApiResponse<CoreBookingActivityDetailModel>> {
                return api.getBookingActivityDetail(request.id, request.pin)
            }

            override fun transformResultFromApi(model: CoreBookingActivityDetailModel): CoreBookingActivityDetailModel {
                return model.copy(pin = request.pin.toLong())
            }
        }.asLiveData()
    }

    /**
     * Deferred: the table is cleared only when the Completable is subscribed, on the subscriber's
     * scheduler, and an exception from the DAO reaches onError.
     */
    fun deleteAll(): Completable = Completable.fromRunnable { dao.deleteAll() }


    /**
     * Sends the whole change request and passes the response through unchanged; no cached detail
     * row is updated here.
     */
    fun modify(request: ChangesBookingRequestModel): LiveData<CoreResource<ModifyBookingActivityResponseModel>> {
        return object : ApiBoundResource<ModifyBookingActivityResponseModel, ModifyBookingActivityResponseModel>(CoreManager.executors) {
            override fun createApiCall(): LiveData<ApiResponse<ModifyBookingActivityResponseModel>> {
                return api.modifyBookingActivity(request)
            }

            override fun transformResultFromApi(model: ModifyBookingActivityResponseModel): ModifyBookingActivityResponseModel {
                return model
            }
        }.asLiveData()
    }

    fun cancel(request: CancelBookingRequestModel): LiveData<CoreResource<CancelBookingActivityResponseModel>> {
        return object : ApiBoundResource<CancelBookingActivityResponseModel, CancelBookingActivityResponseModel>(CoreManager.executors) {
            override fun createApiCall(): LiveData<ApiResponse<CancelBookingActivityResponseModel>> {
                // Only the id and pin of the cancel request are sent.
                return api.cancelBookingActivity(request.id, request.pin)
            }

            override fun transformResultFromApi(model: CancelBookingActivityResponseModel): CancelBookingActivityResponseModel {
                return model
            }
        }.asLiveData()
    }

}
