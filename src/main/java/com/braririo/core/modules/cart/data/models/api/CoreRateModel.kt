/*
 * Rate sent inside an add-to-cart request; unlike CoreRateExtendedModel it has no description and
 * is not a data class, so it has no generated equals or copy.
 */
package com.braririo.core.modules.cart.data.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreRateModel(
    @SerializedName("id")
    @Expose
    override val id: Int,
    @SerializedName("categories")
    @Expose
    override val categories: List<CoreBookingScheduleCategoryModel>,
) : CoreAbsRateModel(id, categories)
