package com.braririo.core.app.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Modelo base para un carrito de compras
 */
data class CoreCartModel(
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
        var cartPin: String = "",

        /**
         * Número total de items que hay en el carrito
         */
        @SerializedName("totalItems")
        @Expose
        var totalItems: Int = 0
) : CoreBaseModel(){

        /**
         * Indica si el modelo tiene datos válidos, comprobando que contenga un id para el carrito
         * @return true si el modelo es válido y false si no lo es
         */
        fun isValid(): Boolean {
                // Only the id is checked. A cart with an id and zero items is still valid.
                return cartId.isNotEmpty()
        }

        /**
         * Indica si hay carrito y tiene productos
         */
        fun isNotEmptyCart() = isValid() && totalItems > 0
}
