/*
 * Declares the Retrofit endpoints for auth tokens, activity availability, carts, transfers and the
 * booking calendar. A caller first gets a token from v2/auth, then passes it as the Authorization
 * header value to every other call here. POST v2/cart and v2/transfers/cart send a new item
 * without a cart id, while the PUT forms name an existing cart in the path. The availability path
 * starts with a slash, so Retrofit resolves it from the host root and drops any path on the base
 * URL, while the "v2/..." paths are appended to the base URL.
 */
package com.braririo.core.app.data.api

import androidx.lifecycle.LiveData
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.modules.availability_activity.data.model.api.CoreAvailabilityActivityResponseModel
import com.braririo.core.modules.availability_activity.data.model.api.OldCoreAvailabilityActivityRequestModel
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import com.braririo.core.modules.cart.data.api.CoreNewCartResponseModel
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel
import com.braririo.core.modules.transfers.data.api.CoreTransferFaqModel
import com.braririo.core.modules.transfers.data.api.CoreTransferParentDetailsModel
import com.braririo.core.modules.transfers.data.api.CoreTransferPromoModel
import com.braririo.core.modules.transfers.data.api.CoreTransferVehicleModel
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModelResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Several endpoints come in both a blocking Call form and a suspend form that hit the same URL
 * with the same body.
 */
interface CoreApiAuth {


    /**
     * Nothing is sent until the caller executes or enqueues the returned Call.
     */
    @POST("v2/auth")
    fun getToken(@Body autRequest: CoreAuthTokenRequestModel): Call<CoreAuthTokenModel>

    /**
     * Returns the body directly, so a non-2xx status throws an HttpException instead of returning.
     */
    @POST("v2/auth")
    suspend fun getTokenSuspend(@Body autRequest: CoreAuthTokenRequestModel): CoreAuthTokenModel



    //GET AVAIBILITY ACTIVITY
    @GET("/v1/availability/{activityId}/")
    fun getAvailabilityActivity(
        @Header("Authorization") authToken: String,
        @Path("activityId") activityId: Int,
        @QueryMap(encoded = true) availabilityRequest: OldCoreAvailabilityActivityRequestModel
    ): LiveData<ApiResponse<CoreAvailabilityActivityResponseModel>>


    //CART
    @POST("v2/cart")
    fun addActivityCart(
        @Header("Authorization") authToken: String,
        @Body addActivityCartRequest: CoreAddItemCartRequestModel,
    ): Call<CoreNewCartResponseModel>

    /**
     * Wrapping the result in Response means an HTTP error status comes back as a non-successful
     * Response rather than an exception, so callers must check isSuccessful before reading the
     * body.
     */
    @POST("v2/cart")
    suspend fun suspendAddActivityCart(
        @Header("Authorization") authToken: String,
        @Body addActivityCartRequest: CoreAddItemCartRequestModel): Response<CoreNewCartResponseModel>

    /**
     * The cart id is a String path segment and is URL-encoded by Retrofit before it goes into the
     * path.
     */
    @PUT("v2/cart/{cartId}")
    fun addActivityCartToExistingCart(
        @Header("Authorization") authToken: String,
        @Path("cartId") cartId: String,
        @Body addItemCartRequest: CoreAddItemCartRequestModel
    ):Call<CoreNewCartResponseModel>

    /**
     * Suspend twin of the PUT above; errors arrive in the Response, as with the POST form.
     */
    @PUT("v2/cart/{cartId}")
    suspend fun suspendAddActivityCartToExistingCart(
        @Header("Authorization") authToken: String,
        @Path("cartId") cartId: String,
        @Body addItemCartRequest: CoreAddItemCartRequestModel
    ):Response<CoreNewCartResponseModel>


    /**
     * Lists the zones for a city, with lang as a query parameter, for example ?lang=en.
     */
    @GET("v2/transfers/{cityId}/zones")
    suspend fun getTransferZones(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int,@Query("lang") lang:String): CoreTransferZoneModelResponse

    /**
     * Same city path plus a starting zone id, and it returns a single zone model rather than a
     * list.
     */
    @GET("v2/transfers/{cityId}/zones/{zoneFromId}")
    suspend fun getTransferZonesFromAnotherZone(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int,
                                                @Path("zoneFromId") zoneFromId: Int, @Query("lang") lang:String): CoreTransferZoneModel

    /**
     * Path order matters: zoneFromId comes before zoneToId, so swapping them asks for the reverse
     * route.
     */
    @GET("v2/transfers/{cityId}/zones/{zoneFromId}/{zoneToId}/vehicles")
    suspend fun getVehiclesBetweenZones(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int,
                                        @Path("zoneFromId") zoneFromId: Int,  @Path("zoneToId") zoneToId: Int, @Query("lang") lang:String): List<CoreTransferVehicleModel>

    /**
     * General transfer data for a city, returned as one parent model.
     */
    @GET("v2/transfers/{cityId}/general-data")
    suspend fun getTransferDetails(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int, @Query("lang") lang: String): CoreTransferParentDetailsModel

    @GET("v2/transfers/{cityId}/faqs")
    suspend fun getTransferFaqs(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int, @Query("lang") lang:String): List<CoreTransferFaqModel>

    @GET("v2/transfers/{cityId}/promos")
    suspend fun getTransferPromos(@Header("Authorization") authToken: String,@Path("cityId") cityId: Int, @Query("lang") lang:String): List<CoreTransferPromoModel>

    /**
     * Creates a transfer cart entry; the Response wrapper keeps error statuses from throwing.
     */
    @POST("v2/transfers/cart")
    suspend fun addTransferCart(@Header("Authorization") authToken: String, @Body addTransferCartRequest: CoreAddTransferCartRequestModel): Response<CoreNewCartResponseModel>

    /**
     * Adds the transfer to the cart named by cartId, using the same request body as the POST.
     */
    @PUT("v2/transfers/cart/{cartId}")
    suspend fun addTransferCartToExistingCart(@Header("Authorization") authToken: String, @Path("cartId") cartId: String, @Body addTransferCartRequest: CoreAddTransferCartRequestModel): Response<CoreNewCartResponseModel>

    /**
     * Blocking Call form; the trailing comma after activityId is allowed by Kotlin.
     */
    @GET("v2/activities/{activityId}/calendar")
    fun getBookingCalendarByActivityId(
        @Header("Authorization") authToken: String,
        @Path("activityId") activityId: Int,
    ): Call<CoreParentBookingCalendarModel>
}
