/*
 * Base deserializer that fills a caller-chosen ArrayList<String> subtype from a JSON array.
 * Subclasses only supply the empty instance through initObject.
 */
package com.braririo.core.app.commons.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

abstract class CoreListStringGsonAdapter<T: ArrayList<String>> : JsonDeserializer<T> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T {
        // Any value other than an array yields an empty new list instead of an error, and array
        // elements that are not primitives make asString throw.
        return if (json.isJsonArray) {
            val list: T = initObject()
            json.asJsonArray.forEach { element ->
                list.add(element.asString)
            }
            list
        } else {
            initObject()
        }
    }

    /**
     * Called on every deserialize and filled in place, so it should return a new list each time or
     * results from separate calls would mix.
     */
    internal abstract fun initObject():T

}
