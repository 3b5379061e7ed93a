/*
 * Base for Gson-mapped API bodies that carry "errors" and "messages" string lists; a response
 * counts as successful exactly when its errors list is empty.
 */
package com.braririo.core.app.data.api.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class BaseResponse: Serializable {

    @SerializedName("errors")
    @Expose
    val errors: MutableList<String> = ArrayList()

    @SerializedName("messages")
    @Expose
    val messages: MutableList<String> = ArrayList()

    fun hasErrors():Boolean{
        return errors.isNotEmpty()
    }
    fun isSuccessful():Boolean{
        return errors.isEmpty()
    }
    fun hasMessages():Boolean{
        return messages.isNotEmpty()
    }

}
