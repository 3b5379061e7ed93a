package com.braririo.core.app.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike CoreCartModel, this model carries the item list itself.
 */
@Deprecated("Use CartModel.kt")
data class OldCartModel(
        /**
         * Identificador del carrito en base de datos (número)
         */
        @SerializedName("cartId")
        @Expose
        val cartId: String = "",

        /**
         * Código pin del carrito, este código nos será necesario para recuperar el carrito
         */
        @SerializedName("cartPin")
        @Expose
        val cartPin: String = "",

        /**
         * Lista de items en el carrito, aquí debería de venir una instancia de ItemCartModel
         */
        @SerializedName("items")
        @Expose
        var items: List<Any> = emptyList(),

        /**
         * Número total de items que hay en el carrito
         */
        @SerializedName("totalItems")
        @Expose
        var totalItems: Int = 0
) : CoreBaseModel()
