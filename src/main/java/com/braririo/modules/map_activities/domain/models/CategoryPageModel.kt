package com.braririo.modules.map_activities.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON field "category" maps to number, which is compared against the constants below.
 */
class CategoryPageModel : BaseModel() {

    @SerializedName("category")
    @Expose
    var number = 0

    companion object {
        /**
         * Both unknown markers share -9, so they cannot be told apart by value.
         */
        val UNKNOWN = -9
        val CATEGORY_UNKNOWN = -9

        /**
         * Known categories use even numbers from 0 to 36; ACTIVITY (0) also tags map items built
         * from activities.
         */
        val ACTIVITY = 0 // Actividad
        val AIRPORT = 2 // Aeropuerto
        val TRAIN_STATION = 4 // Estación tren
        val BUS_STATION = 6 // Estación autobús
        val PORT = 8 // Puerto
        val STREET = 10 // Calle
        val BEACH = 12 // Playa
        val TOURIST_VISIT = 14 // Punto turístico
        val MUSEUM = 16 // Museo
        val RELIGIOUS_BUILDING = 18 // Edificio religioso
        val PARK = 20 //Parque
        val SHOPPING = 22 // Centro comercial
        val THEME_PARK = 24 // Parque temático
        val ZOO = 26 // Zoo
        val LEISURE = 28 // Ocio
        val BUILDING = 30 // Edificio
        val HOTEL = 32 // Hotel
        val RESTAURANT = 34 // Restaurante
        val NEARBY_TRIP = 36 // EXCURSION
    }
}
