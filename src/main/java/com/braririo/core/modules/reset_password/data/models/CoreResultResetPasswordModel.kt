/*
 * Models a reset-password response whose errors and messages string lists default to empty; a
 * response is successful exactly when errors is empty, and hasErrors returns the reverse.
 */
package com.braririo.core.modules.reset_password.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreResultResetPasswordModel(

  @Expose
  @SerializedName("errors")
  val errors: List<String> = ArrayList(),

  @Expose
  @SerializedName("messages")
  val messages: List<String> = ArrayList()

) : CoreBaseModel() {

    fun hasErrors(): Boolean {
        return errors.isNotEmpty()
    }

    fun isSuccessful(): Boolean {
        return errors.isEmpty()
    }
}
