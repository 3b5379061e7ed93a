/*
 * Login response body that adds the "user" JSON field, mapped to a CoreUserModel, alongside the
 * inherited error and message lists.
 */
package com.braririo.core.app.data.api.responses

import com.braririo.core.modules.user.data.models.CoreUserModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreLoginResponse : BaseResponse(){

    @SerializedName("user")
    @Expose
    var userModel: CoreUserModel?=null


}
