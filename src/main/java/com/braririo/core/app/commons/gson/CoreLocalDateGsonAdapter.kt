/*
 * Maps Joda LocalDate to and from JSON text. Reading keeps only the part before the first "T", so
 * a bare date and a date-time string both give the date, parsed with a literal yyyy-MM-dd pattern.
 * Writing uses the dateFormat field, which is built from CoreDateUtils.YYYY_MM_DD_FORMAT.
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
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class CoreLocalDateGsonAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    /**
     * Used only by serialize, while deserialize builds its own formatter on each call.
     */
    private val dateFormat = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_FORMAT).withZoneUTC()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDate {
        // Any time part after "T" is dropped
        val dateTimeString = json!!.asString.substringBefore("T")
        // For input "DTt" the text "D" is parsed, and a string with no "T" is passed whole; json!!
        // throws on a null element.
        return LocalDate.parse(dateTimeString, DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC())
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toString(dateFormat))
    }

}
