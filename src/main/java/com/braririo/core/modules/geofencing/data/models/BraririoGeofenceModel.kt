/*
 * Gson model of one geofence: a centre point in latitude and longitude, a radius in radio, and
 * display data in name, imgUrl and url. Only timesShowNotification and type are var, so they can
 * change after parsing.
 */
package com.braririo.core.modules.geofencing.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BraririoGeofenceModel(
        @Expose @SerializedName("id") val id : String,
        @Expose @SerializedName("url") val url : String,
        @Expose @SerializedName("name") val name : String,
        @Expose @SerializedName("imgUrl") val imgUrl : String,
        @Expose @SerializedName("latitude") val latitude: Double,
        @Expose @SerializedName("longitude") val longitude : Double,
        @Expose @SerializedName("radio") val radio : Float,
        @Expose @SerializedName("timesShowNotification") var timesShowNotification : Int,
        @Expose @SerializedName("type") var type : Int

) : CoreBaseModel()
