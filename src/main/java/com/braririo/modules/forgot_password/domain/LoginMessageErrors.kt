/*
 * Turns raw error texts sent by the API into localized string resources. The constants hold the
 * exact server texts. getErrorMessageByLang compares its input against them in order, and the
 * first match picks a resource from the injected context. Any text that matches nothing falls back
 * to the generic unknown-error string.
 */
package com.braririo.modules.forgot_password.domain

import android.content.Context
import com.braririo.R

class LoginMessageErrors (private val context: Context) {

    /**
     * These values must match the server text character for character, because every check except
     * EMAIL_REGISTERED uses exact equality.
     */
    companion object {
        const val EMAIL_UNKNOWN = "No tenemos a ningún usuario registrado con este email"
        const val ACCOUNT_NOT_UPDATED = "Problema en cambio de datos."
        const val AUTO_LOGIN = "Problema en login automático."
        const val INVALID_EMAIL = "La dirección de correo no es válida."
        const val ACCOUNT_DISABLED = "Esta cuenta ha sido deshabilitada. Ponte en contacto con nosotros para obtener más información."
        const val EMAIL_NOT_WORKING = "¡Vaya! Hemos tenido un problema para enviarte el correo. Por favor, espera unos minutos e inténtalo de nuevo"
        /**
         * The %s placeholder is filled with the user's email before the comparison.
         */
        const val EMAIL_REGISTERED = "El correo electrónico %s ya está registrado"
        const val PASSWORD_INVALID = "Contraseña no válida."
        const val ACCOUNT_INACTIVE = "Tu cuenta está inactiva. Comprueba el correo electrónico que te hemos enviado para ver las instrucciones de activación."
        const val WRONG_USER_OR_PASSWORD = "Nombre de usuario o contraseña no válido."
        const val RESET_PASSWORD_REQUEST_ALREADY_SENT = "Ya existe una solicitud de contraseña perdida en esta cuenta"
    }

    fun getErrorMessageByLang (errorFromApi: String, email: String?): String {

        return when {

            errorFromApi == EMAIL_UNKNOWN -> context.getString(R.string.error_email_unknown)

            errorFromApi == ACCOUNT_NOT_UPDATED -> context.getString(R.string.error_account_not_updated)

            errorFromApi == INVALID_EMAIL -> context.getString(R.string.error_invalid_email)

            errorFromApi == AUTO_LOGIN -> context.getString(R.string.error_auto_login)

            errorFromApi == ACCOUNT_DISABLED -> context.getString(R.string.error_account_disabled)

            errorFromApi == EMAIL_NOT_WORKING -> context.getString(R.string.error_email_not_working)

            // The resource picked here is the length-specific password message.
            errorFromApi == PASSWORD_INVALID -> context.getString(R.string.error_password_invalid_length)

            errorFromApi == ACCOUNT_INACTIVE -> context.getString(R.string.error_account_inactive)

            errorFromApi == WRONG_USER_OR_PASSWORD -> context.getString(R.string.error_wrong_user_or_password)

            errorFromApi == RESET_PASSWORD_REQUEST_ALREADY_SENT -> context.getString(R.string.error_reset_password_request_already_sent)

            // This is the only case-insensitive check, and it is tried after all the exact
            // matches.
            errorFromApi.equals(String.format(EMAIL_REGISTERED, email), true) -> context.getString(R.string.error_email_registered, email)

            else -> context.getString(R.string.error_unknown)

        }

    }

}
