package com.braririo.core.modules.cart.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.data.models.OldCartModel
import com.braririo.kosmo.then
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Deserializador del carrito del [CoreCartModel]
 *
 * Su utilidad se basa en poder hacer una transformación del modelo anterior [OldCartModel] al nuevo [CoreCartModel]
 */
class CoreCartDeserializer: JsonDeserializer<CoreCartModel> {

    /**
     * Reads the old cart shape and maps it to the new model.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CoreCartModel {
        // Parses with the shared Gson as OldCartModel, so this deserializer for CoreCartModel is
        // not called again.
        val cartModel = CoreManager.gson.fromJson(json, OldCartModel::class.java)
        // The count comes from totalItems when items is empty, otherwise from the list; an empty
        // list with totalItems 3 gives 3.
        val size = cartModel.items.isEmpty() then cartModel.totalItems ?: cartModel.items.size
        val cart = CoreCartModel(cartModel.cartId, cartModel.cartPin, size)
        return cart
    }

}
