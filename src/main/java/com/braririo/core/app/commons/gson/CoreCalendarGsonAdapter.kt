/*
 * Converts Calendar values to and from JSON strings with one DateFormat from
 * coreDateUtils.isoDateFormat, shared by both directions. Both methods are synchronized on the
 * adapter because a DateFormat holds mutable state and is not thread-safe. Parsing fills a
 * Calendar from Calendar.getInstance, and a bare date first gets a midnight time appended.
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
import java.util.Calendar

class CoreCalendarGsonAdapter : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    /**
     * Created once per adapter and reused by every call, which is why both methods are
     * synchronized.
     */
    private val dateFormat: DateFormat = coreDateUtils.isoDateFormat()

    @Synchronized
    override fun serialize(calendar: Calendar, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(calendar))
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Calendar {
        try {
            val calendar = Calendar.getInstance()

            val dateText = jsonElement.asString
            // Dates without a time part are read as midnight
            val parsedDate = if (!dateText.contains("T")) dateText + "T00:00:00" else dateText

            // Only the instant comes from the parsed Date; for example a bare "D" is parsed as
            // "DT00:00:00", and the Calendar keeps the default zone and locale from getInstance.
            calendar.time = dateFormat.parse(parsedDate)

            return calendar
        } catch (e: ParseException) {
            // ParseException is rethrown as JsonParseException for Gson callers, while a
            // non-string element fails earlier in asString, outside this catch.
            throw JsonParseException(e)
        }
    }
}
