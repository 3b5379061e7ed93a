/*
 * Gson adapter for nullable doubles that reads an empty string as -1.0 and turns every read
 * failure into JsonSyntaxException.
 */
package com.braririo.core.app.data.serializers

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CoreEmptyStringToDoubleTypeAdapter : TypeAdapter<Double?>() {

    override fun write(jsonWriter: JsonWriter, number: Double?) {
        when (number) {
            null -> jsonWriter.nullValue()
            else -> jsonWriter.value(number)
        }
    }

    override fun read(jsonReader: JsonReader): Double? {
        return try {
            val stringValue: String = jsonReader.nextString()
            // An empty value is read as -1.0
            if (stringValue.isNullOrEmpty()) -1.0 else stringValue.toDouble()
        } catch (e: IllegalStateException) {
            throw JsonSyntaxException(e)
        } catch (e: Exception) {
            throw JsonSyntaxException(e)
        }
    }
}
