/*
 * Reads two relative paths from string resources and classifies checkout text and URLs for it, pt,
 * fr, es and en using the Texts constants; toAscii strips diacritics.
 */
package com.braririo.core.app.commons.string_utils

import com.braririo.core.R
import com.braririo.core.app.commons.text.StringsTexts
import com.braririo.kosmo.lowerCase
import java.text.Normalizer

open class CoreStringsTextsUtils : StringsTexts() {

    override val activitiesPathRelative: String
        get() = context.getString(R.string.url_partial_activities)

    override val transferPathRelative: String
        get() = context.getString(R.string.url_partial_transfers_with_start_slash)


    /**
     * Whole-text, case-insensitive match, and unknown languages fall back to English: ("es",
     * "COMPRA") is true, while ("de", "compra") is false.
     */
    fun isPurchase(language: String, text: String): Boolean {
        return when (language.lowerCase()) {
            "it" -> Texts.IT.CHECKOUT.equals(text, ignoreCase = true)
            "pt" -> Texts.PT.CHECKOUT.equals(text, ignoreCase = true)
            "fr" -> Texts.FR.CHECKOUT.equals(text, ignoreCase = true)
            "es" -> Texts.ES.CHECKOUT.equals(text, ignoreCase = true)
            else -> Texts.EN.CHECKOUT.equals(text, ignoreCase = true)
        }
    }


    /**
     * Ignores language and tries all five confirmation paths, so a confirmation URL in any
     * supported language matches.
     */
    fun isCheckoutConfirmation(url: String): Boolean {
        return url.contains(Texts.EN.CHECKOUT_CONFIRMATION)
                || url.contains(Texts.ES.CHECKOUT_CONFIRMATION)
                || url.contains(Texts.FR.CHECKOUT_CONFIRMATION)
                || url.contains(Texts.IT.CHECKOUT_CONFIRMATION)
                || url.contains(Texts.PT.CHECKOUT_CONFIRMATION)
    }


    fun toAscii(src: String): String {
        // NFD splits "ç" into "c" plus a combining mark, and the regex then drops that mark, so
        // "confirmação" becomes "confirmacao"; characters with no ASCII base letter vanish
        // entirely.
        return Normalizer.normalize(src, Normalizer.Form.NFD).replace(Regex("[^\\p{ASCII}]"), "")
    }

}
