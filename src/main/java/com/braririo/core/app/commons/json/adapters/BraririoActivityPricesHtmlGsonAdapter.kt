/*
 * Rebuilds a prices HTML string from a flat JSON object of string values. Fragments stored under
 * numeric keys are ordered by key and wrapped between initDiv and endDiv, and the result is set on
 * a new response.
 */
package com.braririo.core.app.commons.json.adapters

import android.text.TextUtils
import com.braririo.core.modules.braririo_activity_details.data.api.BraririoActivityPricesHtmlResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class BraririoActivityPricesHtmlGsonAdapter : JsonDeserializer<BraririoActivityPricesHtmlResponse> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): BraririoActivityPricesHtmlResponse {

        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val map: Map<String, String> = Gson().fromJson(json, mapType)

        // numIndex and initDiv are required, and a missing one throws IllegalStateException. A
        // non-numeric numIndex throws NumberFormatException, and otherwise numIndex only sets the
        // list capacity.
        val numIndex = map["numIndex"]?.toInt() ?: throw IllegalStateException("")
        val initDiv = map["initDiv"]?.let { StringBuilder(it) } ?: throw IllegalStateException("")
        val endDiv = map["endDiv"]

        // iterate over map keys and add elements to list
        val listOfElements = ArrayList<String>(numIndex)
        map.entries.forEach {
            if (TextUtils.isDigitsOnly(it.key)) {
                // Inserting by index needs each key to be at most the current list size when it is
                // met. For example, "0" then "1" works, but "1" first throws
                // IndexOutOfBoundsException.
                listOfElements.add(it.key.toInt(), it.value)
            }
        }

        listOfElements.forEach { initDiv.append(it) }
        initDiv.append(endDiv)

        return BraririoActivityPricesHtmlResponse().apply { setPricesHtml(initDiv.toString()) }
    }
}
