/*
 * Gson deserializer that rebuilds one HTML comments string from a flat JSON object of strings;
 * entries with numeric keys hold the chunks, which are joined in index order, and "numIndex"
 * decides whether any are used.
 */
package com.braririo.core.modules.activity_html_details.presentation

import android.text.TextUtils
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlCommentsResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CoreActivityHtmlCommentsResponseAdapter : JsonDeserializer<CoreActivityHtmlCommentsResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CoreActivityHtmlCommentsResponse {
        val type = object : TypeToken<Map<String, String>?>() {}.type
        val mapCommentsResponse = Gson().fromJson<Map<String, String>>(json, type)
        // A missing numIndex throws here, and a value that is not an integer throws
        // NumberFormatException on the next conversion.
        val numIndex = mapCommentsResponse["numIndex"]!!

        val numIndexAux = numIndex.toInt()

        val htmlBuilder = StringBuilder()

        // A numIndex of zero or below yields an empty string, while a positive value only allows
        // collection and is not compared with the chunk count.
        if (numIndexAux > 0) {
            // Numeric keys hold the HTML chunks, ordered by their index
            val htmlChunks = sortedMapOf<Int, String>()
            mapCommentsResponse.forEach { entry ->
                if (TextUtils.isDigitsOnly(entry.key)) {
                    // Sorting by Int puts "10" after "2", and keys too large for Int are dropped.
                    entry.key.toIntOrNull()?.let { index -> htmlChunks[index] = entry.value }
                }
            }

            htmlChunks.values.forEach { htmlBuilder.append(it) }
        }
        val response = CoreActivityHtmlCommentsResponse()
        response.setHtmlComments(htmlBuilder.toString())

        return response
    }
}
