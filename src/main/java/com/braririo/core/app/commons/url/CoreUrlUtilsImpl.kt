/*
 * Builds, normalizes and classifies the app's web links against the site, API and CDN bases held
 * in CoreUrls and against string resources read through a context that CoreManager supplies. The
 * absolute-URL builders first normalize the input with getUrlRelative or getCdnUrlRelative. If the
 * result already starts with the matching base it is returned; otherwise the base is prefixed, and
 * for site pages the current language is added unless a supported language segment is already
 * present. The classifier methods test a URL by substring, by prefix or by a full regex match
 * against resource patterns. setUrlBase, setUrlCdn and setUrlCdnNotSecure must run before urlBase,
 * urlCdnEnum and getUrlCdnNotSecure are read, because those getters throw while their value is
 * unset.
 */
package com.braririo.core.app.commons.url

import android.content.Context
import android.text.TextUtils
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.string_utils.CoreStringsTextsUtils
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.countries.data.models.CoreCountryModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.addLastBar
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.removeAllLastBars
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.removeLastBar
import com.braririo.kosmo.string
import java.util.regex.Pattern

abstract class CoreUrlUtilsImpl<EnumType: EnumUrl> : CoreUrlUtils {

    /**
     * Stays null until setUrlBase is called, and urlBase throws until then.
     */
    private var internalUrlBase: EnumType? = null
    private var internalUrlCdn: EnumType? = null
    private var internalUrlCdnNotSecure: EnumType? = null

    companion object {

        const val imgExtension = ".jpg"
        const val imgPrefixSize = "-m"

        val cdnFileExtensions = listOf("pdf", "jpg", "jpeg", "png", "gif", "doc", "docx", "html")
    }

    /**
     * An empty URL returns false before the resource is read; otherwise this is a plain substring
     * test against the cart fragment.
     */
    override fun isInCart(url: String): Boolean {
        return url.isNotEmpty() && url.contains(context.getString(R.string.url_partial_initial_cart))
    }

    /**
     * matches() requires the whole URL to fit the checkout-information pattern, not only part of
     * it. The pattern is compiled again on every call.
     */
    override fun isInformationCartUrl(url: String): Boolean {
        val pattern = Pattern.compile(context.getString(R.string.url_pattern_checkout_information))
        val matcher = pattern.matcher(url)

        return matcher.matches()
    }

    /**
     * Añade la barra al final si no la tiene
     */
    override fun addEndSlash(path: String): String =
        if (path.last() != '/') {
            "$path/"
        } else {
            path
        }

    override fun removeDuplicateSlashes(url: String): String {
         return url.replace("//", "/")
            .replace("http:/", "http://")
            .replace("https:/", "https://")
    }

    override fun getCompletedUrlFromRelative(relative: String): String {
        var completedUrl = relative.replace("file:///", "")
        if (completedUrl.contains("https://").not() && completedUrl.contains("http://").not())
            completedUrl = "${baseUrl}/$completedUrl"
        return removeEndSlash(completedUrl)
    }

    /**
     * Añade la barra al inicio si no la tiene
     */
    override fun addStartSlash(path: String): String =
        when {
            // Inputs of length 0 or 1, including a lone "/", give ""; every other result is
            // lowercased.
            path.length <= 1 -> ""
            path.startsWith("/").not() -> "/${path.lowerCase()}"
            else -> path.lowerCase()
        }


    override fun startsWithFaqUrl(url: String): Boolean {
        // Both sides go through removeEndSlash, so a trailing slash and letter case do not affect
        // this prefix test.
        return removeEndSlash(url).startsWith(removeEndSlash(context.getString(R.string.url_faq_partial)))
    }

    /*
    * Hay que pasar una url absoluta
    * */
    override fun containsLanguageCityActivity(urlAbsolute: String): Boolean{
        val url = removeUrlBase(urlAbsolute)
        // Only trailing empty segments are dropped, so a leading slash left by removeUrlBase
        // counts as an empty first segment. Example: "es/madrid/tour" gives 3 parts, so the result
        // is true when a supported language is present.
        val split = url
            .split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        return (containsLanguage(urlAbsolute) && split.count() == 3) || (!containsLanguage(urlAbsolute) && split.count() == 2)
    }

    /*
    * Recibe una URL absoluta y le quita la base
    * */
    override fun removeUrlBase(urlAbsolute: String): String {
        var url = urlAbsolute

        // Only the first matching base is removed, tested in the order CDN, API, site. replace
        // removes every occurrence of that base string, not only the prefix.
        if (startWithCdnUrlApi(url)) {
            url = url.replace(CoreUrls.URL_CDN.value, "")
        } else if (startWithUrlApi(url)) {
            url = url.replace(CoreUrls.BASE_API_APPS_URL.value, "")
        } else if (startWithDefaultUrl(url)) {
            url = url.replace(CoreUrls.BASE_URL.value, "")
        }

        return url
    }

    private fun startWithCdnUrlApi(path: String): Boolean = path.startsWith(CoreUrls.URL_CDN.value)

    private fun startWithUrlApi(path: String): Boolean = path.startsWith(CoreUrls.BASE_API_APPS_URL.value)

    private fun startWithDefaultUrl(path: String): Boolean = path.startsWith(CoreUrls.BASE_URL.value)

    /**
     * An empty path stays empty. API URLs and paths that already start with "/" are only
     * lowercased; anything else gets a leading slash. Example: "ES/Madrid" becomes "/es/madrid".
     */
    override fun getUrlRelative(path: String): String {
        return when {
            path.isEmpty() -> ""
            !startWithUrlApi(path) && !path.startsWith("/") -> "/${path.lowerCase()}"
            else -> path.lowerCase()
        }
    }

    /**
     * Same rules as getUrlRelative, except that the CDN base, not the API base, is exempt from the
     * leading slash.
     */
    override fun getCdnUrlRelative(path: String): String =
        when {
            path.isEmpty() -> ""
            startWithCdnUrlApi(path).not() && path.startsWith("/").not() -> "/${path.lowerCase()}"
            else -> path.lowerCase()
        }

    /**
     * Quita la barra del final si la tiene
     */
    override fun removeEndSlash(path: String): String =
        when {
            // Only one trailing slash is removed, and the result is always lowercased. Inputs of
            // length 0 or 1 give "", so "/" becomes empty.
            path.length <= 1 -> ""
            path.endsWith("/") -> path.substring(0, path.length - 1).lowerCase()
            else               -> path.lowerCase()
        }

    /**
     * Keeps the text before the first "?". Anything after a "#" with no query stays.
     */
    override fun removeQuery(path: String): String = if (path.contains("?")) path.split("?")[0] else path

    override fun getUrlAbsolute(path: String): String {
        // The base checks run on the normalized url, but both builders receive the original path.
        // An API URL comes back lowercased and unchanged.
        var url = getUrlRelative(path)

        url = if (startWithCdnUrlApi(url)) {
            replaceCdnToBaseUrl(path)
        } else {
            if (startWithUrlApi(url).not())
                url = buildUrlAbsolute(path)

            url
        }

        return url
    }

    override fun getCdnUrlAbsolute(urlRelative: String): String {
        // An input already on the CDN comes back lowercased; anything else is rebuilt from the
        // original argument.
        var url = getCdnUrlRelative(urlRelative)

        if (startWithCdnUrlApi(url).not())
            url = buildCdnUrlAbsolute(urlRelative)

        return url
    }

    private fun buildUrlAbsolute(path: String): String {
        // Collapses "///", strips a secure or non-secure CDN prefix, and then re-roots the path
        // under BASE_URL. Example: "madrid/tour" with current language "es" and no language
        // segment joins "/es" and "/madrid/tour" before removeStartSlash.
        var url = path.replace("///", "/")

        when {
            url.startsWith(CoreUrls.URL_CDN.value) -> {
                url = url.replace(CoreUrls.URL_CDN.value, "")
            }

            url.startsWith(CoreUrls.URL_CDN_NOT_SECURE.value) -> {
                url = url.replace(CoreUrls.URL_CDN_NOT_SECURE.value, "")
            }
        }

        return "${CoreUrls.BASE_URL}${removeStartSlash(getLanguage(url) + getUrlRelative(url))}"
    }


    private fun getLanguage(path: String): String{
        // Gives the current language in leading-slash form only when no supported code appears as
        // a leading "xx/" or an inner "/xx/" segment; otherwise it gives "", so the language is
        // not doubled. A code that only ends the path, as in "/es", is not detected.
        return if(CoreManager.languageUtils.getSupportedLanguages().map { path.startsWith("$it/") || path.contains("/$it/") }
                .none { it })
            getUrlRelative(CoreManager.languageUtils.getCurrentLanguage())
        else
            ""
    }

    override fun getActivityUrlAbsolute(url: String, path: String): String {
        val urlRelative = getUrlRelative(path)

        // Paths already on the API base are returned lowercased. Otherwise the activities fragment
        // and the normalized path are appended to the given url.
        return if (urlRelative.startsWith(CoreUrls.BASE_API_APPS_URL.value).not())
            buildActivityUrlAbsolute(url, path)
        else
            urlRelative
    }

    override fun getActivityUrlAbsolute(path: String): String {
        val url = getUrlRelative(path)

        return if (url.startsWith(CoreUrls.BASE_API_APPS_URL.value).not())
            buildActivityUrlAbsolute(path)
        else
            url
    }

    override fun getActivityUrlAbsoluteWithoutLanguageAndCity(path: String, language: String, city: String): String {
        val url = getUrlRelative(path)

        // Same API check as above, but the build step also strips the given language and city
        // segments from the path.
        return if (url.startsWith(CoreUrls.BASE_API_APPS_URL.value).not())
            buildActivityUrlAbsoluteWithoutLanguageAndCity(path, language, city)
        else
            url
    }

    override fun getTransfersUrl(cityPath: String): String {
        val language = CoreManager.languageUtils.getCurrentLanguage()
        val city = removeStartSlash(cityPath)
        val endPointWithoutSlash = removeStartSlash(CoreManager.stringTextUtils.transferPathRelative)

        // The format placeholders are filled in this order: language, city, endpoint. City and
        // endpoint go through removeStartSlash first.
        return String.format(CoreUrls.TRANSFERS_URL.value, language, city, endPointWithoutSlash)
    }

    /**
     * Nos aseguramos de que la ruta de la actividad no venga con el idioma y la ciudad,
     * lo tenemos que pasar para asegurarnos.
     * Para quitar en la ruta el language y city si los tiene
     */
    private fun buildActivityUrlAbsoluteWithoutLanguageAndCity(path: String, languageSelected: String, citySelected: String): String {
        // Uses baseUrl as the host for the three-argument form.
        return buildActivityUrlAbsoluteWithoutLanguageAndCity(baseUrl, path, languageSelected, citySelected)
    }

    private fun buildActivityUrlAbsolute(url: String, path: String): String {
        // The activities fragment and the path are each lowercased and slash-prefixed by
        // getUrlRelative, joined, then passed through removeStartSlash.
        return "$url${removeStartSlash(getUrlRelative(context.getString(R.string.url_partial_activities)) + getUrlRelative(path))}"
    }

    private fun buildActivityUrlAbsoluteWithoutLanguageAndCity(
        url: String,
        path: String,
        languageSelected: String,
        citySelected: String
    ) = "$url${removeStartSlash(getUrlRelative(context.getString(R.string.url_partial_activities))
        + removeLanguageAndCity(getUrlRelative(path), languageSelected, citySelected))}"


    private fun buildCdnUrlAbsolute(path: String): String {
        var cdn = CoreUrls.URL_CDN.value

        // Adds a slash after the CDN base only when the base lacks one.
        return "${if (cdn.endsWith("/")) cdn else "$cdn/"}${removeStartSlash(getCdnUrlRelative(path))}"
    }

    private fun buildActivityUrlAbsolute(path: String): String = buildActivityUrlAbsolute(baseUrl, path)

    /**
     * Only segments with a slash on both sides are removed, and every occurrence goes. Example:
     * "/es/madrid/tour" with "es" and "madrid" becomes "/madrid/tour", then "/tour". A last
     * segment with no trailing slash stays.
     */
    private fun removeLanguageAndCity(urlRelative: String, laguage: String, city: String): String {
        return urlRelative
            .replace("/$laguage/", "/")
            .replace("/$city/", "/")
    }

    override fun getUrlAbsoluteBaseOrCdn(urlRelative: String): String {
        // Checked in order: site base, CDN base, then a language-bearing path without a CDN file
        // extension goes to the site. Everything else, such as "img/x" with no language, goes to
        // the CDN.
        return when {
            urlRelative.startsWith(CoreUrls.BASE_URL.value) -> getUrlAbsolute(urlRelative)
            urlRelative.startsWith(CoreUrls.URL_CDN.value)  -> getCdnUrlAbsolute(urlRelative)
            containsLanguage(urlRelative) && !containsCdnFileExtensions(urlRelative)  -> getUrlAbsolute(urlRelative)
            else -> getCdnUrlAbsolute(urlRelative)
        }
    }

    /**
     * Indica si la url contiene alguno de los idiomas soportados
     */
    override fun containsLanguage(url: String): Boolean {

        // Same segment rule as getLanguage: a supported code must either lead the URL followed by
        // "/" or sit between two slashes.
        return CoreManager.languageUtils.getSupportedLanguages().map { url.startsWith("$it/") || url.contains("/$it/") }.any { it }

    }



    override val apiAppUrl get() = CoreUrls.BASE_API_APPS_URL.value

    override val apiAuthUrl get() = CoreUrls.BASE_API_BRARIRIO_URL.value

    override val apiShortUrl get() = CoreUrls.BASE_API_SHORT_URL.value


  @Deprecated("Use getApiAppUrl()")
    override val apiUrl get() = CoreUrls.BASE_API_APPS_URL.value

    @Deprecated("Use getApiAuthUrl()")
    override val apiBraririoUrl: String get() {
        return CoreUrls.BASE_API_BRARIRIO_URL.value
    }

    override fun getUrlDownloadActivityVoucherPdf(): String {
        return CoreUrls.URL_DOWNLOAD_ACTIVITY_VOUCHER_PDF.value
    }

    override fun getUrlDownloadTransferVoucherPdf(): String {
        return CoreUrls.URL_DOWNLOAD_TRANSFER_VOUCHER_PDF.value
    }

    override fun getUrlDownloadActivityPkPass(): String {
        return CoreUrls.URL_DOWNLOAD_ACTIVITY_PKPASS.value
    }


    override fun isPrintPdf(url: String): Boolean {
        return url.contains(CoreUrls.URL_RELATIVE_PRINT_PDF_FROM_DRIVE.value)
    }

    override fun isFileUrl(url: String): Boolean {
        return url.startsWith("file:///")
    }

    override fun isPdf(url: String): Boolean {
        // Substring test, so ".pdf" anywhere in the URL, including the query, gives true.
        return url.contains(".pdf")
    }

    /**
     * Null or empty input gives "". Unlike addStartSlash, this keeps one-character input and does
     * not lowercase.
     */
    override fun addSlashAtStart(chain: String?): String {
        return if(chain.isNullOrEmpty()) "" else {

            val firstByte = chain.substring(0, 1)

            if(firstByte != "/") "/$chain" else chain
        }
    }

    /**
     * Null or empty input gives "". Only one trailing slash is removed, with no lowercasing,
     * unlike removeEndSlash.
     */
    override fun removeLastBar(chain: String?): String {
        return if(chain.isNullOrEmpty()) ""
        else {
            if(chain.lastIndexOf("/") == chain.length - 1) chain.substring(0, chain.length - 1)
            else chain
        }
    }

    override fun getUrlImageBraririoActivity(favouriteActivity: LocalActivityModel): String {
        return getUrlImageBraririoActivity(favouriteActivity.activity)
    }

    override fun getUrlImageBraririoActivity(activity: CoreBraririoActivityModel): String {

        // Returns "" when the activity has no image; otherwise the country slug, city slug and
        // translated url fill the format in that order.
        if(!activity.hasUrlImage()) return ""

        val slugCountry = activity.slugUrlCountry
        val slugCity = activity.slugUrlCity
        val urlImage = activity.urlTranslated

        return String.format(CoreUrls.URL_IMAGE_FORMAT.value, slugCountry, slugCity, urlImage)
    }

    fun getUrlImageCity(country: String, city: String): String {
        // The city is used twice, as the folder and as the file name. The format string comes from
        // toString() rather than value.
        return String.format(CoreUrls.URL_IMAGE_FORMAT.toString(), country, city, city)
    }


    override val urlTarget: String get() {
        return baseUrl
    }

    override fun isActivityDetailsUrl(url: String): Boolean {
        // True only for URLs on the site base that do not contain the activities resource string.
        if(!url.contains(CoreUrls.BASE_URL.value)) return false

        return !url.contains(context.resources.getString(R.string.activities))
    }

    fun getCountryImageUrl(country: CoreCountryModel?): String? {

        // Returns null for a null country or an empty urlTranslated. imageSlugCountry is
        // preferred, falling back to urlTranslated, and is used as both folder and file name.
        // Example: slug "spain" gives CDN + "spain/spain" + size prefix + extension.
        if(country == null
            || TextUtils.isEmpty(country.urlTranslated))
            return null

        return "${CoreUrls.URL_CDN.value}${
            if(country.imageSlugCountry.isNullOrEmpty())
                country.urlTranslated
            else
                country.imageSlugCountry
        }/${
            if(country.imageSlugCountry.isNullOrEmpty())
                country.urlTranslated
            else
                country.imageSlugCountry
        }${CoreUrls.IMAGE_PREFIX_SIZE}${CoreUrls.IMAGE_EXTENSION}"
    }

    override fun isHome(url: String): Boolean {
        // Four exact forms count: baseUrl, baseUrl without its end slash (lowercased by
        // removeEndSlash), baseUrl plus the language, and the same with a trailing slash. The
        // comparison is case-sensitive.
        return url == baseUrl
                || url == removeEndSlash(baseUrl)
                || url == addEndSlash(baseUrl) + CoreManager.languageUtils.getCurrentLanguage()
                || url == addEndSlash(baseUrl) + addEndSlash(CoreManager.languageUtils.getCurrentLanguage())
    }

    override fun isBookingConfirmationDetails(url: String): Boolean {
        // True if either the booking-confirmed pattern matches or the checkout-confirmation test
        // passes.
        return isBookingConfirmed(url) || isCheckoutConfirmation(url)
    }

    override fun isBookingConfirmed( url: String): Boolean {

        // Full-string match against the booking-confirmed pattern, compiled on every call.
        val pattern = Pattern.compile(context.getString(R.string.url_pattern_booking_confirmed))
        val matcher = pattern.matcher(url)

        return matcher.matches()
    }

    override fun isCheckoutConfirmation(url: String): Boolean {
        // Creates a new CoreStringsTextsUtils on each call.
        return CoreStringsTextsUtils().isCheckoutConfirmation(url)
    }

    override fun isCheckoutError(url: String): Boolean {
        // Full-string match, with the pattern read through the string helper.
        val pattern = Pattern.compile(string(R.string.url_pattern_checkout_error))
        val matcher = pattern.matcher(url)

        return matcher.matches()
    }


    override fun getUrlSearchShort(language: String, query: String): String {
        // Language and query are placed into the format as given; nothing here encodes the query.
        return String.format(CoreUrls.URL_AJAX_SEARCH_SHORT.toString(), language, query)
    }

    override fun getUrlSearchAll(language: String, query: String): String {
        return String.format(CoreUrls.URL_AJAX_SEARCH_ALL.toString(), language, query)
    }

    abstract fun getCalendarActivityUrl(activity: CoreBraririoActivityModel): String


    fun getTransferUrl(city: CoreCityModel, context: Context?): String?{
        // Returns null when context is null. A city URL that already holds urlTarget is reused
        // through getFixSlashCityUrl. Otherwise the URL is built from urlTarget, the language and
        // the city, each trimmed of edge slashes, and the transfers fragment is appended.
        return context?.run {
            if(city.url.contains(urlTarget)){

                getFixSlashCityUrl(city) + string(R.string.url_partial_transfers_with_start_slash)
            }

            else{
                "${urlTarget.removeLastBar()}/${coreLanguageUtils.getCurrentLanguage().removeFirstAndLastBar()}/${city.url.removeFirstAndLastBar()}${string(R.string.url_partial_transfers_with_start_slash)}"
            }
        }
    }

    // Devuelve la url de reviews de la actividad (Habiendo dado la url absoluta de la actividad)
    override fun getUrlReviews(localActivity: LocalActivityModel): String =
        getUrlReviews(localActivity.activity)
    /**
     * All trailing slashes of urlAbsolute go, then exactly one "/" joins the reviews fragment,
     * which is trimmed of both edge slashes.
     */
    override fun getUrlReviews(activity: CoreBraririoActivityModel) =
        activity.urlAbsolute.removeAllLastBars() + "/" + context.getString(R.string.url_partial_reviews).removeFirstAndLastBar()


    /**
     * Country, city and relative path each go through removeStartSlash under a fixed CDN host;
     * size prefix and extension follow.
     */
    override fun getMainActivityImageUrl(it: CoreBraririoActivityModel) =
        "https://cdn.example/${coreUrlUtils.removeStartSlash(it.countryUrlTranslated)}/${coreUrlUtils.removeStartSlash(it.cityUrlTranslated)}/${coreUrlUtils.removeStartSlash(it.urlRelative)}${CoreUrls.IMAGE_PREFIX_SIZE}${CoreUrls.IMAGE_EXTENSION}"

    override fun getUrlBookingChat(bookingId: Long, pin: Long): String{
        val param1 = pin.toString()
        val param2 = bookingId.toString()

        // The details resource gets the booking id first and the pin second, gains a trailing
        // slash, and is then inserted into the chat resource.
        return string(R.string.url_booking_chat, string(R.string.url_booking_details, param2, param1).addLastBar())
    }

    override fun getFixSlashCityUrl(city: CoreCityModel): String {
        val language = CoreManager.languageUtils.getCurrentLanguage()
        val splittedUrl = city.url.split("/")
        return if(splittedUrl.size == 4)
            city.url.replace("/$language", "/$language/")
        else
            city.url
    }

    /**
     * Resolved again on every access by invoking CoreManager.contextLambda and casting the result;
     * every resource lookup in this class goes through it.
     */
    val context: Context
        get() = CoreManager.contextLambda.invoke() as Context

    fun setUrlBase(value: EnumType){
        internalUrlBase = value
    }

    val urlBase: EnumType get() {
        // Throws until setUrlBase has been called.
        return internalUrlBase ?: throw Exception("Enum not initialized yet")
    }

    fun setUrlCdn(value: EnumType){
        internalUrlCdn = value
    }

    val urlCdnEnum: EnumType get() {
        // Throws until setUrlCdn has been called.
        return internalUrlCdn ?: throw Exception("Enum not initialized yet")
    }

    fun setUrlCdnNotSecure(value: EnumType){
        internalUrlCdnNotSecure = value
    }

    fun getUrlCdnNotSecure(): EnumType {
        // Throws until setUrlCdnNotSecure has been called.
        return internalUrlCdnNotSecure ?: throw Exception("Enum not initialized yet")
    }

}
