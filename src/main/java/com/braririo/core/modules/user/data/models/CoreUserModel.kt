/*
 * Holds a user profile both as a Room row in the users table and as a Gson-mapped JSON object.
 * Fields marked @Expose take part in Gson mapping when exposure filtering is on, while id,
 * avatarEncoded and billingData carry no @Expose.
 */
package com.braririo.core.modules.user.data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "users", primaryKeys = ["id"])
class CoreUserModel: CoreBaseModel() {

    companion object {
        private const val PREFIX_CHAR = "+"
    }

    /**
     * Every instance starts with id 1 unless it is set, so rows inserted without setting it share
     * the same primary key.
     */
    var id: Int = 1

    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("surname")
    var surname: String = ""

    @Expose
    @SerializedName("email")
    var email: String = ""

    /**
     * Gson reads this value from either "prefijo" or "prefix", and writes it back under "prefijo".
     */
    @Expose
    @SerializedName(
        "prefijo", alternate = ["prefix"]
    )
    var prefix: String = ""
    set(value) {
        // Removes one leading plus sign, so "+34" is stored as "34", "34" stays "34", and "++34"
        // becomes "+34".
        field = if (value.startsWith(PREFIX_CHAR)) {
            value.substring(1)
        } else {
            value
        }
    }

    @Expose
    @SerializedName("phone")
    var phone: String = ""

    @Expose
    @SerializedName("country")
    var country: String = ""

    @Expose
    @SerializedName("city")
    var city: String = ""

    @Expose
    @SerializedName("token")
    var token: String = ""

    @Expose
    @SerializedName("newsletter")
    var wantNewsletter: Boolean = true

    @Expose
    @SerializedName("birthday")
    var birthday: String? = null

    @Expose
    @SerializedName("avatar")
    var urlAvatar: String? = null

    @Expose
    @SerializedName("instagram")
    var instagram: String? = null

    @Expose
    @SerializedName("walletAmount")
    var walletAmount: Double? = null

    @Expose
    @SerializedName("walletCurrency")
    var walletCurrency: String? = null

    @Expose
    @SerializedName("walletKey")
    var walletKey: String? = null

    var avatarEncoded: String? = null

    var billingData: CoreBillingDataModel = CoreBillingDataModel()

    /**
     * Returns true only when both strings are non-empty, so a value of " " still passes.
     */
    fun hasEmailAndToken(): Boolean = email.isNotEmpty() && token.isNotEmpty()

    fun isValid() = email.isNotEmpty() && token.isNotEmpty()
}
