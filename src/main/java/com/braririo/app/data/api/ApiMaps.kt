/*
 * Declares a place-autocomplete request in which every argument becomes a query parameter.
 * `location` is "lat,lng" text, as in the example above, and `radius` is sent as a string.
 */
package com.braririo.app.data.api

import androidx.lifecycle.LiveData
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.modules.braririo_activity_details.data.api.RootBraririoActivityHtmlResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiMaps {

    /**
     * Get autocompleted places
     *
     * https://maps.googleapis.com/maps/api/place/autocomplete/json
     * ? location=36.7203606%2C-4.435186750000001
     * &radius=5000
     * &key=YOUR_API_KEY
     * &input=Centro
     */
    @GET("autocomplete/json")
    fun getAutocompletedPlaces(
            @Query(value = "location")
            location: String,
            @Query(value = "radius")
            radius: String,
            @Query(value = "input")
            input: String,
            @Query(value = "key")
            key: String): LiveData<ApiResponse<RootBraririoActivityHtmlResponse>>
}
