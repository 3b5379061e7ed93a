/*
 * Fetches the relative URLs of available activities for a filter request and turns them into a
 * list of strings for a CallbackBackground. An anonymous ApiBoundResourceBackground supplies both
 * the Retrofit call and the transform, and it is given CoreManager.executors.
 */
package com.braririo.core.modules.activities_availability.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.data.bound_resources.ApiBoundResourceBackground
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.activities_availability.data.api.CollectionResponseUrlActivitiesModel
import com.braririo.core.modules.activities_availability.data.api.FilterActivitiesAvailabilityRequestModel
import com.braririo.kosmo.removeLastBar

import retrofit2.Call

class CoreActivitiesAvailabilityRepository : CoreBaseRepository() {
    fun getActivitiesAvailability(
        request: FilterActivitiesAvailabilityRequestModel,
        transferTranslated: String,
        callback: CallbackBackground<List<String>>
    ) {
        object : ApiBoundResourceBackground<CollectionResponseUrlActivitiesModel, List<String>>(
            appExecutors = CoreManager.executors,
            callback = callback
        ) {

            /**
             * The request goes to coreApiApp unchanged, and its response is the input to
             * transformResultFromApi.
             */
            override fun getApiCall(): Call<CollectionResponseUrlActivitiesModel> =
                coreApiApp.getActivitiesAvailability(request)

            // Slugs ending in a bar get the translated transfer suffix; others lose their trailing bar
            override fun transformResultFromApi(response: CollectionResponseUrlActivitiesModel): List<String> {
                // One output is made per URL, in the same order. For example, with
                // transferTranslated "transfer", "tours/" becomes "tours/transfer", while "tours"
                // is passed through removeLastBar.
                return response.relativeUrls.map {
                    if (it.endsWith("/")) {
                        it + transferTranslated
                    } else {
                        it.removeLastBar()
                    }
                }.toList()
            }
        }
    }
}
