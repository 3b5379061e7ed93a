/*
 * Declares the Retrofit calls for social login, per-city activity listings, activity detail HTML
 * and password reset. Most calls return `LiveData<ApiResponse>`, so the Retrofit instance needs a
 * call adapter that produces LiveData. The listing returns a plain Call, which the caller executes
 * or enqueues itself. Path values are URL-encoded unless marked otherwise.
 */
package com.braririo.app.data.api

import androidx.lifecycle.LiveData
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.modules.braririo_activities.models.CollectionResponseActivitiesModel
import com.braririo.modules.braririo_activity_details.data.api.RootBraririoActivityHtmlResponse
import com.braririo.modules.forgot_password.data.api.RecoverRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiEndPoint {

    /**
     * The `{domain}` segment is filled from the `city` argument.
     */
    @GET("app-login-with-facebook-callback/{accessToken}/{domain}")
    fun socialAuthFacebook(
            @Path("accessToken")
            accessToken: String,
            @Path("domain")
            city: String): LiveData<ApiResponse<CoreLoginResponse>>

    @GET("android-app-login-with-google-callback/{idToken}")
    fun socialAuthGoogle(
            @Path("idToken")
            idToken: String): LiveData<ApiResponse<CoreLoginResponse>>

    @GET("{lang}/activities/{city}")
    fun getActivitiesShortDescriptionByCityBackground(
            @Path("lang")
            lang: String,
            @Path(value = "city")
            city: String): Call<CollectionResponseActivitiesModel>

    @GET("{lang}/activity_partial/{urlRelativeActivity}")
    fun getActivityDetailsHtml(
            @Path("lang")
            lang: String,
            @Path(value = "urlRelativeActivity", encoded = true)
            urlRelativeActivity: String): LiveData<ApiResponse<RootBraririoActivityHtmlResponse>>

    /**
     * The request body is serialized by the converter configured on the Retrofit instance.
     */
    @POST("reset-pass")
    fun recoverPassword(@Body recoverRequest: RecoverRequest): LiveData<ApiResponse<CoreLoginResponse>>

}
