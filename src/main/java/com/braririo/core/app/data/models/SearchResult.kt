package com.braririo.core.app.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Modelo que nos permite generalizar el resultado de una búsqueda, es decir, que no nos importe el origen
 * de los datos, si es de búsqueda predictiva, de geo, de autocomplete, etc.
 */
open class SearchResult {
    /**
     * Tipo del resultado, util para saber si debemos saltar a una actividad, zona, ciudad o país
     */
    @Expose
    var type: Int = TYPE_INVALID

    /**
     * Nombre del destino, sea el nombre del país, ciudad o zona
     */
    @Expose
    @SerializedName("name")
    private var name: String? = null

    /**
     * Null becomes an empty string, so callers never see null.
     */
    fun getName(): String = name ?: ""

    /**
     * The backing field stays private so reads always go through getName().
     */
    fun setName(value: String) {
        name = value
    }

    /**
     * Nombre del destino en el que estamos buscando la actividad
     */
    @Expose
    var destName: String? = null

    /**
     * Nombre del país del resultado
     */
    @Expose
    @SerializedName("countryName")
    var countryName: String? = null

    /**
     * Url relativa del destino, es decir tiene que ir por delante el idioma, ejemplo: /es/...
     */
    @Expose
    @SerializedName("url")
    var url: String = ""
    get() {
        // Gson writes the field directly and skips the setter. That is why the getter also trims
        // the slash. An empty url falls back to destUrl, which is returned untrimmed.
        return if(field.isEmpty()) { //Si no tiene valor en url porque es de resultado normal, lo tomamos desde destUrl
            destUrl ?: ""
        } else if(field.endsWith("/")) { //Para evitar el slash final si tiene
            // Only one trailing slash is removed: "/es/paris/" gives "/es/paris".
            field.substring(0, field.length - 1)
        } else {
            field
        }
    }
    set(value) {
        // Trims a single trailing slash on assignment.
        field = if(value.endsWith("/")) { //Para evitar el slash
            value.substring(0, value.length - 1)
        } else {
            value
        }
    }

    /**
     * Si se trata de un resultado de una actividad, este será el destino de la actividad
     */
    @Expose
    var destUrl: String? = null

    /**
     * Url del país en el que estamos buscando
     */
    @SerializedName("countryUrl")
    @Expose
    var countryUrl: String? = null

    /**
     * Indica si el resultado es una ciudad o no
     */
    fun isCity() = type == TYPE_CITY

    /**
     * Indica si el resultado es un país o no
     */
    fun isCountry() = type == TYPE_COUNTRY

    /**
     * Indica si el resultado es una zona o no
     */
    fun isZone() = type == TYPE_ZONE

    /**
     * Indica si el resultado es el detalle de una actividad
     */
    fun isAcitvityDetails() = type == TYPE_ACTIVITY

    /**
     * Calcula automáticamente el tipo de resultado en función del nombre y nombre del país
     * Es posible que esta lógica cambie en un futuro, no la tomeís como infalible y aconsejo tener el tipo correctamente
     */
    fun autoCalculateType() {
        // A type that is already set is never overwritten, and this never yields TYPE_ACTIVITY.
        if (type == TYPE_INVALID) {
            // With both name and country, the result is a city. With no country, it is a zone.
            // With a country but no name, it is a country.
            type = if (!name.isNullOrEmpty() && !countryName.isNullOrEmpty()) {
                TYPE_CITY
            } else if (countryName.isNullOrEmpty()) {
                TYPE_ZONE
            } else {
                TYPE_COUNTRY
            }
        }
    }

    /**
     * Type codes for the type field. Any value other than TYPE_INVALID counts as valid.
     */
    companion object {
        /**
         * Tipo inválido, forzamos a este tipo en caso de error o si no nos vienen correctamente
         * Para saber si es válido o no, solo tendríamos que ver que el tipo no sea inválido, cualquier otro tipo es válido
         */
        const val TYPE_INVALID = -1

        /**
         * El resultado es un país
         */
        const val TYPE_COUNTRY = 1

        /**
         * El resultado es una zona
         */
        const val TYPE_ZONE = 2

        /**
         * El resultado es una ciudad
         */
        const val TYPE_CITY = 3

        /**
         * Es un resultado de una actividad
         */
        const val TYPE_ACTIVITY = 4
    }
}
