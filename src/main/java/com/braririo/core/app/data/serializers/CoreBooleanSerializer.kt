/*
 * Gson adapter for Boolean that accepts JSON booleans, numbers and strings on read and always
 * writes a JSON boolean.
 */
package com.braririo.core.app.data.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads booleans sent as true/false, as numbers (0 is false) or as strings ("1", "true"); writes
 * them as plain booleans.
 */
class CoreBooleanSerializer : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    override fun serialize(src: Boolean, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        // JSON objects or arrays throw IllegalStateException here.
        val primitive = json.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            // Any nonzero number, such as 2 or -1, reads true. Strings are trimmed and compared
            // ignoring case, so " TRUE " is true, while "0", "yes" or "" are false.
            primitive.isNumber -> primitive.asInt != 0
            else -> primitive.asString.trim().let { it == "1" || it.equals("true", true) }
        }
    }
}
