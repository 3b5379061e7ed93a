/*
 * Gson adapter that converts CoreDocumentType to and from its JSON string code. It reads empty or
 * unknown codes as NOT_SELECTED and writes NOT_SELECTED as an empty string.
 */
package com.braririo.core.modules.edit_billing.data

import com.braririo.kosmo.isNotNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CoreDocumentTypeDeserializer : JsonDeserializer<CoreDocumentType>, JsonSerializer<CoreDocumentType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CoreDocumentType {

        // Finds the constant whose code equals the text, so "3" gives PASSPORT and "8" falls back
        // to NOT_SELECTED.
        return if(json.isNotNull() && json!!.asString.isNotEmpty()) CoreDocumentType.values()
            .find { it.value == json.asString } ?: CoreDocumentType.NOT_SELECTED
        else CoreDocumentType.NOT_SELECTED
    }

    override fun serialize(
        src: CoreDocumentType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        // Null and NOT_SELECTED both give "", and every other constant gives its own code.
        return JsonPrimitive(if(src == CoreDocumentType.NOT_SELECTED) "" else src?.value ?: "")
    }
}
