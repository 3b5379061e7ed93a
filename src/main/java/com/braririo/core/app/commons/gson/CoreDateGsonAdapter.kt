/*
 * Converts java.util.Date to and from JSON strings through one DateFormat from
 * coreDateUtils.isoDateFormat. Both methods are synchronized because that shared DateFormat is not
 * thread-safe. Unlike the Calendar adapter, this one parses the text as given, with no time part
 * added.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.app.commons.coreDateUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class CoreDateGsonAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val dateFormat: DateFormat = coreDateUtils.isoDateFormat()

    @Synchronized
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(date))
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        try {
            // Text that doesn't match the format raises ParseException, which is rethrown below as
            // JsonParseException.
            return dateFormat.parse(jsonElement.asString)
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }
}
