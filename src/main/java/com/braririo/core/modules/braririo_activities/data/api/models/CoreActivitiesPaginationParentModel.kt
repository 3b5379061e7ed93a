/*
 * Holds one page of an activities result: totals for regular and nearby activities, the filter
 * options, and both activity lists. Gson annotations bind each property to a JSON key. The
 * nearActivities and totalNearActivities keys land in properties named closeActivities and
 * totalCloseActivities.
 */
package com.braririo.core.modules.braririo_activities.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.close_activities.data.api.CoreCloseActivityApiModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The two lists use different models: activities hold CoreBraririoActivityModel, while nearby
 * entries hold CoreCloseActivityApiModel.
 */
class CoreActivitiesPaginationParentModel (
        @Expose
        @SerializedName("totalActivities")
        val totalActivities: Int,
        @Expose
        @SerializedName("totalNearActivities")
        val totalCloseActivities: Int,
        @Expose
        @SerializedName("filter")
        val filter: CoreFilterParentModel,
        @Expose
        @SerializedName("activities")
        val activities: List<CoreBraririoActivityModel>,
        @Expose
        @SerializedName("nearActivities")
        val closeActivities: List<CoreCloseActivityApiModel>
): CoreBaseModel()
