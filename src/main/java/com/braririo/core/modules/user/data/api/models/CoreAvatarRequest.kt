/*
 * Profile-edit request that also carries an avatar value, serialized under the key "avatar".
 */
package com.braririo.core.modules.user.data.api.models

import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreAvatarRequest : CoreEditUserParams() {

    @Expose
    @SerializedName("avatar")
    var avatar: String = ""

    fun hasAvatar(): Boolean {
        // True when either a new avatar value or the inherited avatar URL is present.
        return avatar.isNotEmpty() || !urlAvatar.isNullOrEmpty()
    }
}
