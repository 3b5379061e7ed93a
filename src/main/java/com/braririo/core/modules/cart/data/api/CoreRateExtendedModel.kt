/*
 * Describes a rate as Gson maps it from JSON: an id, a text read from the "rate" key into
 * description, and a list of category quantities, all passed up to CoreAbsRateModel.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.modules.cart.data.models.api.CoreAbsRateModel
import com.braririo.core.modules.cart.data.models.api.CoreBookingScheduleCategoryModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreRateExtendedModel(
    @SerializedName("id")
    @Expose
    override val id: Int,
    @SerializedName("rate")
    @Expose
    val description: String,
    @SerializedName("categories")
    @Expose
    override val categories: List<CoreBookingScheduleCategoryModel>,
) : CoreAbsRateModel(id, categories)
