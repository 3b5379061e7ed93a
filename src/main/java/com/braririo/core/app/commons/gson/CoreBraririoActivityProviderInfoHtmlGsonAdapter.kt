/*
 * Builds the provider-info HTML from a flat JSON map of strings and sets it on a new
 * CoreBraririoActivityProviderInfoHtmlResponse. The numIndex entry gives the fragment count, and
 * each all-digit key holds the fragment for that position. When numIndex is missing it counts as
 * zero, which yields an empty string.
 */
package com.braririo.core.app.commons.gson

import android.text.TextUtils
import com.braririo.core.modules.braririo_activity_details.data.api.CoreBraririoActivityProviderInfoHtmlResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CoreBraririoActivityProviderInfoHtmlGsonAdapter :
    JsonDeserializer<CoreBraririoActivityProviderInfoHtmlResponse> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CoreBraririoActivityProviderInfoHtmlResponse {

        val oType = object : TypeToken<Map<String, String>>() {

        }.type
        // A fresh Gson with no registered adapters reads the object as Map<String, String>, so
        // every value is taken as a string.
        val responseMap: Map<String, String> = Gson().fromJson(json, oType)

        val numIndex = responseMap["numIndex"] ?: "0"
        val providerInfoHtml = StringBuilder()
        // numIndex must be a decimal integer or toInt throws NumberFormatException; a count of
        // zero or less leaves the builder empty.
        if (numIndex.toInt() > 0) {
            val commentsList: ArrayList<String?> = ArrayList(numIndex.toInt())
            // Only numeric keys hold HTML fragments, placed at their index
            responseMap.entries.forEach loop@{
                if (!TextUtils.isDigitsOnly(it.key)) return@loop
                // add(index) only succeeds when the index is at most the list's current size, so
                // digit keys must come as 0, 1, 2 in map order; numIndex only sets the capacity.
                commentsList.add(it.key.toInt(), it.value)
            }
            commentsList.forEach {
                providerInfoHtml.append(it)
            }
        }

        val result = CoreBraririoActivityProviderInfoHtmlResponse().apply {
            setProviderInfoHtml(providerInfoHtml.toString())
        }

        return result
    }
}
