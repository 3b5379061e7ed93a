/*
 * Gson adapter that maps CoreBillingDataType to and from its string code. It reads an empty or
 * unknown code as NOT_SELECTED and writes NOT_SELECTED as an empty string, so both directions
 * round-trip.
 */
package com.braririo.core.modules.edit_billing.data

import com.braririo.kosmo.isNotNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CoreBillingDataTypeDeserializer : JsonDeserializer<CoreBillingDataType>, JsonSerializer<CoreBillingDataType>{

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CoreBillingDataType {

        // Matches the text against each constant's code, so "2" gives BUSINESS, while "7" matches
        // nothing and falls back to NOT_SELECTED.
        return if(json.isNotNull() && json!!.asString.isNotEmpty()) CoreBillingDataType.values()
            .find { it.value == json.asString } ?: CoreBillingDataType.NOT_SELECTED
        else CoreBillingDataType.NOT_SELECTED
    }

    override fun serialize(
        src: CoreBillingDataType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        // Null and NOT_SELECTED both become "", never "-1", while PARTICULAR becomes "1".
        return JsonPrimitive(if(src == CoreBillingDataType.NOT_SELECTED) "" else src?.value ?: "")
    }
}
