/*
 * Wraps a single itemId string, which Gson maps to the JSON key itemId.
 */
package com.braririo.core.app.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ItemCartModel(
        @SerializedName("itemId")
        @Expose
        val itemId: String) : CoreBaseModel()
