package com.braririo.core.app.data.models

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreGson
import java.io.Serializable

/**
 * Base for models that are turned into JSON with Gson. It is Serializable so instances can be
 * passed whole wherever Java serialization is used.
 */
abstract class CoreBaseModel: Serializable {

    override fun toString(): String {
        // Falls back to an empty string if Gson returns null.
        return CoreManager.gson.toJson(this) ?: ""
    }

    /**
     * Crea una copia del modelo serializándolo a json y volviéndolo a leer
     */
    inline fun <reified T: CoreBaseModel> clone(): T {
        // This relies on toString() producing JSON that coreGson can read back into T.
        return coreGson.fromJson(this.toString(), T::class.java)
    }
}
