/*
 * Extension predicates that classify a URL string as the cart page without parameters, the booking
 * summary before payment or the payment step, matching the per-language checkout words from Texts.
 * The language defaults to coreLanguageUtils' current value, which is read on each call, and any
 * unrecognised language falls back to English.
 */
package com.braririo.core.app.commons.string_utils

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.removeLastBar
import com.braririo.kosmo.string

fun String.isCartWithoutParams(): Boolean {
    // Compares by exact equality, so a query string or any other extra character in the receiver
    // makes it false.
    return this == "${CoreManager.buildConfig.baseUrl.removeLastBar()}/${string(R.string.relative_cart_without_params).removeFirstAndLastBar()}"
}

/**
 * Looks for the checkout word followed by '?', for example "compra?" for both es and pt, ignoring
 * case.
 */
fun String.isBookingSummaryBeforePayment(language: String = coreLanguageUtils.getCurrentLanguage()): Boolean {
    return when (language.lowerCase()) {
        "it" -> {
            contains("${Texts.IT.CHECKOUT}?", ignoreCase = true)
        }
        "pt" -> {
            contains("${Texts.PT.CHECKOUT}?", ignoreCase = true)
        }
        "fr" -> {
            contains("${Texts.FR.CHECKOUT}?", ignoreCase = true)
        }
        "es" -> {
            contains("${Texts.ES.CHECKOUT}?", ignoreCase = true)
        }
        else -> {
            contains("${Texts.EN.CHECKOUT}?", ignoreCase = true)
        }
    }
}

/**
 * Looks for the checkout and payment words joined by a slash, for example "acquisto/pagamento" for
 * it, ignoring case.
 */
fun String.isCheckoutPayment(language: String = coreLanguageUtils.getCurrentLanguage()): Boolean {
    return when (language.lowerCase()) {
        "it" -> {
            contains("${Texts.IT.CHECKOUT}/${Texts.IT.PAYMENT}", ignoreCase = true)
        }
        "pt" -> {
            contains("${Texts.PT.CHECKOUT}/${Texts.PT.PAYMENT}", ignoreCase = true)
        }
        "fr" -> {
            contains("${Texts.FR.CHECKOUT}/${Texts.FR.PAYMENT}", ignoreCase = true)
        }
        "es" -> {
            contains("${Texts.ES.CHECKOUT}/${Texts.ES.PAYMENT}", ignoreCase = true)
        }
        else -> {
            contains("${Texts.EN.CHECKOUT}/${Texts.EN.PAYMENT}", ignoreCase = true)
        }
    }
}
