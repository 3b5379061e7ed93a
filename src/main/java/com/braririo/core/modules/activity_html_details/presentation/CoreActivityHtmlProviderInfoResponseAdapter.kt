/*
 * Gson deserializer that rebuilds one HTML provider-info string from a flat JSON object of
 * strings; when "numIndex" is positive, the entries with numeric keys are joined in ascending
 * index order and set on a new CoreActivityHtmlProviderInfoResponse.
 */
package com.braririo.core.modules.activity_html_details.presentation

import android.text.TextUtils
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlProviderInfoResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CoreActivityHtmlProviderInfoResponseAdapter :
    JsonDeserializer<CoreActivityHtmlProviderInfoResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CoreActivityHtmlProviderInfoResponse {
        val type = object : TypeToken<Map<String, String>?>() {}.type
        val mapProviderInfoResponse = Gson().fromJson<Map<String, String>>(json, type)
        // Deserialization throws if numIndex is absent, through the !! assertion, or not an
        // integer, through toInt below.
        val numIndex = mapProviderInfoResponse["numIndex"]!!

        val numIndexAux = numIndex.toInt()

        val htmlBuilder = StringBuilder()

        // With a numIndex of 0 or below, the provider info is an empty string even if chunks are
        // present.
        if (numIndexAux > 0) {
            // Numeric keys hold the HTML chunks, ordered by their index
            val htmlChunks = sortedMapOf<Int, String>()
            mapProviderInfoResponse.forEach { entry ->
                if (TextUtils.isDigitsOnly(entry.key)) {
                    // Keys that pass the digit check but exceed the Int range give null and are
                    // ignored.
                    entry.key.toIntOrNull()?.let { index -> htmlChunks[index] = entry.value }
                }
            }

            htmlChunks.values.forEach { htmlBuilder.append(it) }
        }
        val response = CoreActivityHtmlProviderInfoResponse()
        response.setHtmlProviderInfo(htmlBuilder.toString())

        return response
    }
}
