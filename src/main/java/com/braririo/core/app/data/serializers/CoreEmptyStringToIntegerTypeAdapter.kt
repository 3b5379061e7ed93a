/*
 * Gson adapter for integers where an empty string reads as 0.
 */
package com.braririo.core.app.data.serializers

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CoreEmptyStringToIntegerTypeAdapter : TypeAdapter<Int>() {

    override fun write(jsonWriter: JsonWriter, number: Int?) {
        when (number) {
            null -> jsonWriter.nullValue()
            else -> jsonWriter.value(number)
        }
    }

    /**
     * Example: "12" gives 12, "" gives 0, and "1.5" fails toInt and is rethrown as
     * JsonSyntaxException.
     */
    override fun read(jsonReader: JsonReader): Int? {
        return try {
            val stringValue: String = jsonReader.nextString()
            when ("") {
                stringValue -> 0
                else -> stringValue.toInt()
            }
        } catch (e: IllegalStateException) {
            0
        } catch (e: Exception) {
            throw JsonSyntaxException(e)
        }
    }
}
