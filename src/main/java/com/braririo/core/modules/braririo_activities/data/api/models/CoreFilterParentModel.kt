/*
 * Describes the filter choices returned with activities: the categories and services to pick from,
 * a price range as Double and a duration range as Int. Each value is read from the JSON key of the
 * same name.
 */
package com.braririo.core.modules.braririo_activities.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.services.data.CoreServiceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Bounds are stored as received, and nothing here checks that a minimum does not exceed its
 * maximum.
 */
class CoreFilterParentModel(
        @Expose
        @SerializedName("categories")
        val categories: List<CoreCategoryModel>,
        @Expose
        @SerializedName("services")
        val services: List<CoreServiceModel>,
        @Expose
        @SerializedName("minPrice")
        val minPrice: Double,
        @Expose
        @SerializedName("maxPrice")
        val maxPrice: Double,
        @Expose
        @SerializedName("minDuration")
        val minDuration: Int,
        @Expose
        @SerializedName("maxDuration")
        val maxDuration: Int
        ) : CoreBaseModel()
