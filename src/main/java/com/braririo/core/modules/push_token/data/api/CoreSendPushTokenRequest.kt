/*
 * Request body for sending a push token, serialized by Gson under the keys token, lang and
 * provider.
 */
package com.braririo.core.modules.push_token.data.api

import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.push_token.data.models.CoreTokenRequestProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults are read at construction: lang is the language current then, and provider is 1.
 */
class CoreSendPushTokenRequest(@Expose @SerializedName("token") val token: String, @Expose @SerializedName("lang") val lang: String = coreLanguageUtils.getCurrentLanguage(), @Expose @SerializedName("provider") val provider: Int = CoreTokenRequestProvider.ANDROID_PROVIDER.value) : CoreBaseModel()
