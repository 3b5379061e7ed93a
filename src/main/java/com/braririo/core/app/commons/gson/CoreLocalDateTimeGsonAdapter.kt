/*
 * Maps Joda LocalDateTime to and from JSON text with two patterns from CoreDateUtils. deserialize
 * parses with YYYY_MM_DD_T_HH_MM_SS_FORMAT, while serialize writes with the YYYY_MM_DD_FORMAT held
 * in the dateFormat field. The parsed value keeps the wall-clock fields of the text.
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
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class CoreLocalDateTimeGsonAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {

    /**
     * Only serialize uses this formatter; deserialize builds its own with a different pattern on
     * every call.
     */
    private val dateFormat = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_FORMAT).withZoneUTC()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDateTime {
        // json!! throws on a null element, and text that doesn't match the pattern makes Joda
        // throw IllegalArgumentException.
        return LocalDateTime.parse(json!!.asString, DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_T_HH_MM_SS_FORMAT).withZoneUTC())
    }

    override fun serialize(
        src: LocalDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toString(dateFormat))
    }

}
