/*
 * Holds the sign-up form values and serializes them with Gson under the request's field names. The
 * password is sent as pass, and the newsletter choice is turned into a string flag.
 */
package com.braririo.core.modules.sign_up.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreSignUpParams(
  @Expose @SerializedName("email") private val email: String,
  @Expose @SerializedName("pass") private val password: String,
  @Expose @SerializedName("name") private val name: String,
  @Expose @SerializedName("surname") private val surname: String,
  @Expose @SerializedName("country") private val country: String,
  @Expose @SerializedName("prefix") private val prefix: String,
  @Expose @SerializedName("phone") private val phone: String,
  isInterestedInNewsletter: Boolean
) {

  companion object {
    private const val NEWSLETTER_VALUE_ACCEPTED = "1"
    private const val NEWSLETTER_VALUE_DECLINED = "0"
  }

  /**
   * Computed once from the constructor flag: true gives "1" and false gives "0". The Boolean
   * itself is not stored as a field, so only this string is serialized.
   */
  @Expose
  @SerializedName("newsletter")
  private val newsletter = if (isInterestedInNewsletter) NEWSLETTER_VALUE_ACCEPTED else NEWSLETTER_VALUE_DECLINED
}
