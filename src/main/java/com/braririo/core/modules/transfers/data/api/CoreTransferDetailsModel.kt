/*
 * Gson model of aggregate transfer figures, read from the transferDetails key of
 * CoreTransferParentDetailsModel. It holds integer counts for advance, total people and reviews,
 * and double values for the overall rating, the private and shared ratings, the punctuality,
 * vehicle and driver ratings, and recommend.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferDetailsModel(

    @Expose
    @SerializedName("advance")
    val advance: Int,

    @Expose
    @SerializedName("total_people")
    val totalPeople: Int,

    @Expose
    @SerializedName("reviews")
    val reviews: Int,

    @Expose
    @SerializedName("reviews_private")
    val reviewsPrivate: Int,

    @Expose
    @SerializedName("reviews_shared")
    val reviews_shared: Int,


    @Expose
    @SerializedName("rating")
    val rating: Double,

    @Expose
    @SerializedName("rating_private")
    val ratingPrivate: Double,

    @Expose
    @SerializedName("rating_shared")
    val ratingShared: Double,

    @Expose
    @SerializedName("punctuality_rating")
    val punctualityRating: Double,

    @Expose
    @SerializedName("vehicle_rating")
    val vehicleRating: Double,

    @Expose
    @SerializedName("driver_rating")
    val driverRating: Double,

    @Expose
    @SerializedName("recommend")
    val recommend: Double

) : CoreBaseModel()
