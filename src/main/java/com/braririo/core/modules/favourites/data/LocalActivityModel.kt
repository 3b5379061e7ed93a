/*
 * Wraps a CoreBraririoActivityModel with local state (favourite flag, email, city name) and
 * exposes the activity's fields through delegating properties. Most String, price and list getters
 * force-unwrap with !!, so they throw NullPointerException when the activity's field is null. The
 * has* checks test the raw activity field first, so calling them before a getter avoids that
 * exception. The lateinit activity must be assigned before any property or method is used,
 * otherwise UninitializedPropertyAccessException is thrown. updateExceptHtml refreshes the wrapped
 * activity in place, and distanceFrom measures from its stored coordinates.
 */
package com.braririo.core.modules.favourites.data

import com.braririo.core.app.data.db.converters.image.CoreImageModel
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.prices.CorePriceModel
import com.braririo.core.modules.services.data.CoreServiceModel
import com.braririo.kosmo.then
import java.util.Date
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

open class LocalActivityModel : CoreBaseModel() {

    /**
     * Every delegated property reads through this reference. Replacing it swaps all activity data,
     * while isFavourite, email and cityName stay as they are.
     */
    open lateinit var activity: CoreBraririoActivityModel

    /**
     * Kept outside the activity, so updateExceptHtml never resets it. It is flipped by
     * toggleFavourite and compared in equals.
     */
    open var isFavourite: Boolean = false

    open var email: String? = null

    open var cityName: String? = null

    open val id: Int
        get() {
            return activity.id
        }

    /**
     * Like the other non-null getters built on !!, this throws NullPointerException when the
     * activity's value is null instead of returning a default.
     */
    open val slugUrlCountry: String
        get() {
            return activity.slugUrlCountry!!
        }

    open val slugUrlCity: String
        get() {
            return activity.slugUrlCity!!
        }

    open val name: String
        get() {
            return activity.name!!
        }

    open val searchKeywords: String
        get() {
            return activity.searchKeywords!!
        }

    open val urlAbsolute: String
        get() {
            return activity.urlAbsolute
        }

    open val urlRelative: String
        get() {
            return activity.urlRelative
        }

    open val urlTranslated: String
        get() {
            return activity.urlTranslated!!
        }

    /**
     * Nullable values such as this one pass through unchanged, so callers handle null themselves.
     */
    open val cityUrlTranslated: String?
        get() {
            return activity.cityUrlTranslated
        }

    open val countryUrlTranslated: String?
        get() {
            return activity.countryUrlTranslated
        }

    open val imageSlugCity: String
        get() {
            return activity.imageSlugCity!!
        }

    open val imageSlugCountry: String
        get() {
            return activity.imageSlugCountry!!
        }

    open val description: String
        get() {
            return activity.description!!
        }

    open val minPrice: CorePriceModel
        get() {
            return activity.minPrice!!
        }

    open val officialPrice: CorePriceModel
        get() {
            return activity.officialPrice!!
        }

    open val popularity: Int
        get() {
            return activity.popularity
        }

    open val longitude: Double?
        get() {
            return activity.longitude
        }

    open val latitude: Double?
        get() {
            return activity.latitude
        }

    open val numReviews: Int
        get() {
            return activity.numReviews
        }

    open val rating: Double
        get() {
            return activity.rating
        }

    open val ratingFormat: String?
        get() {
            return activity.ratingFormat
        }

    open val numPeople: Int
        get() {
            return activity.numPeople
        }

    open val duration: Int
        get() {
            return activity.duration
        }

    open val langId: Int
        get() {
            return activity.langId
        }

    open val type: Int
        get() {
            return activity.type
        }

    open val promoText: String
        get() {
            return activity.promoText!!
        }

    open val meetingPoint: String
        get() {
            return activity.meetingPoint!!
        }

    open val categories: List<CoreCategoryModel>?
        get() {
            return activity.categories
        }

    open val services: List<CoreServiceModel>?
        get() {
            return activity.services
        }

    open val firstDescription: String
        get() {
            return activity.firstDescription!!
        }

    open val descriptionHtml: String
        get() {
            return activity.descriptionHtml!!
        }

    open val detailsHtml: String
        get() {
            return activity.detailsHtml!!
        }

    open val cancellationsHtml: String
        get() {
            return activity.cancellationsHtml!!
        }

    open val pricesHtml: String
        get() {
            return activity.pricesHtml!!
        }

    open val commentsHtml: String
        get() {
            return activity.commentsHtml!!
        }

    open val providerInfoHtml: String
        get() {
            return activity.providerInfoHtml!!
        }

    open val language: String
        get() {
            return activity.language!!
        }

    open val images: List<CoreImageModel>
        get() {
            return activity.images!!
        }

    /**
     * The setter writes straight into the wrapped activity, so anything else holding the same
     * activity instance sees the new date.
     */
    open var updatedAt: Date
        get() {
            return activity.updatedAt!!
        }

        set(date) {
            activity.updatedAt = date
        }

    /**
     * These trigonometric values are read as stored on the activity, not recomputed from latitude
     * or longitude here. updateExceptHtml copies them alongside the coordinates.
     */
    open val latitudeSinRad: Double
        get() {
            return activity.latitudeSinRad
        }

    open val latitudeCosRad: Double
        get() {
            return activity.latitudeCosRad
        }

    open val longitudeSinRad: Double
        get() {
            return activity.longitudeSinRad
        }

    open val longitudeCosRad: Double
        get() {
            return activity.longitudeCosRad
        }

    open val isFreeCancellation: Boolean
        get() {
            return activity.isFreeCancellation
        }

    open val currency: String?
        get() {
            return activity.currency
        }

    open val cityId: Int?
        get() {
            return activity.cityId
        }

    fun getMinPriceByCurrency(currencySymbol: String): Double {
        // Throws if minPrice is null. The conversion to the given currency symbol is done entirely
        // by the price model.
        return activity.minPrice!!.getPriceByCurrencySymbol(currencySymbol)
    }

    fun getOfficialPriceByCurrency(currencySymbol: String): Double {
        return activity.officialPrice!!.getPriceByCurrencySymbol(currencySymbol)
    }

    fun hasCategories(): Boolean {
        // A null list and an empty list both give false.
        return activity.categories.isNullOrEmpty().not()
    }

    fun hasReviews(): Boolean {
        return activity.numReviews > 0
    }

    fun hasUrlImage(): Boolean {
        return activity.hasUrlImage()
    }

    fun hasPromoText(): Boolean {
        return activity.hasPromoText()
    }

    fun hasImages(): Boolean {
        // The null test on the raw field runs first, so the images getter's !! is never reached on
        // null. isNullOrEmpty then only rules out an empty list.
        return activity.images != null && images.isNullOrEmpty().not()
    }

    fun hasHtml(): Boolean {
        return activity.hasHtml()
    }

    fun hasDescriptionHtml(): Boolean {
        // Same guard pattern as hasImages: the raw field is checked for null before the
        // force-unwrapping getter is read. An empty string also gives false.
        return activity.descriptionHtml != null && descriptionHtml.isNullOrEmpty().not()
    }

    fun hasDetailsHtml(): Boolean {
        return activity.detailsHtml != null && detailsHtml.isNullOrEmpty().not()
    }

    fun hasCancellationsHtml(): Boolean {
        return activity.cancellationsHtml != null && cancellationsHtml.isNullOrEmpty().not()
    }

    fun hasPricesHtml(): Boolean {
        return activity.pricesHtml != null && pricesHtml.isNullOrEmpty().not()
    }

    fun hasCommentsHtml(): Boolean {
        return activity.commentsHtml != null && commentsHtml.isNullOrEmpty().not()
    }

    fun hasProviderInfoHtml(): Boolean {
        return activity.providerInfoHtml != null && providerInfoHtml.isNullOrEmpty().not()
    }

    /**
     * A location is valid only when neither coordinate is null or exactly 0.0, which is treated
     * as the unset value.
     */
    fun hasLocation(): Boolean {
        return activity.latitude != null && activity.longitude != null &&
                activity.latitude != 0.0 && activity.longitude != 0.0
    }

    fun toggleFavourite() {
        isFavourite = !isFavourite
    }

    /**
     * Mutates the existing activity object field by field rather than replacing it. Fields not
     * assigned here keep their current values, including every HTML field, type, services and
     * ratingFormat. freeCancelHours is copied, but isFreeCancellation is not assigned directly.
     */
    fun updateExceptHtml(activityUpdated: CoreBraririoActivityModel) {
        activity.apply {
            id = activityUpdated.id
            urlAbsolute = activityUpdated.urlAbsolute
            urlRelative = activityUpdated.urlRelative
            name = activityUpdated.name
            searchKeywords = activityUpdated.searchKeywords
            urlTranslated = activityUpdated.urlTranslated
            cityUrlTranslated = activityUpdated.cityUrlTranslated
            countryUrlTranslated = activityUpdated.countryUrlTranslated
            imageSlugCity = activityUpdated.imageSlugCity
            imageSlugCountry = activityUpdated.imageSlugCountry
            description = activityUpdated.description
            minPrice = activityUpdated.minPrice
            officialPrice = activityUpdated.officialPrice
            popularity = activityUpdated.popularity
            longitude = activityUpdated.longitude
            latitude = activityUpdated.latitude
            numReviews = activityUpdated.numReviews
            rating = activityUpdated.rating
            numPeople = activityUpdated.numPeople
            duration = activityUpdated.duration
            langId = activityUpdated.langId
            promoText = activityUpdated.promoText
            meetingPoint = activityUpdated.meetingPoint
            categories = activityUpdated.categories
            images = activityUpdated.images
            firstDescription = activityUpdated.firstDescription
            language = activityUpdated.language
            latitudeSinRad = activityUpdated.latitudeSinRad
            latitudeCosRad = activityUpdated.latitudeCosRad
            longitudeSinRad = activityUpdated.longitudeSinRad
            longitudeCosRad = activityUpdated.longitudeCosRad
            updatedAt = activityUpdated.updatedAt
            freeCancelHours = activityUpdated.freeCancelHours
            currency = activityUpdated.currency
            cityId = activityUpdated.cityId
        }
    }

    /**
     * This is an overload taking LocalActivityModel, not an override of Any.equals. == and
     * collection lookups do not call it. It compares the activities with their own equals plus the
     * favourite flag and ignores email and cityName.
     */
    fun equals(favouriteActivity: LocalActivityModel): Boolean {
        return activity.equals(favouriteActivity.activity) && isFavourite == favouriteActivity.isFavourite
    }

    override fun toString(): String {
        // A null email is printed as the text "null".
        return "isFavourite: $isFavourite, $activity, $email"
    }

    // Great-circle (haversine) distance in kilometres
    fun distanceFrom(currentLatitude: Double, currentLongitude: Double): Double {
        // A null coordinate becomes 0.0, so the distance is then measured to that point. Call
        // hasLocation first to skip activities without a location.
        val latitudeEnd = latitude ?: 0.0
        val longitudeEnd = longitude ?: 0.0

        // Kilometres. The Int is widened to Double when multiplied by c.
        val earthRadius = 6371
        var latDiff = Math.toRadians(currentLatitude - latitudeEnd)
        var lonDiff = Math.toRadians(currentLongitude - longitudeEnd)
        // a is the haversine of the central angle. For two points on the equator one degree of
        // longitude apart, lonDiff ≈ 0.017453, a ≈ 7.615e-5, c ≈ 0.017453 and the result is about
        // 111.19 km. Identical points give a = 0 and distance 0.
        val a = sin(latDiff / 2) * sin(latDiff / 2) +
                cos(Math.toRadians(latitudeEnd)) * cos(Math.toRadians(currentLatitude)) *
                sin(lonDiff / 2) * sin(lonDiff / 2)
        // The atan2 form gives the central angle in radians from a, with sqrt(1 - a) as the cosine
        // part.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadius * c
    }

    val isTransfer: Boolean
        get() {
            return activity.isTransfer
        }

    // Full-size image of the first picture, only for transfers
    val transferImg: String?
        get() {
        // When the block runs, images.first() throws on an empty list and the images getter throws
        // on null. The folder has "cdn." changed to "cdn2." and "-list" is removed from the file
        // name: folder "cdn.host/img/" with file "pic-list.jpg" gives "cdn2.host/img/pic.jpg". A
        // null folder or file is inserted as the text "null".
        return isTransfer.then {
            images.first().run {
                "${folder?.replace("cdn.", "cdn2.")}${file?.replace("-list", "")}"
            }
        }
    }
}
