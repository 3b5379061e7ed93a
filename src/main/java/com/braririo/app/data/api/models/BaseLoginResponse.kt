/*
 * A base class for login responses. Gson fills `errors` and `messages` through private setters,
 * the response counts as successful when `errors` is absent or empty, and subclasses supply the
 * user payload.
 */
package com.braririo.app.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseLoginResponse<T> : BaseResponse() {
    @Expose
    @SerializedName("errors")
    var errors: Array<String>? = null
        private set

    @Expose
    @SerializedName("messages")
    var messages: Array<String>? = null
        private set

    val isSuccessful: Boolean
        get() {
            return errors == null || errors!!.isEmpty()
        }

    abstract val user: T
}
