/*
 * Builds a CoreAuthTokenModel from a JSON object. It copies the token string as is and turns
 * expiresIn into a Joda LocalDateTime by splitting the text at its first plus sign into a local
 * part and an offset zone.
 */
package com.braririo.core.app.commons.gson

import com.braririo.core.CoreManager
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

class CoreAuthTokenModelGsonAdapter : JsonDeserializer<CoreAuthTokenModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CoreAuthTokenModel {
        // asJsonObject throws when the input is not a JSON object, and a missing token or
        // expiresIn key leaves a null element whose asString call then fails.
        val authTokenModelJson: JsonObject = CoreManager.gson.toJsonTree(json).asJsonObject

        return CoreAuthTokenModel(
            token = authTokenModelJson["token"].asString,
            expiresIn = authTokenModelJson["expiresIn"].asString.run {
                // For text "X+01:00" the local part is "X" and the zone id is "+01:00"; text with
                // no "+" passes the whole string to both the local part and the zone id.
                LocalDateTime(
                    substringBefore("+"),
                    DateTimeZone.forID("+${substringAfter("+")}")
                )
            }
        )
    }
}
