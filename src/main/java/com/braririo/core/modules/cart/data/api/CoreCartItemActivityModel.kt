/*
 * Gson model for the activity attached to a cart item, holding its numeric id and title as sent by
 * the API.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreCartItemActivityModel (


        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("title")
        val title: String

) : CoreBaseModel()
