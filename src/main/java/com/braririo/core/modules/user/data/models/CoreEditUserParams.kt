/*
 * Mutable form state for editing a user profile, with the exposed fields serialized by Gson as the
 * request body. setUser copies a stored CoreUserModel into the form, and the isValid checks gate
 * each input. isEquals then compares the form with the stored user to tell whether anything was
 * edited, the password included. The password length limits live in the shared companion, so
 * changing them affects every instance.
 */
package com.braririo.core.modules.user.data.models

import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.toLocalDate
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.isNotEmptyKosmo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

open class CoreEditUserParams : CoreBaseModel() {

    @Expose @SerializedName("name")
    var name: String? = null

    @Expose @SerializedName("surname")
    var surname: String? = null

    @Expose @SerializedName("prefix")
    var prefix: String? = null

    @Expose @SerializedName("phone")
    var phone: String? = null

    @Expose @SerializedName("oldpass")
    var currentPassword: String? = null

    @Expose @SerializedName("newpass")
    var newPassword: String? = null
    var repeatNewPassword: String? = null

    @Expose @SerializedName("token")
    var token: String? = null

    @Expose @SerializedName("birthday")
    var birthday: LocalDate? = null

    var urlAvatar: String? = null

    @Expose @SerializedName("email")
    var currentEmail: String? = null

    @Expose @SerializedName("newemail")
    var newEmail: String? = null

    @Expose @SerializedName("newsletter")
    var wantNewsletter: Boolean = true

    @Expose @SerializedName("instagram")
    var instagram: String? = null

    companion object {
        var MIN_PASSWORD_LENGTH = 8
        var MAX_PASSWORD_LENGTH = 50
    }

    fun isValidName(): Boolean {
        return !name.isNullOrEmpty()
    }

    fun isValidSurname(): Boolean {
        return !surname.isNullOrEmpty()
    }

    fun isValidPhone(): Boolean {
        return !phone.isNullOrEmpty()
    }

    fun isValidEmail(): Boolean {
        return !newEmail.isNullOrEmpty()
    }

    fun isValidCurrentPassword(): Boolean {
        return !currentPassword.isNullOrEmpty()
    }

    fun isValidNewPassword(): Boolean {
        // The range is inclusive: with the defaults, lengths 8 and 50 pass, 7 and 51 fail, and a
        // null password gives false.
        return newPassword?.length?.let { it in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH } ?: false
    }

    fun isValidRepeatNewPassword(): Boolean {
        return repeatNewPassword?.length?.let { it in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH } ?: false
    }

    fun setUser(user: CoreUserModel) {
        name = user.name
        surname = user.surname
        currentEmail = user.email
        // The new email starts equal to the current one, so isEquals sees no email change until
        // the user edits it.
        newEmail = user.email
        prefix = user.prefix
        phone = user.phone
        token = user.token
        urlAvatar = user.urlAvatar
        // A null or empty stored birthday becomes null instead of being parsed.
        birthday = if (user.birthday.isNullOrEmpty()) null else user.birthday!!.toLocalDate(
            CoreDateUtils.YYYY_MM_DD_FORMAT)
        instagram = user.instagram
        wantNewsletter = user.wantNewsletter

        // Resets both password fields to empty strings, so a freshly loaded form carries no
        // password input.
        currentPassword = ""
        newPassword = ""
    }

    private fun hasCurrentPassword(): Boolean {
        return currentPassword.isNotEmptyKosmo()
    }

    fun hasNewPassword(): Boolean {
        return newPassword.isNotEmptyKosmo()
    }

    fun hasRepeatNewPassword(): Boolean {
        return repeatNewPassword.isNotEmptyKosmo()
    }

    private fun areDifferentCurrentAndNewPassword(): Boolean {
        return currentPassword != newPassword
    }

    private fun areSameNewPassword(): Boolean {
        // The comparison is case-sensitive, and two nulls also count as a match.
        return newPassword.equals(repeatNewPassword, false)
    }

    private fun hasPasswordChanged(): Boolean {
        // Hay cambio si se rellena la contraseña actual, la nueva es distinta
        // de la actual y coincide con la repetida
        return hasCurrentPassword()
                && areDifferentCurrentAndNewPassword()
                && areSameNewPassword()
    }

    /**
     * Method that checks whether the data object is the same as the data stored in the db user
     */
    fun isEquals(user: CoreUserModel?): Boolean {
        // The stored birthday string is parsed before it is compared, so equal dates match as
        // values. A detected password change makes the form differ even when every profile field
        // matches.
        return user != null
                && name == user.name
                && surname == user.surname
                && prefix == user.prefix
                && phone == user.phone
                && birthday == user.birthday?.toLocalDate(CoreDateUtils.YYYY_MM_DD_FORMAT)
                && newEmail == user.email
                && instagram == user.instagram
                && wantNewsletter == user.wantNewsletter
                && !hasPasswordChanged()
    }
}
