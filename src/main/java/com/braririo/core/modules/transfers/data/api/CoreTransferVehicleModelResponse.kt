/*
 * Wraps the vehicle list under the "result" key; result is nullable, so callers must handle an
 * absent list.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferVehicleModelResponse (
    @Expose
    @SerializedName("result")
    val result : List<CoreTransferVehicleModel>?
): CoreBaseModel()
