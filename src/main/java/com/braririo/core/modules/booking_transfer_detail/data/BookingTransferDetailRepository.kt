/*
 * Fetches a transfer booking's detail through a resource bound to both the database and the API,
 * and exposes it as live data of resources. The stored row is looked up by the request's id and
 * pin, and the API is called with the id and the transfer random pin. API results are copied with
 * the request's pin and transfer random pin before they are saved or returned. deleteAll wraps the
 * DAO delete in a Completable.
 */
package com.braririo.core.modules.booking_transfer_detail.data

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.DbApiBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.booking_activity_detail.data.model.BookingDetailRequestModel

import io.reactivex.Completable

class BookingTransferDetailRepository : CoreBaseRepository() {

    private val api: CoreApiApp = coreApiApp
    private val dao: BookingTransferDetailDao = coreDatabase.bookingTransferDetailDao

    fun getBookingTransferDetail(request: BookingDetailRequestModel): LiveData<CoreResource<BookingTransferDetailModel>> {
        return object : DbApiBoundResource<BookingTransferDetailModel, BookingTransferDetailModel, BookingTransferDetailModel>(CoreManager.executors) {

            /**
             * Returns true whether a row is stored or storedData is null, so the API call is
             * requested on every load.
             */
            override fun shouldFetch(storedData: BookingTransferDetailModel?): Boolean {
                return true
            }

            /**
             * The DAO compares its first argument with the pin column and its second with the
             * random_pin column.
             */
            override fun loadFromDb(): LiveData<BookingTransferDetailModel> {
                // Passes id and pin, in that order, to the DAO lookup that matches them against
                // the id and pin columns of the saved row.
                return dao.getBookingTransferDetail(request.id.toLong(), request.pin.toLong())
            }

            override fun createApiCall(): LiveData<ApiResponse<BookingTransferDetailModel>> =
                api.getBookingTransferDetail(request.id.toLong(), request.transferRandomPin.toLong())

            override fun saveCallResponse(item: BookingTransferDetailModel) {
                dao.insert(item.copy(request.pin.toLong(), request.transferRandomPin.toLong()))
            }

            override fun processResponseForDb(model: BookingTransferDetailModel): BookingTransferDetailModel {
                return model.copy(request.pin.toLong(), request.transferRandomPin.toLong())
            }

            override fun transformResultFromDb(db: BookingTransferDetailModel): BookingTransferDetailModel {
                return db
            }

            override fun transformResultFromApi(api: BookingTransferDetailModel): BookingTransferDetailModel {
                return api.copy(request.pin.toLong(), request.transferRandomPin.toLong())
            }
        }.asLiveData()
    }

    fun deleteAll(): Completable {
        // Nothing is deleted until the Completable is subscribed. The DAO call then runs on
        // whichever scheduler the subscriber uses.
        return Completable.fromRunnable {
            dao.deleteAll()
        }
    }
}
