/*
 * Extends the base response with an optional user that Gson reads from the "user" key and that
 * stays null when the key is absent.
 */
package com.braririo.core.modules.profile.data.api.models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreProfileResponse : BaseResponse() {
    @SerializedName("user")
    @Expose
    var user: CoreUserModel? = null
}
