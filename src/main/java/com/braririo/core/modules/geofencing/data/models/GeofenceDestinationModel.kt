package com.braririo.core.modules.geofencing.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Modelo Firebase Geofences: destinos donde debe estar situado el usuario para mostrarle notificaciones y relacionadas
 */
class GeofenceDestinationModel(@Expose @SerializedName("name") val name : String,
                               @Expose @SerializedName("urlPartial") val urlPartial: String) : CoreBaseModel(){

}
