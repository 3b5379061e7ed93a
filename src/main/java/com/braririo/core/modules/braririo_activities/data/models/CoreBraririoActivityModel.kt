/*
 * A Room entity stored in the "activities" table, keyed by urlAbsolute, and also a Gson model:
 * annotated fields take their values from the JSON keys named in @SerializedName, while the others
 * are set by code. fillWithRestActivity copies a parsed REST activity into this instance.
 * fillWithHtml then adds the HTML sections that come from a separate response. The has* predicates
 * and derived properties turn nullable or empty fields into simple booleans and fallbacks.
 * equals(activity) compares the URL plus six HTML sections, and logs both sides to Crashlytics if
 * a NullPointerException escapes the comparison.
 */
package com.braririo.core.modules.braririo_activities.data.models

import androidx.room.Entity
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.formatRating
import com.braririo.core.app.data.db.converters.image.CoreImageModel
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.braririo_activity_details.data.api.BraririoActivityHtmlResponse
import com.braririo.core.modules.prices.CorePriceModel
import com.braririo.core.modules.services.data.CoreServiceModel
import com.braririo.kosmo.string
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * urlAbsolute is the only primary key column. It has no JSON annotation, so it stays "" unless
 * code assigns it, and every activity left at "" maps to the same row.
 */
@Entity(tableName = "activities", primaryKeys = ["urlAbsolute"])
open class CoreBraririoActivityModel : CoreBaseModel(){

    /**
     * The getter is marked deprecated, but slugUrlCity and hasUrlImage still read this field.
     */
    @Expose
    @SerializedName("urlTranslated") @get:Deprecated("")
    var urlTranslated: String? = null

    /**
     * The JSON key "url" fills urlRelative, not urlAbsolute.
     */
    @Expose
    @SerializedName(value = "url")
    var urlRelative: String = ""

    /**
     * Copied by fillWithRestActivity, split by getUrlPartial and compared first in equals.
     */
    var urlAbsolute: String = ""

    @Expose
    @SerializedName(value = "urlCityTranslated")
    var cityUrlTranslated: String = ""

    @Expose
    @SerializedName(value = "urlCountryTranslated")
    var countryUrlTranslated: String = ""

    var currency: String = ""

    /**
     * Declared nullable but defaults to "". fillWithRestActivity does not copy it.
     */
    @Expose
    @SerializedName(value = "redirect")
    var redirect: String? = ""

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName(value = "firstDescription")
    var firstDescription: String? = null

    /**
     * None of the six HTML sections has a JSON mapping. They are filled only by fillWithHtml,
     * tested by the has*Html methods and all compared in equals.
     */
    var descriptionHtml: String? = null
    var detailsHtml: String? = null
    var cancellationsHtml: String? = null
    var pricesHtml: String? = null
    var commentsHtml: String? = null
    var providerInfoHtml: String? = null

    @Expose
    @SerializedName(value = "longitude")
    var longitude: Double? = null

    @Expose
    @SerializedName(value = "latitude")
    var latitude: Double? = null

    /**
     * These four default to 0.0. Nothing in this class writes them, and fillWithRestActivity does
     * not copy them.
     */
    var latitudeSinRad = 0.0
    var latitudeCosRad = 0.0
    var longitudeSinRad = 0.0
    var longitudeCosRad = 0.0

    @Expose
    @SerializedName(value = "name")
    var name: String? = null

    @Expose
    @SerializedName(value = "imageSlugCity")
    var imageSlugCity: String? = null

    @Expose
    @SerializedName(value = "imageSlugCountry")
    var imageSlugCountry: String? = null


    @Expose
    @SerializedName(value = "images")
    var images: List<CoreImageModel>? = null

    @Expose
    @SerializedName(value = "categories")
    var categories: List<CoreCategoryModel>? = null

    @Expose
    @SerializedName(value = "services")
    var services: List<CoreServiceModel>? = null

    @Expose
    @SerializedName(value = "meetingPoint")
    var meetingPoint: String? = null

    @Expose
    @SerializedName(value = "promoText")
    var promoText: String? = null

    @Expose
    @SerializedName(value = "searchKeywords")
    var searchKeywords: String? = null

    /**
     * A value of 0 makes hasReviews return false.
     */
    @Expose
    @SerializedName(value = "numReviews")
    var numReviews: Int = 0

    @Expose
    @SerializedName(value = "rating")
    var rating: Double = 0.0

    @Expose
    @SerializedName(value = "duration")
    var duration: Int = 0

    @Expose
    @SerializedName(value = "numPeople")
    var numPeople: Int = 0

    @Expose
    @SerializedName(value = "id")
    var id: Int = 0

    @Expose
    @SerializedName(value = "popularity")
    var popularity: Int = 0

    @Expose
    @SerializedName(value = "minPrice")
    var minPrice: CorePriceModel? = null

    @Expose
    @SerializedName(value = "officialPrice")
    var officialPrice: CorePriceModel? = null

    @Expose
    @SerializedName(value = "langId")
    var langId: Int = 0

    /**
     * Any positive value makes isFreeCancellation true. For example, 24 gives true, while 0 or a
     * negative value gives false.
     */
    @Expose
    @SerializedName(value = "freeCancelHours")
    var freeCancelHours: Int = 0

    @Expose
    @SerializedName(value = "cityId")
    var cityId: Int? = null

    /**
     * Neither fill method touches updatedAt, so it keeps whatever value was last assigned
     * directly.
     */
    var updatedAt: Date? = null

    var  language: String? = null

    /**
     * Uses imageSlugCountry only when it is non-null and non-empty. For example, imageSlugCountry
     * = "" falls through to countryUrlTranslated, which is never null but may be "".
     */
    val slugUrlCountry: String? get() {
        return if (hasImageSlugCountry())
            imageSlugCountry
        else
            countryUrlTranslated
    }

    /**
     * The fallback here is urlTranslated, not cityUrlTranslated, so the result is null when both
     * slug and urlTranslated are absent.
     */
    val slugUrlCity: String? get() {
        return if (hasImageSlugCity())
            imageSlugCity
        else urlTranslated
    }

    /**
     * Formatting of the numeric rating is delegated entirely to the formatRating extension.
     */
    val ratingFormat: String get() = rating.formatRating()

    fun getUrlPartial(): String {
        // Last path segment of the absolute URL, ignoring trailing slashes
        val segments = urlAbsolute.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // For "a/b/" the split yields ["a", "b", ""], the trailing "" is dropped and "b" is
        // returned. An empty or all-slash urlAbsolute leaves no segments, and index -1 then
        // throws.
        return segments[segments.size - 1]
    }

    val isFreeCancellation: Boolean get() {
        return freeCancelHours > 0
    }

    fun hasReviews(): Boolean {
        return numReviews > 0
    }

    /**
     * True when either the country URL or urlTranslated is non-empty. The image slug fields are
     * not consulted here.
     */
    fun hasUrlImage(): Boolean {
        return hasUrlCountryTranslated() || hasUrlTranslated()
    }

    private fun hasUrlCountryTranslated(): Boolean {
        return countryUrlTranslated.isNotEmpty()
    }

    private fun hasUrlTranslated(): Boolean {
        // A null value short-circuits at the first check. The elvis also turns a null from the
        // safe call into false.
        return urlTranslated != null && urlTranslated?.isNotEmpty() ?: false
    }

    private fun hasImageSlugCountry(): Boolean {
        return imageSlugCountry != null && imageSlugCountry?.isNotEmpty() ?: false
    }

    private fun hasImageSlugCity(): Boolean {
        return imageSlugCity != null && imageSlugCity?.isNotEmpty() ?: false
    }

    fun hasPromoText(): Boolean {
        return promoText != null && promoText?.isNotEmpty() ?: false
    }

    /**
     * Returns langId unchanged.
     */
    val type: Int get() {
        return langId
    }

    /**
     * Copies the JSON-mapped fields plus urlAbsolute and language, but not id or redirect. It
     * leaves currency, the HTML sections, the sin/cos fields and updatedAt untouched. The list and
     * price references are assigned, so both models then point to the same list and price objects.
     */
    fun fillWithRestActivity(braririoActivity: CoreBraririoActivityModel){
        this.urlAbsolute = braririoActivity.urlAbsolute
        this.urlRelative = braririoActivity.urlRelative
        this.name = braririoActivity.name
        this.searchKeywords = braririoActivity.searchKeywords
        this.urlTranslated = braririoActivity.urlTranslated
        this.cityUrlTranslated = braririoActivity.cityUrlTranslated
        this.countryUrlTranslated = braririoActivity.countryUrlTranslated
        this.imageSlugCity = braririoActivity.imageSlugCity
        this.imageSlugCountry = braririoActivity.imageSlugCountry
        this.description = braririoActivity.description
        this.minPrice = braririoActivity.minPrice
        this.officialPrice = braririoActivity.officialPrice
        this.popularity = braririoActivity.popularity
        this.images = braririoActivity.images
        this.longitude = braririoActivity.longitude
        this.latitude = braririoActivity.latitude
        this.numReviews = braririoActivity.numReviews
        this.rating = braririoActivity.rating
        this.numPeople = braririoActivity.numPeople
        this.duration = braririoActivity.duration
        this.langId = braririoActivity.langId
        this.promoText = braririoActivity.promoText
        this.meetingPoint = braririoActivity.meetingPoint
        this.categories = braririoActivity.categories
        this.services = braririoActivity.services
        this.firstDescription = braririoActivity.firstDescription
        this.language = braririoActivity.language
        this.freeCancelHours = braririoActivity.freeCancelHours
        this.cityId = braririoActivity.cityId
    }

    /**
     * This also overwrites firstDescription. If fillWithRestActivity runs after this call, the
     * REST value replaces the one taken from the HTML response.
     */
    fun fillWithHtml(braririoActivityOnlyHtml: BraririoActivityHtmlResponse){
        this.firstDescription = braririoActivityOnlyHtml.firstDescription
        this.descriptionHtml = braririoActivityOnlyHtml.getDescriptionHtml()
        this.detailsHtml = braririoActivityOnlyHtml.getDetailsHtml()
        this.cancellationsHtml = braririoActivityOnlyHtml.getCancellationsHtml()
        this.pricesHtml = braririoActivityOnlyHtml.getPricesHtml()
        this.commentsHtml = braririoActivityOnlyHtml.getCommentsHtml()
        this.providerInfoHtml = braririoActivityOnlyHtml.getProviderInfoHtml()
    }

    fun hasImages(): Boolean {
        // An empty list counts the same as null.
        return this.images != null && this.images!!.isNotEmpty()
    }

    fun hasDescriptionHtml(): Boolean {
        return descriptionHtml != null && descriptionHtml?.isNotEmpty() ?: false
    }

    fun hasDetailsHtml(): Boolean {
        return detailsHtml != null && detailsHtml?.isNotEmpty() ?: false
    }

    fun hasCancellationsHtml(): Boolean {
        return cancellationsHtml != null && cancellationsHtml?.isNotEmpty() ?: false
    }

    fun hasPricesHtml(): Boolean {
        return pricesHtml != null && pricesHtml?.isNotEmpty() ?: false
    }

    fun hasCommentsHtml(): Boolean {
        return commentsHtml != null && commentsHtml?.isNotEmpty() ?: false
    }

    fun hasProviderInfoHtml(): Boolean {
        return providerInfoHtml != null && providerInfoHtml?.isNotEmpty() ?: false
    }

    fun hasLocation(): Boolean {
        // A null or exactly 0.0 coordinate on either axis means no location. For example, latitude
        // 0.0 with longitude 10.0 returns false.
        return (latitude ?: 0.0) != 0.0 && (longitude ?: 0.0) != 0.0
    }

    /**
     * Only the description section decides the result. The other HTML sections may be filled while
     * this still returns false.
     */
    fun hasHtml(): Boolean {
        return  hasDescriptionHtml()
    }

    /**
     * The parameter type is CoreBraririoActivityModel, so this overloads rather than overrides
     * Any.equals, and == and collections keep using identity equality. The result is true only
     * when the URLs match and all six HTML sections are non-null on this side and equal to the
     * other's. Two activities that share a URL but both lack HTML therefore compare false.
     */
    fun equals(activity: CoreBraririoActivityModel): Boolean =
            try {
                this.urlAbsolute == activity.urlAbsolute &&
                        this.cancellationsHtml != null &&
                        this.cancellationsHtml == activity.cancellationsHtml &&
                        this.commentsHtml != null &&
                        this.commentsHtml == activity.commentsHtml &&
                        this.providerInfoHtml != null &&
                        this.providerInfoHtml == activity.providerInfoHtml &&
                        this.descriptionHtml != null &&
                        this.descriptionHtml == activity.descriptionHtml &&
                        this.detailsHtml != null &&
                        this.detailsHtml == activity.detailsHtml &&
                        this.pricesHtml != null &&
                        this.pricesHtml == activity.pricesHtml
            }catch (e: NullPointerException) {
                // On a NullPointerException, the URL and each HTML section are logged for both
                // sides before the exception is recorded, and the comparison then reports false.
                if(this.urlAbsolute != null){
                    CoreManager.crashlytics.log("current urlAbsolute ${this.urlAbsolute}")
                }else{
                    CoreManager.crashlytics.log("current urlAbsolute is null")
                }

                if(activity.urlAbsolute != null){
                    CoreManager.crashlytics.log("other urlAbsolute ${activity.urlAbsolute}")
                }else{
                    CoreManager.crashlytics.log("other urlAbsolute is null")
                }
                if(this.cancellationsHtml != null){
                    CoreManager.crashlytics.log("current cancellationsHtml ${this.cancellationsHtml}")
                }else{
                    CoreManager.crashlytics.log("current cancellationsHtml is null")
                }
                if(activity.cancellationsHtml != null){
                    CoreManager.crashlytics.log("other cancellationsHtml ${activity.cancellationsHtml}")
                }else{
                    CoreManager.crashlytics.log("other cancellationsHtml is null")
                }
                if(this.commentsHtml != null){
                    CoreManager.crashlytics.log("current commentsHtml ${this.commentsHtml}")
                }else{
                    CoreManager.crashlytics.log("current commentsHtml is null")
                }
                if(activity.commentsHtml != null){
                    CoreManager.crashlytics.log("other commentsHtml ${activity.commentsHtml}")
                }else{
                    CoreManager.crashlytics.log("other commentsHtml is null")
                }
                if(this.providerInfoHtml != null){
                    CoreManager.crashlytics.log("current providerInfoHtml ${this.providerInfoHtml}")
                }else{
                    CoreManager.crashlytics.log("current providerInfoHtml is null")
                }
                if(activity.providerInfoHtml != null){
                    CoreManager.crashlytics.log("other providerInfoHtml ${activity.providerInfoHtml}")
                }else{
                    CoreManager.crashlytics.log("other providerInfoHtml is null")
                }
                if(this.descriptionHtml != null){
                    CoreManager.crashlytics.log("current descriptionHtml ${this.descriptionHtml}")
                }else{
                    CoreManager.crashlytics.log("current descriptionHtml is null")
                }
                if(activity.descriptionHtml != null){
                    CoreManager.crashlytics.log("other descriptionHtml ${activity.descriptionHtml}")
                }else{
                    CoreManager.crashlytics.log("other descriptionHtml is null")
                }
                if(this.detailsHtml != null){
                    CoreManager.crashlytics.log("current detailsHtml ${this.detailsHtml}")
                }else{
                    CoreManager.crashlytics.log("current detailsHtml is null")
                }
                if(activity.detailsHtml != null){
                    CoreManager.crashlytics.log("other detailsHtml ${activity.detailsHtml}")
                }else{
                    CoreManager.crashlytics.log("other detailsHtml is null")
                }
                if(this.pricesHtml != null){
                    CoreManager.crashlytics.log("current pricesHtml ${this.pricesHtml}")
                }else{
                    CoreManager.crashlytics.log("current pricesHtml is null")
                }
                if(activity.pricesHtml != null){
                    CoreManager.crashlytics.log("other pricesHtml ${activity.pricesHtml}")
                }else{
                    CoreManager.crashlytics.log("other pricesHtml is null")
                }
                // The log lines are written before recordException, so they come ahead of the
                // recorded exception in the Crashlytics report.
                CoreManager.crashlytics.recordException(e)
                false
            }

    /**
     * Searches the string form of the whole images list for a resource string, so the result
     * depends on how CoreImageModel renders in toString. A null list is rendered as "null".
     */
    val isTransfer: Boolean get() {
        return images.toString().contains(string(R.string.img_transfer_file))
    }

}
