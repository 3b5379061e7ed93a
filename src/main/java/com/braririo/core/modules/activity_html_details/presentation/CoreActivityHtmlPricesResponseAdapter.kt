/*
 * Gson deserializer that rebuilds one HTML prices string from a flat JSON object of strings:
 * "initDiv" first, then the entries with numeric keys in index order, then "endDiv", all stored on
 * a new CoreActivityHtmlPricesResponse.
 */
package com.braririo.core.modules.activity_html_details.presentation

import android.text.TextUtils
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlPricesResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CoreActivityHtmlPricesResponseAdapter : JsonDeserializer<CoreActivityHtmlPricesResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CoreActivityHtmlPricesResponse {
        val type = object : TypeToken<Map<String, String>?>() {}.type
        val mapPriceResponse = Gson().fromJson<Map<String, String>>(json, type)
        val numIndexText = mapPriceResponse["numIndex"]!!
        // numIndex must exist and parse as an Int, or deserialization throws; its value does not
        // limit which chunks are appended.
        val numIndex = numIndexText.toInt()
        val initDiv = mapPriceResponse["initDiv"]!!
        var html = StringBuilder(initDiv)
        val endDiv = mapPriceResponse["endDiv"]
        // Numeric keys hold the HTML chunks, ordered by their index
        val htmlChunks = sortedMapOf<Int, String>()

        mapPriceResponse.forEach { entry ->
            if (TextUtils.isDigitsOnly(entry.key)) {
                // The sorted Int keys put "2" before "10", and a digit key that overflows Int is
                // skipped.
                entry.key.toIntOrNull()?.let { index -> htmlChunks[index] = entry.value }
            }
        }

        htmlChunks.values.forEach { chunk ->
            html.append(chunk)
        }

        // For example, initDiv "<div>", chunks "0":"a" and "1":"b", and endDiv "</div>" give
        // "<div>ab</div>".
        html = html.append(endDiv)
        val response = CoreActivityHtmlPricesResponse()
        response.setHtmlPrices(html.toString())

        return response
    }
}
