/*
 * Produces LiveData streams of the signed-in user's bookings by pairing a local booking table with
 * authenticated API calls. Each list method builds a DbApiBoundWitchCacheResource. It reads the
 * stored user from userDao, builds a CoreAuthRequest from that user's email and token, and calls
 * the API. It then flattens the first response result into CoreBookingModel rows with status codes
 * set, writes them through bookingDao, and serves rows from loadFromDb. The two transform helpers
 * are shared between the result path and the save path of those resources. getBooking skips
 * storage and credentials and maps one API response straight to a single booking or null.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreDateUtils
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.data.bound_resources.DbApiBoundWitchCacheResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.bookings_activity_details.data.CoreBookingRequestModel
import com.braririo.core.modules.bookings.bookings_by_city.data.db.CoreBookingDao
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.braririo_activities.data.models.CollectionResponseBookingParent
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreUserModel

open class CoreBookingRepository : CoreBaseRepository() {

    /**
     * All four list resources query and write this same DAO, so one method's delete before insert
     * also removes rows the other methods stored.
     */
    val bookingDao: CoreBookingDao = coreDatabase.bookingDao
    val userDao: CoreUserDao = coreDatabase.userDao
    val api = coreApiApp

    /**
     * year and citySlug go to the API unchanged, while the local query sees the slug after
     * coreUrlUtils.addStartSlash, so the two lookups use differently formatted city keys.
     */
    fun getPendingBookings(year : Int, citySlug : String) =
        object : DbApiBoundWitchCacheResource<List<CoreBookingModel>, CoreUserModel, CollectionResponseBookingParent, List<CoreBookingModel>>(CoreManager.executors) {
            override fun loadFromDb() = bookingDao.getPendingBookings(
                coreDateUtils.nowLocalDate(),
                coreUrlUtils.addStartSlash(citySlug)
            )

            // The stored user row is the cache data handed to createApiCall, so the API call is
            // built from whatever user row the DAO emits.
            override fun getCacheData(): LiveData<CoreUserModel> = userDao.getUser()

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CollectionResponseBookingParent>> {

                // Credentials come only from the stored user's email and token; the request
                // carries no other identity.
                val request = CoreAuthRequest(cacheData.email, cacheData.token)
                return api.getPendingBookings(coreLanguageUtils.getCurrentLanguage(),
                    year,citySlug,request)
            }

            override fun transformResultFromApi(model: CollectionResponseBookingParent) =
                transformPendingBookingResponseToBookingModel(model.results)

            // This runs the same helper as transformResultFromApi, so the list written to the DAO
            // and the list returned follow the same status rules; calling it twice sets the same
            // fixed status values again.
            override fun processResponseForDb(model: CollectionResponseBookingParent)=
                transformPendingBookingResponseToBookingModel(model.results)

            override fun transformResultFromDb(db: List<CoreBookingModel>) = db

            override fun saveCallResponse(data: List<CoreBookingModel>) {

                // The delete runs before the insert so the freshly inserted rows are not
                // themselves removed by the date-based delete.
                bookingDao.deleteFromDate(CoreManager.dateUtils.nowLocalDate())
                bookingDao.insertBookings(data)

            }

            // Returning true for any data, including null, means every load also triggers a
            // network call.
            override fun shouldFetch(data: List<CoreBookingModel>?) = true

        }.asLiveData()
    /**
     * Only responses[0] is read and any later elements are ignored; null or empty input gives an
     * empty list. Order is pending, then future, then cancelled. For example, 1 pending, 2 future
     * and 1 cancelled give 4 rows with statuses [as received, 2, 2, 6].
     */
    internal fun transformPendingBookingResponseToBookingModel(responses: List<BookingParentResponse>?) : List<CoreBookingModel>{

        if(responses.isNullOrEmpty()) return listOf()

        val result: MutableList<CoreBookingModel> = mutableListOf()
        result.addAll(responses[0].pending)
        // future bookings
        responses[0].future.forEach {
            // Status is written into the response objects themselves rather than into copies made
            // here.
            it.status = 2
        }
        result.addAll(responses[0].future)
        // cancelled bookings
        responses[0].cancelled.forEach {
            it.status = 6
        }
        result.addAll(responses[0].cancelled)
        return result


    }


    /**
     * cityName is sent to the API as received and gets a start slash only for the DAO query.
     */
    fun getPastBookings(year : Int, cityName : String) =
        object :
            DbApiBoundWitchCacheResource<List<CoreBookingModel>, CoreUserModel, CollectionResponseBookingParent, List<CoreBookingModel>>(
                CoreManager.executors
            ) {
            //indicate if data should be fetched from the api
            override fun shouldFetch(data: List<CoreBookingModel>?) =
                true

            // create the api call
            override fun getCacheData(): LiveData<CoreUserModel> = userDao.getUser()

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CollectionResponseBookingParent>> {

                val request = CoreAuthRequest(cacheData.email, cacheData.token)
                return api.getPastBookings(CoreManager.languageUtils.getCurrentLanguage(),year,cityName,request)
            }
            // return results from api
            override fun transformResultFromApi(model: CollectionResponseBookingParent) =
                transformPastBookingResponseToBookingModel(model.results)

            override fun processResponseForDb(model: CollectionResponseBookingParent)=
                transformPastBookingResponseToBookingModel(model.results)
            //process response to match local cache
            override fun transformResultFromDb(db: List<CoreBookingModel>) = db

            //set response to cache
            override fun saveCallResponse(data: List<CoreBookingModel>) {

                // Uses deleteUntilDate with today, where the pending path uses deleteFromDate,
                // again deleting before inserting.
                bookingDao.deleteUntilDate(CoreManager.dateUtils.nowLocalDate())
                bookingDao.insertBookings(data)


            }

            //get data from cache
            override fun loadFromDb() =
                bookingDao.getPastBookings(
                    CoreManager.dateUtils.nowLocalDate(),
                    CoreManager.urlUtils.addStartSlash(cityName)
                )
        }.asLiveData()

    /**
     * Unlike the pending helper, this parameter is non-null, so a null results list is not handled
     * here; an empty list returns an empty list. For example, past = [review pending, review done]
     * and cancelled = [one] give statuses [3, 4, 6].
     */
    internal fun transformPastBookingResponseToBookingModel(responses: List<BookingParentResponse>):List<CoreBookingModel> {

        if(responses.isEmpty()) return listOf()

        val result: MutableList<CoreBookingModel> = mutableListOf()
        // past bookings: 3 while the review is pending, 4 otherwise
        responses[0].past.forEach {
            // Past bookings get status 3 while isReviewStatusPending is true and 4 otherwise.
            it.status = if(it.isReviewStatusPending) 3
            else 4

        }
        result.addAll(responses[0].past)



        // cancelled bookings
        responses[0].cancelled.forEach {
            it.status = 6
        }
        result.addAll(responses[0].cancelled)
        return result


    }

    /**
     * There is no year filter, and loadFromDb queries by today's date only, so cityName affects
     * the API call but not which stored rows are returned.
     */
    fun getAllPendingBookings(cityName : String) =
        object :
            DbApiBoundWitchCacheResource<List<CoreBookingModel>, CoreUserModel, CollectionResponseBookingParent, List<CoreBookingModel>>(
                CoreManager.executors
            ) {
            //indicate if data should be fetched from the api
            override fun shouldFetch(data: List<CoreBookingModel>?) =
                true

            // create the api call
            override fun getCacheData(): LiveData<CoreUserModel> = userDao.getUser()

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CollectionResponseBookingParent>> {

                val request = CoreAuthRequest(cacheData.email, cacheData.token)
                return api.getAllPendingBookings(coreLanguageUtils.getCurrentLanguage(),cityName,request)
            }
            // return results from api
            override fun transformResultFromApi(model: CollectionResponseBookingParent) =
                transformPendingBookingResponseToBookingModel(model.results)

            override fun processResponseForDb(model: CollectionResponseBookingParent)=
                transformPendingBookingResponseToBookingModel(model.results)
            //process response to match local cache
            override fun transformResultFromDb(db: List<CoreBookingModel>) = db

            //set response to cache
            override fun saveCallResponse(data: List<CoreBookingModel>) {

                // Rows are only inserted here, with no delete first, unlike the year-based
                // variants.
                bookingDao.insertBookings(data)

            }

            //get data from cache
            override fun loadFromDb() =
                bookingDao.getPendingBookings(
                    coreDateUtils.nowLocalDate()
                )
        }.asLiveData()

    /**
     * Mirrors getAllPendingBookings with the past transform: cityName reaches only the API, and
     * the DAO query filters by today's date alone.
     */
    fun getAllPastBookings(cityName : String) =
        object :
            DbApiBoundWitchCacheResource<List<CoreBookingModel>, CoreUserModel, CollectionResponseBookingParent, List<CoreBookingModel>>(
                CoreManager.executors
            ) {
            //indicate if data should be fetched from the api
            override fun shouldFetch(data: List<CoreBookingModel>?) =
                true

            // create the api call
            override fun getCacheData(): LiveData<CoreUserModel> = userDao.getUser()

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<CollectionResponseBookingParent>> {

                val request = CoreAuthRequest(cacheData.email, cacheData.token)
                return api.getAllPastBookings(CoreManager.languageUtils.getCurrentLanguage(), cityName, request)
            }
            // return results from api
            override fun transformResultFromApi(model: CollectionResponseBookingParent) =
                transformPastBookingResponseToBookingModel(model.results)

            override fun processResponseForDb(model: CollectionResponseBookingParent)=
                transformPastBookingResponseToBookingModel(model.results)
            //process response to match local cache
            override fun transformResultFromDb(db: List<CoreBookingModel>) = db

            //set response to cache
            override fun saveCallResponse(data: List<CoreBookingModel>) {

                // Insert-only save, so previously stored past rows are not cleared before the new
                // ones are added.
                bookingDao.insertBookings(data)

            }

            //get data from cache
            override fun loadFromDb() =
                bookingDao.getPastBookings(
                    coreDateUtils.nowLocalDate()
                )
        }.asLiveData()

    /**
     * ApiBoundResource has no DB or cache stage, so this needs no stored user; the caller's
     * request is passed to the API unchanged.
     */
    fun getBooking(request: CoreBookingRequestModel) =
            object :
                ApiBoundResource<CollectionResponseBookingParent, CoreBookingModel?>(
                    CoreManager.executors
                ) {
                // create the api call
                override fun createApiCall(): LiveData<ApiResponse<CollectionResponseBookingParent>> {

                    return api.getBooking(CoreManager.languageUtils.getCurrentLanguage(),request)

                }

                // return results from api
                override fun transformResultFromApi(model: CollectionResponseBookingParent): CoreBookingModel? {
                    // Takes uniqueBooking from the first result and ignores any others; an empty
                    // results list yields null rather than an error.
                    return if (model.results.isNotEmpty()) model.results.first()
                        .uniqueBooking
                    else null

                }


            }.asLiveData()

}
