/*
 * Declares the HTTP endpoints of the core backend as a Retrofit service interface, covering login
 * and profile, activity search, bookings, billing, payment and push tokens. Retrofit builds each
 * request from the annotations: {name} placeholders are filled from @Path arguments, @Query
 * arguments join the query string, and @Body objects pass through the configured converter. Many
 * requests are declared several times with different result types, so the same call can feed
 * observers, background threads or coroutines. Relative paths resolve against the Retrofit
 * instance's base URL, while @Url methods take a full address instead.
 */
package com.braririo.core.app.data.api

import androidx.lifecycle.LiveData
import com.braririo.core.R
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.modules.activities_availability.data.api.CollectionResponseUrlActivitiesModel
import com.braririo.core.modules.activities_availability.data.api.FilterActivitiesAvailabilityRequestModel
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodePreRequest
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodeRequest
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodeResponse
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel
import com.braririo.core.modules.bookings.booking_details_completed.data.ParentDetailBookingCompletedModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.api.models.BookingPricesRequestModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesResponseModel
import com.braririo.core.modules.bookings.bookings_activity_details.data.CoreBookingRequestModel
import com.braririo.core.modules.bookings.bookings_by_city.data.api.CoreDeleteBookingRequest
import com.braririo.core.modules.bookings.bookings_by_city.data.api.DeleteBookingResponseModel
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreBookingCalendarResponse
import com.braririo.core.modules.bookings.modify_booking.data.api_models.RequestCalendarModifyBookingModel
import com.braririo.core.modules.bookings.old_data.api.CoreCollectionResponseGroupedPendingBooking
import com.braririo.core.modules.bookings.old_data.models.CoreCollectionResponseGroupedPastBooking
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreGetLastBookingChatsRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreGetLastBookingChatsResponse
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingActivityResponseModel
import com.braririo.core.modules.braririo_activities.data.api.models.CoreActivitiesPaginationParentModel
import com.braririo.core.modules.braririo_activities.data.models.CollectionResponseBookingParent
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.braririo_activity_details.data.api.CoreBraririoActivityResponseModel
import com.braririo.core.modules.braririo_activity_details.data.api.RootBraririoActivityHtmlResponse
import com.braririo.core.modules.close_activities.data.api.CoreCloseActivityApiModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ChangesBookingRequestModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ModifyBookingActivityResponseModel
import com.braririo.core.modules.destinations.data.api.models.DestinationsResponseModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenRequestModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenResponseModel
import com.braririo.core.modules.edit_billing.data.api.CoreBillingDataResponse
import com.braririo.core.modules.edit_billing.data.api.CoreSaveBillingDataRequest
import com.braririo.core.modules.newsletter.data.api.models.CampaignRequestModel
import com.braririo.core.modules.profile.data.api.models.CoreProfileRequest
import com.braririo.core.modules.profile.data.api.models.CoreProfileResponse
import com.braririo.core.modules.push_token.data.api.CoreSendPushTokenRequest
import com.braririo.core.modules.reset_password.data.api.models.CoreResetPasswordParams
import com.braririo.core.modules.reset_password.data.api.models.CoreResetPasswordResponse
import com.braririo.core.modules.sign_up.data.CoreSignUpParams
import com.braririo.core.modules.user.data.api.models.CoreAvatarRequest
import com.braririo.core.modules.user.data.api.models.CoreCartSessionRequest
import com.braririo.core.modules.user.data.api.models.CoreLoginRequest
import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.braririo.kosmo.string
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The return type decides failure handling. A suspend method returning T throws HttpException on a
 * non-2xx status. Response<T> hands status and error body to the caller, leaving body() null on
 * failure. Call<T> sends nothing until execute() or enqueue(), and can run only once.
 * LiveData<ApiResponse<T>> needs a call adapter on the Retrofit instance that produces that
 * wrapper.
 */
interface CoreApiApp {

    /**
     * Shares the login path with login but sends a CoreCartSessionRequest and returns the whole
     * Response, so a failed status arrives as a value, not an exception.
     */
    @POST("login")
    suspend fun cartSession(@Body params: CoreCartSessionRequest): Response<CoreLoginResponse>

    @POST("reset-pass")
    fun resetPassword(@Body params: CoreResetPasswordParams): LiveData<ApiResponse<CoreResetPasswordResponse>>

    /**
     * Without encoded = true, Retrofit percent-escapes reserved characters in the token, including
     * '/', so the token always stays a single path segment.
     */
    @GET("app-login-with-facebook-callback/{accessToken}")
    fun socialAuthFacebook(@Path("accessToken") accessToken: String): LiveData<ApiResponse<CoreLoginResponse>>

    /**
     * Same callback with the translated city as an extra segment, e.g. token "abc" and city
     * "madrid" give "app-login-with-facebook-callback/abc/madrid".
     */
    @GET("app-login-with-facebook-callback/{accessToken}/{cityTranslated}")
    fun socialAuthFacebookGuides(
        @Path("accessToken") accessToken: String,
        @Path("cityTranslated") cityTranslated: String
    ): LiveData<ApiResponse<CoreLoginResponse>>

    @GET("android-app-login-with-google-callback/{idToken}")
    fun socialAuthGoogle(@Path("idToken") idToken: String): LiveData<ApiResponse<CoreLoginResponse>>

    @POST("register")
    fun signUp(@Body params: CoreSignUpParams): LiveData<ApiResponse<CoreLoginResponse>>

    /**
     * Returns the parsed body directly, so a rejected login surfaces as an HttpException the
     * calling coroutine has to catch.
     */
    @POST("login")
    suspend fun login(@Body params: CoreLoginRequest): CoreLoginResponse

    /**
     * getProfileLiveData and getProfile post the same CoreProfileRequest to this path, differing
     * only in how the result is delivered.
     */
    @POST("v2/profile")
    suspend fun getProfileSuspend(@Body params: CoreProfileRequest): CoreProfileResponse

    /**
     * Same request as getDestinations below; lang fills the first segment, e.g. "es" gives
     * "es/destinations".
     */
    @GET("{lang}/destinations")
    fun getDestinationsOld(@Path("lang") lang: String): LiveData<ApiResponse<DestinationsResponseModel>>

    @GET("{lang}/destinations")
    suspend fun getDestinations(@Path("lang") lang: String): DestinationsResponseModel

    /**
     * GET ACTIVITY BY CITY
     */
    @GET("{lang}/activities/{city}/v2")
    fun getActivitiesByCityOld(
        @Path("lang") lang: String,
        @Path("city") city: String
    ): LiveData<ApiResponse<List<CoreBraririoActivityModel>>>

    /**
     * Call twin of getActivitiesByCity on the same "{lang}/activities/{city}/v2" path; the caller
     * owns the Call and decides whether to execute it synchronously or enqueue it.
     */
    @GET("{lang}/activities/{city}/v2")
    fun getActivitiesByCityBackground(
        @Path("lang") lang: String,
        @Path("city") city: String
    ): Call<List<CoreBraririoActivityModel>>

    /**
     * The map becomes the request body via the converter, and currency is appended as a query,
     * e.g. "EUR" gives "activities/destination-filters-pag?currency=EUR".
     */
    @POST("activities/destination-filters-pag")
    suspend fun getActivitiesWithFilters(
        @Body request: MutableMap<String, Any>,
        @Query("currency") currency: String
    ): CoreActivitiesPaginationParentModel

    /**
     * The page goes into the path instead, e.g. 3 gives "activities/destination-filters-pag/3",
     * and unlike the unpaged call this URL carries no currency query.
     */
    @POST("activities/destination-filters-pag/{page}")
    suspend fun getActivitiesWithFiltersPaginated(
        @Path("page") page: Int,
        @Body request: MutableMap<String, Any>,
    ): CoreActivitiesPaginationParentModel

    /**
     * Coroutine form of the city listing; a non-2xx status throws instead of returning a list.
     */
    @GET("{lang}/activities/{city}/v2")
    suspend fun getActivitiesByCity(@Path("lang") lang: String, @Path("city") city: String): List<CoreBraririoActivityModel>

    /**
     * GET ACTIVITY AVAILABILITY
     */
    @POST("activities/destination-filters")
    fun getActivitiesAvailability(@Body request: FilterActivitiesAvailabilityRequestModel): Call<CollectionResponseUrlActivitiesModel>

    /**
     * GET ACTIVITY BY URL
     */
    @GET("{lang}/activity/{pathCityActivity}")
    fun getActivity(
        @Path("lang") lang: String,
        @Path(value = "pathCityActivity", encoded = true) pathCityActivity: String,
        @Query("currency") currencyCode: String
    ): LiveData<ApiResponse<CoreBraririoActivityResponseModel>>

    /**
     * GET ACTIVITY BY CITY AND ACTIVITY
     */
    @GET("{lang}/activity/{city}/{activity}")
    fun getActivity(
        @Path("lang") lang: String,
        @Path("city") city: String,
        @Path("activity") activity: String,
        @Query("currency") currencyCode: String
    ): LiveData<ApiResponse<CoreBraririoActivityResponseModel>>

    /**
     * GET ACTIVITY BY URL SUSPENDED
     */
    @GET("{lang}/activity/{pathCityActivity}")
    suspend fun getActivitySuspended(
        @Path("lang") lang: String,
        @Path(value = "pathCityActivity", encoded = true) pathCityActivity: String,
        @Query("currency") currencyCode: String
    ): Response<CoreBraririoActivityResponseModel>

    /**
     * GET ACTIVITY DETAILS HTML
     */
    @GET("{lang}/activity_partial/{urlRelativeActivity}")
    fun getActivityDetailsHtmlBackground(
        @Path("lang") lang: String,
        @Path(value = "urlRelativeActivity", encoded = true) urlRelativeActivity: String,
        @Query("currency") currencyCode: String
    ): Call<RootBraririoActivityHtmlResponse>

    /**
     * GET ACTIVITY DETAILS HTML SUSPENDED
     */
    @GET("{lang}/activity_partial/{urlRelativeActivity}")
    suspend fun getActivityDetailsHtmlSuspend(
        @Path("lang") lang: String,
        @Path(value = "urlRelativeActivity", encoded = true) urlRelativeActivity: String,
        @Query("currency") currencyCode: String
    ): RootBraririoActivityHtmlResponse

    /**
     * GET ACTIVITY DETAILS HTML
     */
    @GET("{lang}/activity_partial/{urlRelativeActivity}")
    fun getActivityDetailsHtml(
        @Path("lang") lang: String,
        @Path(value = "urlRelativeActivity", encoded = true) urlRelativeActivity: String,
        @Query("currency") currencyCode: String
    ): LiveData<ApiResponse<RootBraririoActivityHtmlResponse>>

    /**
     * GET BOOKINGS
     */
    @POST("{lang}/mis-reservas/pendientes")
    fun getBookingsGroupedPending(@Path("lang") lang: String, @Body params: CoreAuthRequest): LiveData<ApiResponse<CoreCollectionResponseGroupedPendingBooking>>

    /**
     * Past-bookings counterpart of the pending grouping above, sending the same CoreAuthRequest
     * body.
     */
    @POST("{lang}/mis-reservas/pasadas")
    fun getBookingsGroupedPast(@Path("lang") lang: String, @Body params: CoreAuthRequest): LiveData<ApiResponse<CoreCollectionResponseGroupedPastBooking>>

    @GET("voucher/activities/{bookingActivityId}/{pin}")
    fun getBookingActivityDetail(
        @Path("bookingActivityId") bookingActivityId: Int?,
        @Path("pin") pin: Int?
    ): LiveData<ApiResponse<CoreBookingActivityDetailModel>>

    @GET("voucher/transfers/{transferId}/{randomPin}")
    fun getBookingTransferDetail(
        @Path("transferId") bookingActivityId: Long?,
        @Path("randomPin") randomPin: Long?
    ): LiveData<ApiResponse<BookingTransferDetailModel>>

    /**
     * Year and city become consecutive segments after the pending path, year first;
     * getAllPendingBookings below omits the year segment.
     */
    @POST("{lang}/mis-reservas/pendientes/{year}/{city}")
    fun getPendingBookings(
        @Path("lang") lang: String,
        @Path("year") year: Int,
        @Path("city") city: String,
        @Body authRequest: CoreAuthRequest
    ): LiveData<ApiResponse<CollectionResponseBookingParent>>

    @POST("{lang}/mis-reservas/pendientes/{city}")
    fun getAllPendingBookings(
        @Path("lang") lang: String,
        @Path("city") city: String,
        @Body params: CoreAuthRequest
    ): LiveData<ApiResponse<CollectionResponseBookingParent>>

    /**
     * Same segment order as getPendingBookings, year before city, under the past path.
     */
    @POST("{lang}/mis-reservas/pasadas/{year}/{city}")
    fun getPastBookings(
        @Path("lang") lang: String,
        @Path("year") year: Int,
        @Path("city") city: String,
        @Body authRequest: CoreAuthRequest
    ): LiveData<ApiResponse<CollectionResponseBookingParent>>

    @POST("{lang}/mis-reservas/pasadas/{city}")
    fun getAllPastBookings(
        @Path("lang") lang: String,
        @Path("city") city: String,
        @Body params: CoreAuthRequest
    ): LiveData<ApiResponse<CollectionResponseBookingParent>>

    /**
     * The pending counterpart exists both as a deprecated Call method and as a suspend method
     * returning Response.
     */
    @POST("{lang}/mis-reservas-extension/pasadas")
    fun getExtendedPastBookingsGrouped(
        @Path("lang") lang: String,
        @Body params: CoreAuthRequest
    ): Call<CollectionResponseBookingParent>

    /**
     * @deprecated Remove, use suspend function [getExtendedPendingBookingsGrouped]
     */
    @Deprecated("Remove, use suspend function `getExtendedPendingBookingsGrouped`")
    @POST("{lang}/mis-reservas-extension/pendientes")
    fun oldGetExtendedPendingBookingsGrouped(
        @Path("lang") lang: String,
        @Body params: CoreAuthRequest
    ): Call<CollectionResponseBookingParent>

    /**
     * Same URL and body as the deprecated Call version. Because the result is a Response, an HTTP
     * error does not throw; body() is null and errorBody() holds the payload.
     */
    @POST("{lang}/mis-reservas-extension/pendientes")
    suspend fun getExtendedPendingBookingsGrouped(
        @Path("lang") lang: String,
        @Body params: CoreAuthRequest
    ): Response<CollectionResponseBookingParent>

    // CART
    @GET("cart/{cartToken}/{cartPin}")
    fun getDetailsBookingCompleted(
        @Path("cartToken") cartToken: String,
        @Path("cartPin") cartPin: String
    ): LiveData<ApiResponse<ParentDetailBookingCompletedModel>>

    /**
     * With no relative path, the whole endpoint comes from url and the base URL is not used.
     * Callers that omit the last argument send the value of R.string.adyen_api_key, read by
     * string() at each call, as the x-API-key header.
     */
    @POST
    fun payWithGooglePay(
        @Url url: String,
        @Body paymentRequest: PaymentFromDevicePayToAdyenRequestModel,
        @Header("x-API-key") adyenApiKey: String = string(R.string.adyen_api_key)
    ): LiveData<ApiResponse<PaymentFromDevicePayToAdyenResponseModel>>

    // PROFILE

    @POST("v2/profile")
    fun getProfileLiveData(@Body params: CoreProfileRequest): LiveData<ApiResponse<CoreProfileResponse>>

    @POST("v2/profile")
    fun getProfile(@Body params: CoreProfileRequest): Call<CoreProfileResponse>

    /**
     * Posts the same CoreProfileRequest as the profile calls, but to v2/fiscalData, and parses a
     * CoreBillingDataResponse.
     */
    @POST("v2/fiscalData")
    fun getBillingData(@Body params: CoreProfileRequest): Call<CoreBillingDataResponse>

    /**
     * Parses the same response type as getBillingData.
     */
    @POST("v2/saveFiscalData")
    fun saveFiscalData(@Body params: CoreSaveBillingDataRequest): Call<CoreBillingDataResponse>

    /******************************
     ************************ AVATAR
     *******************************/

    @Streaming
    @GET
    fun downloadAvatar(@Url urlAvatar: String): Call<ResponseBody>

    /**
     * editUser and updateAvatar both post to v2/saveProfile and differ only in body type; both
     * parse a CoreLoginResponse.
     */
    @POST("v2/saveProfile")
    fun editUser(@Body editUserParams: CoreEditUserParams): LiveData<ApiResponse<CoreLoginResponse>>

    @POST("v2/saveProfile")
    fun updateAvatar(@Body editUserParams: CoreAvatarRequest): LiveData<ApiResponse<CoreLoginResponse>>

    @GET
    @Streaming
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * CHANGE BOOKING
     */
    @POST("{lang}/delete-booking")
    fun deleteBooking(
        @Path("lang") lang: String,
        @Body deleteBookingRequest: CoreDeleteBookingRequest
    ): LiveData<ApiResponse<DeleteBookingResponseModel>>

    /**
     * Modification posts a request body, while cancelBookingActivity below uses a GET with
     * everything in the path.
     */
    @POST("activity/modify")
    fun modifyBookingActivity(@Body request: ChangesBookingRequestModel): LiveData<ApiResponse<ModifyBookingActivityResponseModel>>

    /**
     * E.g. id 88 and pin 1234 give "activity/cancel/88/1234".
     */
    @GET("activity/cancel/{id}/{pin}")
    fun cancelBookingActivity(
        @Path("id") id: Long,
        @Path("pin") pin: Long
    ): LiveData<ApiResponse<CancelBookingActivityResponseModel>>

    @POST("modifyBookingSchedule")
    fun getCalendarModifyBooking(@Body request: RequestCalendarModifyBookingModel): LiveData<ApiResponse<CoreBookingCalendarResponse>>

    /**
     * One of three declarations of the same close-activities request: LiveData here, then a Call
     * form and a suspend form that throws on non-2xx.
     */
    @GET("{lang}/activities-close/{destination}")
    fun getCloseActivities(
        @Path("lang") lang: String,
        @Path("destination") destination: String
    ): LiveData<ApiResponse<List<CoreCloseActivityApiModel>>>

    @GET("{lang}/activities-close/{destination}")
    fun getCloseActivitiesBackgroundOld(
        @Path("lang") lang: String,
        @Path("destination") destination: String
    ): Call<List<CoreCloseActivityApiModel>>

    @GET("{lang}/activities-close/{destination}")
    suspend fun getCloseActivitiesBackground(
        @Path("lang") lang: String,
        @Path("destination") destination: String
    ): List<CoreCloseActivityApiModel>

    /**
     * encoded = true inserts the token as given, so characters such as ':' are not escaped, and a
     * '/' would split it into extra path segments.
     */
    @DELETE("token/{token}")
    fun deleteToken(@Path("token", encoded = true) token: String): Call<ResponseBody>

    @PUT("checkToken/{email}")
    fun sendToken(
        @Path("email", encoded = true) email: String,
        @Body request: CoreSendPushTokenRequest
    ): Call<ResponseBody>

    /**
     * Only the city segment is marked encoded, so a pre-encoded or multi-segment city passes
     * through unchanged while transferLabel is escaped.
     */
    @GET("{lang}/transfers/{cityTransferTranslated}/{transferLabel}")
    suspend fun getTransferDetails(
        @Path("lang") lang: String,
        @Path("cityTransferTranslated", encoded = true) cityTransferTranslated: String,
        @Path("transferLabel") transferLabel: String
    ): Response<List<CoreBraririoActivityModel>>

    /**
     * LiveData form of the campaign request; the suspend form below returns Response, so an error
     * status leaves body() null instead of throwing.
     */
    @POST("{lang}/campaign")
    fun getActivitiesNewsletter(
        @Path("lang") lang: String,
        @Body campaignRequest: CampaignRequestModel,
    ): LiveData<ApiResponse<List<CoreBraririoActivityModel>>>

    @POST("{lang}/campaign")
    suspend fun getActivitiesNewsletterSuspended(
        @Path("lang") lang: String,
        @Body campaignRequest: CampaignRequestModel,
    ): Response<List<CoreBraririoActivityModel>>

    /**
     * The page number is the last path segment of the template.
     */
    @GET("{lang}/activities-pag/{city}/{page}")
    suspend fun qgetActivitiesPagination(
        @Path("lang") lang: String,
        @Path("city") city: String,
        @Path("page") page: Int,
    ): List<CoreBraririoActivityModel>

    /**
     * The booking ids travel wrapped in CoreGetLastBookingChatsRequest; the caller checks
     * isSuccessful before reading the list.
     */
    @POST("v2/getLastBookingChats")
    suspend fun getLastBookingChats(
        @Body bookingsId: CoreGetLastBookingChatsRequest,
    ): Response<List<CoreGetLastBookingChatsResponse>>

    /**
     * redeemCode and preRedeemCode post to the same v2/walletCodeRedeem path and parse the same
     * response; the body type is the only difference between the two requests.
     */
    @POST("v2/walletCodeRedeem")
    suspend fun redeemCode(
        @Body params: CoreRedeemCodeRequest,
    ): Response<CoreRedeemCodeResponse>

    @POST("v2/walletCodeRedeem")
    suspend fun preRedeemCode(
        @Body params: CoreRedeemCodePreRequest,
    ): Response<CoreRedeemCodeResponse>

    @POST("{lang}/mis-reservas-booking")
    fun getBooking(
        @Path("lang") language: String,
        @Body request: CoreBookingRequestModel,
    ): LiveData<ApiResponse<CollectionResponseBookingParent>>

    /**
     * Unlike most endpoints here, this path has no language segment; the body alone identifies the
     * activity.
     */
    @POST("getPricesByActivityId")
    fun getBookingPricesByActivityId(@Body request: BookingPricesRequestModel): LiveData<ApiResponse<BookingPricesResponseModel>>

}
