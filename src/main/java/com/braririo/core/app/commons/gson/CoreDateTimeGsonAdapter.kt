/*
 * Reads and writes Joda DateTime values as text in the CoreDateUtils.YYYY_MM_DD_HH_MM_SS_FORMAT
 * pattern, with the Europe/Madrid zone applied in both directions. Deserializing reads the text as
 * Madrid wall time, and serializing shows the instant as Madrid wall time.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.app.commons.date.CoreDateUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class CoreDateTimeGsonAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime {
        // A new formatter is built on every call, and its zone decides how text without an offset
        // maps to an instant; json!! throws NullPointerException when no element is passed.
        val dateTimeFormatter = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_HH_MM_SS_FORMAT).withZone(DateTimeZone.forID("Europe/Madrid"))
        return DateTime.parse(json!!.asString, dateTimeFormatter)
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val dateTimeFormatter = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_HH_MM_SS_FORMAT).withZone(DateTimeZone.forID("Europe/Madrid"))
        // The instant is written as Europe/Madrid local time, whatever zone src carries.
        return JsonPrimitive(src?.toString(dateTimeFormatter))
    }

}
