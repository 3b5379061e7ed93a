/*
 * Wraps a core activity model for list display: it stores the favorite flag and distance itself
 * and forwards all other properties and has-checks to braririoActivity. Most getters turn a null
 * core field into a NullPointerException on read rather than returning null. The exceptions are
 * language, urlAbsolute and the has-checks. Of these, only hasImages tests for null itself.
 */
package com.braririo.modules.braririo_activities.domain.models

import com.braririo.app.data.models.BaseModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.modules.braririo_activities.data.models.CategoryModel
import com.braririo.modules.braririo_activities.data.models.ImageModel
import com.braririo.modules.braririo_activities.data.models.PriceModel

/**
 * Adds list-only state (favorite flag, distance) to a CoreBraririoActivityModel. Nearly every
 * member dereferences braririoActivity with !!, so it must be set before any of them is read, or
 * they throw NullPointerException.
 */
class BraririoActivityExtendedModel : BaseModel() {
    /**
     * Kept on this wrapper only and never copied into the core model, so it starts false for every
     * new instance.
     */
    var isFavorite: Boolean = false

    /**
     * Defaults to 0.0 until a caller sets it, so an unset distance cannot be told apart from a
     * zero distance.
     */
    var distanceAcos: Double = 0.0

    var braririoActivity: CoreBraririoActivityModel? = null

    var urlAbsolute: String?
        get() = braririoActivity!!.urlAbsolute
        set(value) {
            braririoActivity!!.urlAbsolute = value.toString()
        }

    val urlRelative: String
        get() = braririoActivity!!.urlRelative

    val name: String
        get() = braririoActivity!!.name!!

    val searchKeywords: String
        get() = braririoActivity!!.searchKeywords!!

    val urlTranslated: String
        get() = braririoActivity!!.urlTranslated!!

    val cityUrlTranslated: String
        get() = braririoActivity!!.cityUrlTranslated!!

    val countryUrlTranslated: String
        get() = braririoActivity!!.countryUrlTranslated!!

    val imageSlugCity: String
        get() = braririoActivity!!.imageSlugCity!!

    val imageSlugCountry: String
        get() = braririoActivity!!.imageSlugCountry!!

    val description: String
        get() = braririoActivity!!.description!!

    /**
     * Cast first, then unwrap: a non-PriceModel value fails with ClassCastException, and a null
     * fails with NullPointerException.
     */
    val minPrice: PriceModel
        get() = (braririoActivity!!.minPrice as PriceModel?)!!

    val officialPrice: PriceModel
        get() = (braririoActivity!!.officialPrice as PriceModel?)!!

    val popularity: Int
        get() = braririoActivity!!.popularity

    // The core model holds the base image type; this view exposes the app's subtype
    val images: List<ImageModel>
        get() = braririoActivity!!.images!! as List<ImageModel>

    val longitude: Double
        get() = braririoActivity!!.longitude!!

    val latitude: Double
        get() = braririoActivity!!.latitude!!

    val numReviews: Int
        get() = braririoActivity!!.numReviews

    val rating: Double
        get() = braririoActivity!!.rating

    val ratingFormat: String
        get() = braririoActivity!!.ratingFormat!!

    val numPeople: Int
        get() = braririoActivity!!.numPeople

    val duration: Int
        get() = braririoActivity!!.duration

    val langId: Int
        get() = braririoActivity!!.langId

    val promoText: String
        get() = braririoActivity!!.promoText!!

    val meetingPoint: String
        get() = braririoActivity!!.meetingPoint!!

    val categories: List<CategoryModel>
        get() = braririoActivity!!.categories!! as List<CategoryModel>

    val firstDescription: String
        get() = braririoActivity!!.firstDescription!!

    val descriptionHtml: String
        get() = braririoActivity!!.descriptionHtml!!

    val detailsHtml: String
        get() = braririoActivity!!.detailsHtml!!

    val cancellationsHtml: String
        get() = braririoActivity!!.cancellationsHtml!!

    val pricesHtml: String
        get() = braririoActivity!!.pricesHtml!!

    val commentsHtml: String
        get() = braririoActivity!!.commentsHtml!!

    /**
     * Plain nullable pass-through in both directions, so unlike most getters here this one can
     * return null.
     */
    var language: String?
        get() = braririoActivity!!.language
        set(value) {
            braririoActivity!!.language = value
        }

    val type: Int
        get() = braririoActivity!!.langId

    /**
     * Returns false for a null or empty list instead of throwing, so call it before reading
     * images.
     */
    fun hasImages(): Boolean {
        return braririoActivity!!.images != null && !braririoActivity!!.images!!.isEmpty()
    }

    fun hasDescriptionHtml(): Boolean {
        return braririoActivity!!.hasDescriptionHtml()
    }

    fun hasDetailsHtml(): Boolean {
        return braririoActivity!!.hasDetailsHtml()
    }

    fun hasPricesHtml(): Boolean {
        return braririoActivity!!.hasPricesHtml()
    }

    fun hasCancellationsHtml(): Boolean {
        return braririoActivity!!.hasCancellationsHtml()
    }

    fun hasCommentsHtml(): Boolean {
        return braririoActivity!!.hasCommentsHtml()
    }

    /**
     * Answers through the core model's hasLocation check, not by testing the meetingPoint text.
     */
    fun hasMeetingPoint(): Boolean {
        return braririoActivity!!.hasLocation()
    }
}
