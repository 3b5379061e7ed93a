/*
 * Fetches transfer data for a city and reports a CoreResource to each caller's callback.
 * getTransferBySlug combines a www api response with the local favourites table and a
 * subclass-built absolute URL. The other methods call the auth api, and each request first gets a
 * bearer token through authorization(), which turns the callback-based token resource into a
 * suspending call. Zone lookups unwrap one field of the response and replace a missing list with
 * an empty one.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreApiAuth
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.bound_resources.AuthTokenBoundResource
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.models.processActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.transfers.data.api.CoreTransferFaqModel
import com.braririo.core.modules.transfers.data.api.CoreTransferParentDetailsModel
import com.braririo.core.modules.transfers.data.api.CoreTransferPromoModel
import com.braririo.core.modules.transfers.data.api.CoreTransferVehicleModel
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.string
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Base repository for transfers: the transfer activity of a city from the www api, and its
 * general data, promos, FAQs, zones and vehicles from the auth api. Subclasses supply only the
 * absolute URL rule. Every result reaches the caller through the callback on the main thread.
 */
abstract class CoreAbsTransferRepository : CoreBaseOrchestralRepository() {

    /**
     * The shared api clients, the DAO and the base URL are captured once, when the repository is
     * constructed.
     */
    private val apiApp = coreApiApp
    private val apiAuth = coreApiAuth
    private val favouritesActivitiesDao = coreDatabase.favouritesActivitiesDao
    private val baseUrl = coreUrlUtils.baseUrl

    /**
     * Given the site base URL, the activity's relative URL, the current language and the partial
     * path built from the slug and transfer label, returns the activity's absolute URL.
     */
    abstract fun buildAbsoluteUrl(baseUrl: String, relativeUrl: String, language: String, urlPartial: String): String

    /**
     * Loads the transfer activity of the city given by slug and flags it as favourite. The result
     * is null when the response carries no activity.
     */
    fun getTransferBySlug(slug: String, callback: (CoreResource<LocalActivityModel>) -> Unit) {
        // The network call and the favourites query run on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            CoreAbsTransferRepositoryGetTransferBySlugInlinedResult1<LocalActivityModel>(slugBlock@{
                val language = coreLanguageUtils.getCurrentLanguage()
                // The same transfer label goes to the api and into the partial URL, so both use
                // one path segment.
                val transferLabel = string(R.string.url_partial_transfers_with_start_slash).removeFirstAndLastBar()
                val response = apiApp.getTransferDetails(language, slug.removeFirstAndLastBar(), transferLabel)

                // The body is read only after assertResponse has checked the response.
                assertResponse(response)

                // A missing or empty body ends the block with a null activity instead of an error.
                val activity = response.body()?.firstOrNull() ?: return@slugBlock null
                val favouritesItems = favouritesActivitiesDao.getFavouritesActivities()

                // Sets the language and the absolute URL on the activity before it is wrapped.
                // urlPartial is the processed slug, a slash, then the transfer label.
                activity.processActivity(
                    language = language,
                    absoluteUrl = buildAbsoluteUrl(
                        baseUrl = baseUrl,
                        relativeUrl = activity.urlRelative,
                        language = language,
                        urlPartial = "${slug.removeFirstAndLastBar()}/$transferLabel"
                    )
                )

                LocalActivityModel().apply {
                    this.activity = activity
                    // True when any stored favourite has this activity's id, so the flag reflects
                    // the local table at load time.
                    this.isFavourite = favouritesItems.any { it.activityId == activity.id }
                }
            }, callback).invokeSuspend()
        }
    }

    fun getTransferDetails(cityId: Int, callback: (CoreResource<CoreTransferParentDetailsModel>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            CoreAbsTransferRepositoryGetTransferDetailsInlinedResult1({
                // authorization() runs inside the block, so a token is obtained before every
                // request.
                apiAuth.getTransferDetails(authorization(), cityId, coreLanguageUtils.getCurrentLanguage())
            }, callback).invokeSuspend()
        }
    }

    fun getTransferFaqs(cityId: Int, callback: (CoreResource<List<CoreTransferFaqModel>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            CoreAbsTransferRepositoryGetTransferFaqsInlinedResult1({
                apiAuth.getTransferFaqs(authorization(), cityId, coreLanguageUtils.getCurrentLanguage())
            }, callback).invokeSuspend()
        }
    }

    fun getTransferPromos(cityId: Int, callback: (CoreResource<List<CoreTransferPromoModel>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getTransferPromosResult({
                apiAuth.getTransferPromos(authorization(), cityId, coreLanguageUtils.getCurrentLanguage())
            }, callback)
        }
    }

    /**
     * Zones the city offers as origins; each one carries its reachable zones in relatedZones.
     */
    fun getTransferZones(cityId: Int, callback: (CoreResource<List<CoreTransferZoneModel>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getTransferZonesResult({
                // A response without zones gives an empty list rather than an error.
                apiAuth.getTransferZones(authorization(), cityId, coreLanguageUtils.getCurrentLanguage()).zones ?: listOf()
            }, callback)
        }
    }

    /**
     * The api answers with the origin zone itself; the destinations are its related zones.
     */
    fun getTransferZonesFromAnotherZone(cityId: Int, zoneFromId: Int, callback: (CoreResource<List<CoreTransferZoneModel>>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getTransferZonesFromAnotherZoneResult({
                // The response describes the origin zone. Only its related zones, or an empty
                // list, reach the callback.
                apiAuth.getTransferZonesFromAnotherZone(authorization(), cityId, zoneFromId, coreLanguageUtils.getCurrentLanguage())
                    .relatedZones ?: listOf()
            }, callback)
        }
    }

    fun getVehiclesBetweenZones(cityId: Int, zoneFromId: Int, zoneToId: Int, callback: (CoreResource<List<CoreTransferVehicleModel>>) -> Unit) {
        // Goes through the base repository's orchestrate and result helpers instead of launching
        // its own coroutine.
        orchestrate {
            apiAuth.getVehiclesBetweenZones(authorization(), cityId, zoneFromId, zoneToId, coreLanguageUtils.getCurrentLanguage())
        }.result(callback)
    }

    /**
     * The Authorization header value for the auth api. The token comes from AuthTokenBoundResource:
     * the stored one while it has not expired, otherwise a new one.
     */
    private suspend fun authorization(): String {
        // Suspends until the token resource answers. Success resumes with the token. An error
        // resumes by throwing an OrchestralException that holds it, with an empty list when the
        // error is null.
        val authToken = suspendCoroutine<CoreAuthTokenModel> { continuation ->
            AuthTokenBoundResource<CoreAuthTokenModel>(CoreManager.executors,
                onSucces = { continuation.resume(it) },
                onError = { continuation.resumeWithException(OrchestralException(listOfNotNull(it))) }
            ).callAuthToken()
        }
        // A token abc gives the header value "Bearer abc".
        return "Bearer ${authToken.token}"
    }
}
