package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open base model with an optional activity mapped from the activity JSON field; it stays null
 * when the field is missing.
 */
open class CoreBraririoActivityResponseModel : CoreBaseModel() {

    @SerializedName("activity")
    @Expose
    var activity: CoreBraririoActivityModel? = null

}
