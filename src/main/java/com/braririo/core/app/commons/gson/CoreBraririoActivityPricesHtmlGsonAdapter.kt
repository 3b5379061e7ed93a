/*
 * Assembles prices HTML from a flat JSON map of strings and sets it on a new
 * BraririoActivityPricesHtmlResponse. The initDiv value opens the text, the all-digit keys add row
 * fragments in index order, and endDiv is appended last. Unlike the comments and provider-info
 * adapters, this one requires numIndex and does not skip the rows when the count is zero.
 */
package com.braririo.core.app.commons.gson

import android.text.TextUtils
import com.braririo.core.modules.braririo_activity_details.data.api.BraririoActivityPricesHtmlResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CoreBraririoActivityPricesHtmlGsonAdapter : JsonDeserializer<BraririoActivityPricesHtmlResponse> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BraririoActivityPricesHtmlResponse {

        val oType = object : TypeToken<Map<String, String>>() {

        }.type
        // A fresh Gson with no registered adapters reads the object as Map<String, String>, so
        // every value is taken as a string.
        val responseMap: Map<String, String> = Gson().fromJson(json, oType)

        // numIndex and initDiv are both required, and either one missing throws
        // IllegalStateException with an empty message.
        val numIndex = responseMap["numIndex"] ?: throw IllegalStateException("")

        // rowsCount only sets the list's starting capacity, since the rows actually appended are
        // whichever digit keys exist; a non-numeric numIndex throws NumberFormatException here.
        val rowsCount = numIndex.toInt()

        val initHtml = responseMap["initDiv"] ?: throw IllegalStateException("")
        val endHtml = responseMap["endDiv"]

        val pricesList: ArrayList<String?> = ArrayList(rowsCount)
        // Only numeric keys hold HTML fragments, placed at their index
        responseMap.entries.forEach loop@{
            if (!TextUtils.isDigitsOnly(it.key)) return@loop
            // add(index) needs each index to be at most the current size, so row keys must arrive
            // as 0, 1, 2 in the map's order.
            pricesList.add(it.key.toInt(), it.value)
        }

        val pricesHtml = StringBuilder(initHtml)

        pricesList.forEach {
            pricesHtml.append(it)
        }

        // endDiv is read without the required check applied to the other two keys and is appended
        // after all rows.
        pricesHtml.append(endHtml)

        val result = BraririoActivityPricesHtmlResponse().apply {
            setPricesHtml(pricesHtml.toString())
        }

        return result
    }
}
