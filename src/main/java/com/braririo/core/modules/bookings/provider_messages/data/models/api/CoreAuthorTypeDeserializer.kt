/*
 * Converts CoreChatAuthorType to and from JSON for Gson. Reading accepts either the numeric code
 * or the name, and writing always emits the name.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.api

import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.kosmo.isNotNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class CoreAuthorTypeDeserializer : JsonDeserializer<CoreChatAuthorType>, JsonSerializer<CoreChatAuthorType> {
	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CoreChatAuthorType {
		var result: CoreChatAuthorType?

		result = if (isNotNull(json!!.asString.toIntOrNull())) {
			CoreChatAuthorType.values().find { it.value.first == json.asInt }
		} else {
			CoreChatAuthorType.values().find { it.value.second == json.asString }
		}

		// An unknown code or name leaves result null, so this line throws instead of returning
		// null.
		return result!!
	}

	override fun serialize(src: CoreChatAuthorType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
		// A value read from a numeric code, such as 1, is written back as its name, "client".
		return JsonPrimitive(src!!.value.second)
	}
}
