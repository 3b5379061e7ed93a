/*
 * One guide page, filled by Gson from JSON and stored by Room in guide_pages keyed by slug.
 * updatedAt, pageCategory, language, collectionGuidePage, positionInRoute, the trigonometric
 * fields and urlRelative have no Gson annotations. The has* methods turn nullable or zero fields
 * into presence checks.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.Index
import com.braririo.app.data.models.BaseModel
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Because slug is the primary key, two pages with the same slug cannot exist as separate rows.
 * Keywords gets its own index.
 */
@Entity(tableName = "guide_pages", primaryKeys = ["slug"], indices = [Index(value = ["keywords"])])
class GuidePageModel : BaseModel() {
    /**
     * Filled from the JSON key slugId. It is not the Room primary key; slug is.
     */
    @Expose
    @SerializedName("slugId")
    var id: Int = 0

    @Expose
    @SerializedName("slug")
    lateinit var slug: String

    /**
     * Private, so callers use hasPicture() and setHasPicture(). Gson writes the field directly
     * from the JSON key hasPicture.
     */
    @Expose
    @SerializedName("hasPicture")
    private var hasPicture = false

    @Expose
    @SerializedName("zoom")
    var zoom: Int = 0

    @Expose
    @SerializedName("latitude")
    var latitude: Double = 0.0

    @Expose
    @SerializedName("keywords")
    var keywords: String? = null

    @Expose
    @SerializedName("introduction")
    var introduction: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("longitude")
    var longitude: Double = 0.0

    @Expose
    @SerializedName("location")
    var locationTextDescription: String? = null

    @Expose
    @SerializedName("transport")
    var transportDescription: String? = null

    @Expose
    @SerializedName("schedule")
    var scheduleDescription: String? = null

    @Expose
    @SerializedName("price")
    var priceDescription: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("shortTitle")
    var shortTitle: String? = null

    @Expose
    @SerializedName("collections")
    var collectionPages: List<CollectionPageModel>? = null
        /**
         * Only Gson fills the collections, by reflection. Other code can only read them.
         */
        private set

    @Expose
    @SerializedName("nearbyPlaces")
    var nearbyPlaces: List<NearbyPlaceModel>? = null

    @Expose
    @SerializedName("relatedActivities")
    var activitiesRelated: List<GuidePageActivityRelatedModel>? = null

    var updatedAt: Date? = null

    var pageCategory: CategoryPageModel? = null

    var language: String? = null

    var collectionGuidePage: CollectionGuidePageModel? = null

    /**
     * Uses !!, so reading this before pageCategory is set throws NullPointerException.
     */
    val categoryNumber: Int
        get() = pageCategory!!.number

    var positionInRoute: Int = 0

    /**
     * Defaults to 0.0 and is not derived here from latitude or longitude. Whoever sets these
     * values must keep them consistent with the coordinates.
     */
    var longitudeCosRad: Double = 0.toDouble()
    var longitudeSinRad: Double = 0.toDouble()
    var latitudeCosRad: Double = 0.toDouble()
    var latitudeSinRad: Double = 0.toDouble()

    var urlRelative: String = ""


    fun hasPicture(): Boolean {
        return this.hasPicture
    }

    fun setHasPicture(hasPicture: Boolean) {
        this.hasPicture = hasPicture
    }

    fun hasCollectionPages(): Boolean {
        return !this.collectionPages.isNullOrEmpty()
    }

    /**
     * Both coordinates must be nonzero. For example, latitude 0.0 with longitude -43.2 returns
     * false, because 0.0 is read as unset.
     */
    fun hasLocation(): Boolean {
        return this.latitude != 0.0 && this.longitude != 0.0
    }

    /**
     * Checks for non-null and non-empty only, so a string of only spaces still counts as present.
     */
    fun hasLocationDescription(): Boolean {
        return !this.locationTextDescription.isNullOrEmpty()
    }

    fun hasTransportDescription(): Boolean {
        return !this.transportDescription.isNullOrEmpty()
    }

    fun hasScheduleDescription(): Boolean {
        return !this.scheduleDescription.isNullOrEmpty()
    }

    fun hasPriceDescription(): Boolean {
        return !this.priceDescription.isNullOrEmpty()
    }

    fun hasNearbyPlaces(): Boolean {
        return !this.nearbyPlaces.isNullOrEmpty()
    }

    fun hasActivitiesRelated(): Boolean {
        return !this.activitiesRelated.isNullOrEmpty()
    }
}
