/*
 * Declares the URL toolkit the core module works against: converting between relative and absolute
 * URLs on the base or CDN host; editing slashes, queries and currency segments; building image,
 * search, download, review and chat URLs; and predicates that classify a URL as checkout, cart,
 * PDF, CDN, external or home. Only signatures are declared here, so every result comes from the
 * implementing class.
 */
package com.braririo.core.app.commons.url

import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel

interface CoreUrlUtils {

    fun getCdnUrlRelative(path: String): String

    fun getCdnUrlAbsolute(urlRelative: String): String

    /**
     * The only var in the contract, so implementations must accept reassignment at runtime.
     */
    var baseUrl: String

    val urlAppStore: String

    val urlCdn: String

    fun getUrlAbsolute(urlRelative: String): String

    fun getUrlAbsoluteBaseOrCdn(urlRelative: String): String

    fun removeUrlBase(urlAbsolute: String): String

    /**
     * Accepts null yet returns a non-null String, so every implementation must define a result for
     * null input; removeLastBar has the same shape.
     */
    fun addSlashAtStart(destination: String?): String

    /**
     * Both city image builders share one parameter list in which only the two slugs are nullable,
     * so a missing slug must still yield a URL.
     */
    fun getNewGuideCityImageUrl(imgSlugCountry: String?, countryUrlTranslated: String, imgSlugCity: String?, cityUrlTranslated: String): String

    fun getCityImageUrl(imgSlugCountry: String?, countryUrlTranslated: String, imgSlugCity: String?, cityUrlTranslated: String): String

    fun getFullUrlGalleryImage(country: String, city: String, relativePath: String): String

    fun isCdnUrl(url: String): Boolean

    fun removeDuplicateSlashes(url: String): String

    fun getFixSlashCityUrl(city: CoreCityModel): String

    fun getMainActivityImageUrl(activity: CoreBraririoActivityModel): String

    fun getUrlRelative(path: String): String

    fun getTransfersUrl(cityPath: String): String

    fun getActivityUrlAbsolute(path: String): String

    fun getActivityUrlAbsolute(url: String, path: String): String

    fun isBookingConfirmationDetails(url: String): Boolean

    fun isCheckoutEmpty(url: String): Boolean

    fun isActivityDetailsUrl(url: String): Boolean

    fun isCheckoutError(url: String): Boolean

    fun getCompletedUrlFromRelative(relative: String): String

    fun isPrintPdf(url: String): Boolean

    fun isPdf(url: String): Boolean

    val apiAuthUrl: String

    fun containsCdnFileExtensions(url: String): Boolean

    fun removeLastBar(url: String?): String

    fun startsWithFaqUrl(url: String): Boolean

    fun startsWithContactUrl(url: String): Boolean

    fun containsLanguage(url: String): Boolean

    fun replaceCdnToBaseUrl(url: String): String

    fun replaceCdnToBaseUrlWithLanguage(url: String, language: String): String

    fun getFullSlug(relativeSlug: String): String

    fun removeQuery(path: String): String

    fun getActivityUrlAbsoluteWithoutLanguageAndCity(
        path: String,
        language: String,
        city: String
    ): String

    fun addEndSlash(path: String): String

    fun removeEndSlash(path: String): String

    fun addCurrencyPath(urlAbsolute: String, currency: String): String

    fun containsLanguageCityActivity(urlAbsolute: String): Boolean

    /**
     * Overloaded for LocalActivityModel and CoreBraririoActivityModel, as getUrlReviews is, so
     * either activity type can produce image and review URLs.
     */
    fun getUrlImageBraririoActivity(activity: LocalActivityModel): String

    fun getUrlImageBraririoActivity(activity: CoreBraririoActivityModel): String

    fun isInformationCartUrl(url: String): Boolean

    fun isBookingConfirmed(url: String): Boolean

    fun isInCart(url: String): Boolean

    fun isHome(url: String): Boolean

    fun getUrlSearchShort(language: String, query: String): String

    val urlTarget: String

    fun isExternalUrl(url: String): Boolean

    fun getUrlSearchAll(language: String, query: String): String

    val apiAppUrl: String

    val apiBraririoUrl: String

    val apiShortUrl: String

    val apiUrl: String

    fun addStartSlash(path: String): String

    fun removeStartSlash(path: String): String

    /**
     * The three download builders take no arguments, so any identifiers they embed must come from
     * outside the call.
     */
    fun getUrlDownloadActivityVoucherPdf(): String

    fun getUrlDownloadActivityPkPass(): String

    fun getUrlDownloadTransferVoucherPdf(): String

    /**
     * Takes Long ids, whereas buildNewInitialUrlPurchaseProcess takes its cart id and pin as
     * String.
     */
    fun getUrlBookingChat(bookingId: Long, pin: Long): String

    fun getFullUrlGuideImage(country: String, city: String, relativePath: String): String

    fun buildNewInitialUrlPurchaseProcess(cartId: String, cartPin: String): String

    fun getUrlReviews(localActivity: LocalActivityModel): String

    fun getUrlReviews(activity: CoreBraririoActivityModel): String

    fun containsReviewsPartialUrl(url: String): Boolean

    /**
     * Same signature as CoreStringsTextsUtils.isCheckoutConfirmation, which matches a URL against
     * the confirmation paths of all five languages.
     */
    fun isCheckoutConfirmation(url: String): Boolean

    fun isFileUrl(url: String): Boolean
}
