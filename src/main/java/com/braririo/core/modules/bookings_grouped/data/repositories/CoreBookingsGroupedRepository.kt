/*
 * Builds LiveData streams of pending and past grouped bookings by pairing the local Room tables
 * with an authenticated API call, and can clear both tables. Each getter creates an anonymous
 * DbApiBoundWitchCacheResource. Its hooks read the current UTC year's rows from the DAO and load
 * the stored user as cache data. They build the request from that user's email and token plus the
 * current language, unwrap the response's results list for insertion, and wrap stored rows back
 * into the response type. Both getters share the two DAOs taken once at construction.
 */
package com.braririo.core.modules.bookings_grouped.data.repositories

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.DbApiBoundWitchCacheResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.CoreCollectionResponseGroupedPendingBooking
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel
import com.braririo.core.modules.bookings.old_data.models.CoreCollectionResponseGroupedPastBooking
import com.braririo.core.modules.bookings_grouped.data.db.CoreBookingGroupedDao
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreUserModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

public class CoreBookingsGroupedRepository : CoreBaseRepository() {
    private val bookingGroupedDao : CoreBookingGroupedDao
    private val userDao : CoreUserDao

    /**
     * Both DAOs are taken from coreDatabase once, when the repository is built, and every resource
     * created below reuses them.
     */
    init {
        bookingGroupedDao = coreDatabase.bookingGroupedDao
        userDao = coreDatabase.userDao
    }

    fun getBookingGroupedPending() : LiveData<CoreResource<CoreCollectionResponseGroupedPendingBooking>> {
        return object : DbApiBoundWitchCacheResource<List<CoreBookingGroupedPendingModel>, CoreUserModel, CoreCollectionResponseGroupedPendingBooking, CoreCollectionResponseGroupedPendingBooking>(CoreManager.executors) {
            override fun loadFromDb(): LiveData<List<CoreBookingGroupedPendingModel>> {
                // The year is taken in UTC, not the device zone. For example, 23:30 on 31 December
                // at UTC-2 is already 01:30 UTC on 1 January, so the new year's rows are queried.
                var today = DateTime.now().withZone(DateTimeZone.UTC).withMillisOfDay(0)
                var yearNow = today.year
                return bookingGroupedDao.getBookingsGroupedPending(yearNow)
            }

            /**
             * Wraps stored rows in a fresh response object, so cached and network results reach
             * observers as the same type; an empty table gives an empty results list.
             */
            override fun transformResultFromDb(model: List<CoreBookingGroupedPendingModel>): CoreCollectionResponseGroupedPendingBooking {
                var modelApi = CoreCollectionResponseGroupedPendingBooking();
                modelApi.results = model.toMutableList()
                return modelApi
            }

            /**
             * The stored user is the cache input that createApiCall receives. Its email and token
             * authenticate the request.
             */
            override fun getCacheData(): LiveData<CoreUserModel> {
                return userDao.getUser()
            }

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CoreCollectionResponseGroupedPendingBooking>> {
                var request = CoreAuthRequest(cacheData.email, cacheData.token)
                return coreApiApp.getBookingsGroupedPending(coreLanguageUtils.getCurrentLanguage(), request)
            }

            /**
             * Only the results list is passed on to saveCallResponse; no other field of the
             * response is stored.
             */
            override fun processResponseForDb(model: CoreCollectionResponseGroupedPendingBooking): List<CoreBookingGroupedPendingModel> {
                return model.results
            }

            override fun saveCallResponse(model: List<CoreBookingGroupedPendingModel>) {
                Timber.tag("qqq").e("Current thread ${Thread.currentThread().id} saveCallResponse list size ${model.size}")
                // Inserts use REPLACE, so rows with existing keys are overwritten. Rows the API no
                // longer returns stay in the table until deleteAll runs.
                bookingGroupedDao.insertBookingGroupedPending(model.toList())
            }

            /**
             * Returning true makes the fetch decision ignore the stored rows, whether they are
             * null, empty or full.
             */
            override fun shouldFetch(model: List<CoreBookingGroupedPendingModel>?): Boolean {
                return true
            }

            /**
             * The API response is passed through unchanged, because it already has the type
             * exposed to observers.
             */
            override fun transformResultFromApi(model: CoreCollectionResponseGroupedPendingBooking): CoreCollectionResponseGroupedPendingBooking {
                return model
            }
        }.asLiveData()
    }


    /**
     * Mirrors getBookingGroupedPending but uses the past table, the past DAO methods and the past
     * API endpoint. The same UTC-year filter, user-based request and replace-on-insert rules
     * apply.
     */
    fun getBookingGroupedPast() : LiveData<CoreResource<CoreCollectionResponseGroupedPastBooking>> {
        return object : DbApiBoundWitchCacheResource<List<CoreBookingGroupedPastModel>, CoreUserModel, CoreCollectionResponseGroupedPastBooking, CoreCollectionResponseGroupedPastBooking>(CoreManager.executors) {
            override fun loadFromDb(): LiveData<List<CoreBookingGroupedPastModel>> {
                var today = DateTime.now().withZone(DateTimeZone.UTC).withMillisOfDay(0)
                var yearNow = today.year
                return bookingGroupedDao.getBookingsGroupedPast(yearNow)
            }

            override fun transformResultFromDb(model: List<CoreBookingGroupedPastModel>): CoreCollectionResponseGroupedPastBooking {
                var modelApi = CoreCollectionResponseGroupedPastBooking();
                modelApi.results = model.toMutableList()
                return modelApi
            }

            override fun getCacheData(): LiveData<CoreUserModel> {
                return userDao.getUser()
            }

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CoreCollectionResponseGroupedPastBooking>> {
                var request = CoreAuthRequest(cacheData.email, cacheData.token)
                return coreApiApp.getBookingsGroupedPast(coreLanguageUtils.getCurrentLanguage(), request)
            }

            override fun processResponseForDb(model: CoreCollectionResponseGroupedPastBooking): List<CoreBookingGroupedPastModel> {
                return model.results
            }

            /**
             * Unlike the pending variant, this saves without logging; the REPLACE insert behaves
             * the same.
             */
            override fun saveCallResponse(model: List<CoreBookingGroupedPastModel>) {
                bookingGroupedDao.insertBookingGroupedPast(model.toList())
            }

            /**
             * Always true, so the cached past rows never decide whether the network is called.
             */
            override fun shouldFetch(model: List<CoreBookingGroupedPastModel>?): Boolean {
                return true
            }

            override fun transformResultFromApi(
                model: CoreCollectionResponseGroupedPastBooking
            ): CoreCollectionResponseGroupedPastBooking {
                return model
            }
        }.asLiveData()
    }

    /**
     * Runs both deletes on the disk-IO executor, so the call returns before the rows are gone.
     * Observers of the year queries then receive empty lists.
     */
    fun deleteAll(){
        CoreManager.executors.diskIO().execute{
            bookingGroupedDao.deleteAllPending()
            bookingGroupedDao.deleteAllPast()
        }
    }
}
