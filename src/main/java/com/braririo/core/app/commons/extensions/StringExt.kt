/*
 * Turns minute counts, server error messages, activity codes, prices, distances and ratings into
 * display text, mostly by filling Android string resources taken from CoreManager's context. Both
 * duration helpers split minutes into whole days or fractional hours. The distance helpers round
 * to whole meters before choosing meters or kilometers. The private formatNumber helpers feed both
 * the kilometer and the rating output, so changing their pattern changes both.
 */
package com.braririo.core.app.commons.extensions

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.kosmo.string
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Any value of 1440 minutes or more is shown in whole days, truncated, so 2000 minutes gives 1
 * day; zero or negative input falls back to the optional text.
 */
fun Int.formattedDurationText(): String {
    return if(this>0) {
        val durationInDays = TimeUnit.MINUTES.toDays(this.toLong())
        val resId: Int
        val duration: Float
        if (durationInDays > 0) {
            resId = R.string.time_in_days_without_decimals
            duration = durationInDays.toFloat()
        } else {
            // Whole hours pick the resource without decimals: 120 minutes gives 2.0 and that
            // format, while 90 minutes gives 1.5 and the decimal format.
            val durationInHours = (this / 60f).toDouble()
            resId =
                if (durationInHours == floor(durationInHours)) R.string.time_in_hours_without_decimals
                else R.string.time_in_hours_with_decimals
            duration = (this / 60f)
        }
        CoreManager.contextLambda().getString(resId, duration)
    } else {
        CoreManager.contextLambda().getString(R.string.optional)
    }
}

/**
 * Compares the whole receiver against known server messages case-sensitively, except the
 * registered-email message, which ignores case; anything unmatched maps to the unknown error text.
 */
fun String.buildErrorMessage(email: String): String{
    return when {
        equals("No tenemos a ningún usuario registrado con este email"
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_email_unknown)
        }
        equals("Problema en cambio de datos."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_account_not_updated)
        }
        equals("La dirección de correo no es válida."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_invalid_email)
        }
        equals("Problema en login automático."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_auto_login)
        }
        equals("Esta cuenta ha sido deshabilitada. Ponte en contacto con nosotros para obtener más información."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_account_disabled)
        }
        equals("¡Vaya! Hemos tenido un problema para enviarte el correo. Por favor, espera unos minutos e inténtalo de nuevo"
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_email_not_working)
        }
        equals("Contraseña no válida."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_password_invalid_length)
        }
        equals("Tu cuenta está inactiva. Comprueba el correo electrónico que te hemos enviado para ver las instrucciones de activación."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_account_inactive)
        }
        equals("Nombre de usuario o contraseña no válido."
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_wrong_user_or_password)
        }
        equals("Ya existe una solicitud de contraseña perdida en esta cuenta"
            , false) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_reset_password_request_already_sent)
        }
        // The expected message is rebuilt with the given email inserted, so a message naming a
        // different address falls through to the unknown error.
        equals(String.format("El correo electrónico %s ya está registrado", email) ,true) -> {
            CoreManager.contextLambda()
                .getString(R.string.error_email_registered,email)
        }
        else -> {
            CoreManager.contextLambda()
                .getString(R.string.error_unknown)
        }
    }
}

// Maps an activity type code to its language or category label
fun Int.getTextActivityType(): String {
    // Ranges are inclusive at both ends: 105 gives English and 1 gives Spanish, while a code such
    // as 25 matches no branch and yields an empty string.
    return when {
        this == 1 || 10 <= this && 19 >= this -> {
            R.string.spanish.string()
        }
        this == 20 || 100 <= this && 109 >= this -> {
            R.string.english.string()
        }
        200 <= this && 209 >= this -> {
            R.string.portuguese.string()
        }
        300 <= this && 309 >= this -> {
            R.string.frances.string()
        }
        400 <= this && 409 >= this -> {
            R.string.italian.string()
        }
        this == 50 -> {
            R.string.meal.string()
        }
        this == 51 -> {
            R.string.transport_and_meal.string()
        }
        this == 60 -> {
            R.string.ticket.string()
        }
        this == 61 -> {
            R.string.bus_and_ticket.string()
        }
        this == 70 -> {
            R.string.transport_and_accommodation.string()
        }
        this == 80 -> {
            R.string.only_transport.string()
        }
        this == 90 -> {
            R.string.only_music.string()
        }
        else -> ""
    }
}

/**
 * The default currency symbol is read on each call, and the value is widened to Double and handled
 * by the Double overload.
 */
fun Float.buildPriceTextSymbol(currencySymbol: String = CoreManager.currencyUtils.getCurrentCurrencySymbol()): String {
    return this.toDouble().buildPriceTextSymbol(currencySymbol)
}

fun Double.buildPriceTextSymbol(currencySymbol: String = CoreManager.currencyUtils.getCurrentCurrencySymbol()): String {
    // Zero and negative prices both show the free label rather than an amount.
    return if (this > 0) {
        CoreManager.priceUtils.formatPriceWithCurrencySymbol(this, currencySymbol)
    } else {
        R.string.gratis.string()
    }
}

/**
 * Anything from zero up to and including one hour shows the fixed "< 1h": 0, 30 and 60 minutes all
 * give "< 1h", while 61 minutes gives about 1.02 hours with decimals.
 */
fun Int.buildDuration(): String {
    val durationInDays = TimeUnit.MINUTES.toDays(this.toLong())
    if (durationInDays > 0) {
        return CoreManager.contextLambda().getString(
            R.string.time_in_days_without_decimals, durationInDays.toFloat()
        )
    } else {
        val durationInHours = (this / 60f).toDouble()

        if (durationInHours in 0.0..1.0) {
            return "< 1h"
        } else {
            val resId =
                if (durationInHours == floor(durationInHours)) R.string.time_in_hours_without_decimals
                else R.string.time_in_hours_with_decimals
            return CoreManager.contextLambda().getString(
                resId, this / 60f
            )
        }
    }
}

private fun Int.formatNumber(): String = this.toDouble().formatNumber()

/**
 * The "0.#" pattern keeps at most one decimal and drops a trailing zero, so 2.0 formats as "2" and
 * 1.5 as "1.5"; the symbols come from the default locale, so the separator may be a comma.
 */
private fun Double.formatNumber(): String = DecimalFormat("0.#", DecimalFormatSymbols()).format(this)

/**
 * The test is strictly greater than 1000, so 1000 stays in meters while 1500 becomes 1.5 km.
 */
fun Int.formatDistance(): String = if (this > 1_000) {
    (this / 1_000f).formatDistanceInKm()
} else {
    this.formatDistanceInMeters()
}

/**
 * Rounding happens first, so 999.6 becomes 1000 and is shown in meters.
 */
fun Float.formatDistance(): String = this.roundToInt().formatDistance()

fun Double.formatDistance(): String = this.roundToInt().formatDistance()

private fun Float.formatDistanceInMeters(): String = CoreManager
    .contextLambda()
    .getString(R.string.distance_in_meters, this)

fun Int.formatDistanceInMeters(): String = CoreManager
    .contextLambda()
    .getString(R.string.distance_in_meters, this)

fun Float.formatDistanceInKm(): String = CoreManager
    .contextLambda()
    .getString(R.string.distance_in_km, this.toDouble().formatNumber())

fun Int.formatDistanceInKm(): String = CoreManager
    .contextLambda()
    .getString(R.string.distance_in_km, this.formatNumber())

fun Double.formatDistanceInKm(): String = CoreManager
    .contextLambda()
    .getString(R.string.distance_in_km, this.formatNumber())

/**
 * Ratings reuse the one-decimal pattern, so 4.0 shows as "4".
 */
fun Float.formatRating(): String = this.toDouble().formatNumber()

fun Double.formatRating(): String = this.formatNumber()

fun Int.removeAllDashes(): String = this.string().removeAllDashes()

/**
 * Removes every hyphen, and a string without any comes back unchanged.
 */
fun String.removeAllDashes(): String = this.replace("-", "")
