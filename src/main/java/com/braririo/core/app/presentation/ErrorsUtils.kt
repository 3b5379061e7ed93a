/*
 * Holds Spanish user-facing messages for login, account, email and password failures as
 * compile-time constants, reachable through the companion object without an instance.
 */
package com.braririo.core.app.presentation

class ErrorsUtils {
    companion object {
        /**
         * Being const, these strings are inlined into callers at compile time, so changed text
         * reaches callers only when they are recompiled.
         */
        const val WRONG_USER_OR_PASSWORD = "Nombre de usuario o contraseña no válido."
        const val ACCOUNT_INACTIVE = "Tu cuenta está inactiva. Comprueba el correo electrónico que te hemos enviado para ver las instrucciones de activación."
        const val ACCOUNT_DISABLED = "Esta cuenta ha sido deshabilitada. Ponte en contacto con nosotros para obtener más información."
        const val INVALID_EMAIL = "La dirección de correo no es válida."
        const val PASSWORD_INVALID = "Contraseña no válida."
        /**
         * Has a %s placeholder, so it must be formatted with the email address, for example with
         * String.format, before display.
         */
        const val EMAIL_REGISTERED = "El correo electrónico %s ya está registrado"
        const val AUTO_LOGIN = "Problema en login automático."
        const val ACCOUNT_NOT_UPDATED = "Problema en cambio de datos."
        const val EMAIL_UNKNOWN = "No tenemos a ningún usuario registrado con este email"
        const val EMAIL_NOT_WORKING = "¡Vaya! Hemos tenido un problema para enviarte el correo. Por favor, espera unos minutos e inténtalo de nuevo"
        const val RESET_PASSWORD_REQUEST_ALREADY_SENT = "Ya existe una solicitud de contraseña perdida en esta cuenta"
    }
}
