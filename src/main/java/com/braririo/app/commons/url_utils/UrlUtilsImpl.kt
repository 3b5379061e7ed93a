/*
 * Builds and checks the app's URLs. It joins relative slugs and activity paths onto the start URL,
 * adds currency query parameters, swaps CDN hosts for the current city's site URL, spots CDN
 * files, external links and contact links, and puts together checkout and dynamic-link URLs. The
 * init block reads the start URL from resources and passes the CDN, base and non-secure CDN values
 * to CoreUrlUtilsImpl before any method runs. Apart from internalBaseUrl, every method reads
 * resource strings or CoreManager values again on each call and keeps no other state.
 */
package com.braririo.app.commons.url_utils

import android.text.TextUtils
import com.braririo.R
import com.braririo.app.commons.currencyUtils
import com.braririo.app.commons.languageUtils
import com.braririo.app.commons.string_utils.CityTextsImpl
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.extensions.removeAllDashes
import com.braririo.core.app.commons.url.CoreUrlUtilsImpl
import com.braririo.core.app.commons.url.CoreUrls
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.removeLastBar
import com.braririo.kosmo.string
import com.braririo.kosmo.upperCase
import java.util.regex.Pattern

class UrlUtilsImpl : CoreUrlUtilsImpl<CoreUrls>() {

    /**
     * Backing field for baseUrl; the getter throws while this is null, and the setter replaces it.
     */
    private var internalBaseUrl: String? = null
    /**
     * Each extension is matched as a ".ext" substring anywhere in the path, so "a/file.pdf?x=1"
     * matches, and "a/notes.docx" matches through "doc".
     */
    private val cdnFileExtension = listOf("pdf","jpg", "jpeg", "png", "gif", "doc")

    init {
        internalBaseUrl = CoreManager.contextLambda().getString(R.string.url_inicio)
        setUrlCdn(CoreUrls.URL_CDN)
        setUrlBase(CoreUrls.BASE_URL)
        setUrlCdnNotSecure(CoreUrls.URL_CDN_NOT_SECURE)
    }

    override var baseUrl: String
        get() = internalBaseUrl ?: throw Exception("String baseUrl not initialized yet")
        set(value) {
            internalBaseUrl = value
        }

    /**
     * matches() needs the whole URL to fit the pattern; a partial match returns false.
     */
    override fun isCheckoutEmpty(url: String): Boolean =
            Pattern.compile(context.getString(R.string.url_pattern_checkout_empty)).matcher(url).matches()

    /* "/td/item1.Activity.teide/1": LE QUITA EL "/" DEL PRINCIPIO Y LO PASA A MINÚSCULAS */
    override fun removeStartSlash(path: String) =
            if (path.length <= 1) ""
            else if (path.startsWith("/")) path.substring(1).lowerCase()
            else path.lowerCase()

    /* IMAGEN DEL PARTIAL DE LA GALERÍA DE LA CIUDAD */
    override fun getFullUrlGalleryImage(country: String, city: String, relativePath: String): String =
            CoreManager.contextLambda().getString(R.string.url_image_gallery_page, country, city, relativePath)

    /* IMAGEN DEL PARTIAL DE LA GUÍA DE LA CIUDAD */
    override fun getFullUrlGuideImage(country: String, city: String, relativePath: String): String =
            CoreManager.contextLambda().getString(R.string.url_image_guide_page, country, city, relativePath)

    override fun getFullSlug(relativeSlug: String): String {
        val domain = CoreManager.contextLambda().getString(R.string.url_inicio)

        var slug = relativeSlug
        if (!slug.startsWith(domain)) {
            if (!slug.startsWith("/")) slug = "/$slug"

            if (domain.endsWith("/")) {
                slug = domain + slug.substring(1)
            } else slug = domain + slug
        }

        return slug
    }

    @Deprecated("")
    override fun getCalendarActivityUrl(activity: CoreBraririoActivityModel): String {
        // Adds "/app" after the activity URL, which may be only the start URL when the activity
        // has no relative URL.
        return getActivityUrl(activity) + "/app"
    }

    @Deprecated("")
    private fun getActivityUrl(activity: CoreBraririoActivityModel): String {

        var partialUrl = activity.urlRelative

        /* SI activity.partialUrl VIENE VACÍO NO SE CONSTRUYE LA URL, SE DEVUELVE LA URL DE INICIO */
        if (TextUtils.isEmpty(partialUrl)) return Urls.URL_INICIO.value

        val webActivitiesPath = CoreManager.stringTextUtils.activitiesPathRelative

        // Makes sure there is one slash between URL_INICIO and the activities path when the path
        // lacks one.
        val param =
                (if (!webActivitiesPath.startsWith("/")) "/" else "") + webActivitiesPath
        val activitiesUrl = Urls.URL_INICIO.value + param

        // Only one trailing slash is removed, so "teide//" keeps one.
        if (partialUrl.endsWith("/")) {
            partialUrl = partialUrl.substring(0, partialUrl.length - 1)
        }

        //SI activity.partialUrl YA CONTIENE LA RUTA PARA LA ACTIVIDAD, NO SE LO AÑADIMOS
        if (!partialUrl.contains(activitiesUrl)) {
            // SI NO TIENE LA RUTA EXPLÍCITA DE ACTIVIDAD SE LA AÑADIMOS
            partialUrl = if (partialUrl.startsWith("/")) {
                // Only the first slash is stripped and a single one is added after activitiesUrl.
                // This avoids "//".
                activitiesUrl + "/" + partialUrl.replaceFirst("/".toRegex(), "")
            } else {
                activitiesUrl + "/" + partialUrl
            }
        }

        return partialUrl
    }

    override fun addCurrencyPath(urlAbsolute: String, currency: String): String {
        val url = if (urlAbsolute.endsWith("/")) urlAbsolute.substring(0, urlAbsolute.length - 1) else urlAbsolute

        val urlPathCurrency = CoreManager.contextLambda().getString(R.string.url_path_currency, currency.upperCase())

        return url +
                if (url.contains("?")) "&$urlPathCurrency" else "?$urlPathCurrency"
    }

    /**
     * This is a plain substring test, so the CDN value counts wherever it appears in the URL.
     */
    override fun isCdnUrl(url: String): Boolean = url.contains(CoreUrls.URL_CDN.value)

    override fun containsCdnFileExtensions(path: String): Boolean {
        cdnFileExtension.forEach {
            if (path.contains(".$it")) return true
        }
        return false
    }

    override fun isExternalUrl(url: String) = url.startsWith("http://www.") || url.startsWith("https://www.")

    /**
     * First "///" is collapsed to "/". Then only one CDN form is replaced: the non-secure value
     * when it is present, otherwise the secure one. The replacement is the city URL for the
     * current language plus "/".
     */
    override fun replaceCdnToBaseUrl(url: String): String =
            url.replace("///", "/")
                .run {
                    if (contains(CoreUrls.URL_CDN_NOT_SECURE.value)) replace(CoreUrls.URL_CDN_NOT_SECURE.value, CityTextsImpl().getUrlCity(CoreManager.languageUtils.getCurrentLanguage()) + "/")
                    else replace(CoreUrls.URL_CDN.value, CityTextsImpl().getUrlCity(CoreManager.languageUtils.getCurrentLanguage()) + "/")
                }

    /**
     * The language argument only sets the path segment; the city URL still comes from the current
     * language. Unlike replaceCdnToBaseUrl, "///" is not collapsed here.
     */
    override fun replaceCdnToBaseUrlWithLanguage(url: String, language: String): String =
            if (url.contains(CoreUrls.URL_CDN_NOT_SECURE.value))
                url.replace(CoreUrls.URL_CDN_NOT_SECURE.value, CityTextsImpl().getUrlCity(CoreManager.languageUtils.getCurrentLanguage()) + "/$language/")
            else url.replace(CoreUrls.URL_CDN.value, CityTextsImpl().getUrlCity(CoreManager.languageUtils.getCurrentLanguage()) + "/$language/")


    override fun containsReviewsPartialUrl(url: String) = url.contains(CoreManager.contextLambda().getString(R.string.url_partial_reviews))

    /**
     * Both sides go through removeEndSlash, so the contact URL is compared as a prefix in the same
     * form on each side.
     */
    override fun startsWithContactUrl(url: String): Boolean = removeEndSlash(url).startsWith(removeEndSlash(CoreManager.contextLambda().getString(R.string.url_contact)))

    /**
     * Joins the base dynamic link (trailing bar removed), "/", the city segment, "-" and the
     * current language code; buildActivitiesDynamicLink adds "-" and the activities partial to
     * this.
     */
    fun buildHomeDynamicLink(): String =
            string(R.string.url_base_dynamic_link).removeLastBar() + "/" +
                    R.string.city_name_search.removeAllDashes() + "-" +
                    coreLanguageUtils.getCurrentLanguage()

    fun buildActivitiesDynamicLink(): String =
            buildHomeDynamicLink() + "-" + string(R.string.url_partial_activities)

    /**
     * Reads the CDN value that setUrlCdn stored during init.
     */
    override val urlCdn: String get() = urlCdnEnum.value

    override val urlAppStore: String get() =
            string(R.string.url_braririo_play_store)

    override val apiBraririoUrl: String get() {
        return Urls.BASE_API_BRARIRIO_URL.value
    }

    /**
     * Both values empty gives the empty-checkout page under the language. An id with no pin gives
     * the cart path with only a currency query and no language segment. Any other case, a pin
     * without an id included, gives the initial-cart partial followed by the id, "&p=" pin and
     * currency.
     */
    override fun buildNewInitialUrlPurchaseProcess(
        cartId: String,
        cartPin: String,
    ): String {
        return if (cartId.isEmpty() && cartPin.isEmpty()) {
            CoreManager.buildConfig.baseUrl.removeLastBar()
                .plus("/${languageUtils.getCurrentLanguage()}/")
                .plus(string(R.string.url_relative_checkout_empty))
        } else if (cartId.isNotEmpty() && cartPin.isEmpty()) {
            CoreManager.buildConfig.baseUrl.removeLastBar()
                .plus("/${string(R.string.relative_cart_without_params).removeFirstAndLastBar()}?currency=${currencyUtils.getCurrentCurrencyCode()}")
        } else {
            CoreManager.buildConfig.baseUrl.removeLastBar()
                .plus("/${languageUtils.getCurrentLanguage()}/")
                .plus(string(R.string.url_partial_initial_cart))
                .plus("${cartId}&p=${cartPin}&currency=${currencyUtils.getCurrentCurrencyCode()}")
        }
    }

    override fun getCityImageUrl(
        imgSlugCountry: String?,
        countryUrlTranslated: String,
        imgSlugCity: String?,
        cityUrlTranslated: String
    ): String {
        return ""
    }

    override fun getNewGuideCityImageUrl(
        imgSlugCountry: String?,
        countryUrlTranslated: String,
        imgSlugCity: String?,
        cityUrlTranslated: String
    ): String {
        return ""
    }


}
