/*
 * Gson response model whose activity list is read from the "results" JSON key; it starts as an
 * empty list when constructed.
 */
package com.braririo.modules.braririo_activities.models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollectionResponseActivitiesModel : BaseResponse() {
    @Expose
    @SerializedName("results")
    var results: List<CoreBraririoActivityModel> = ArrayList()
}
