/*
 * Replaces every exact "walletAmount":"" in the JSON text with "walletAmount":"-1.0" before
 * parsing, so the model never receives an empty wallet amount. A new default Gson parses the
 * result, so adapters registered on the calling Gson are not applied here.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.modules.profile.data.api.models.CoreProfileResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CoreProfileResponseGsonAdapter : JsonDeserializer<CoreProfileResponse> {

    var invalidDouble = "\"walletAmount\":\"\""

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): CoreProfileResponse {

        val jString = json.toString()
        // Only this exact text matches: a null value or spaces around the colon are left as they
        // are.
        val jModified = if (jString.contains(invalidDouble)) {
            jString.replace(invalidDouble, "\"walletAmount\":\"-1.0\"")
        } else {
            jString
        }

        return Gson().fromJson(jModified, CoreProfileResponse::class.java)
    }
}
