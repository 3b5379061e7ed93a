/*
 * Extension helpers for plain text and resource ids. They cover accent and non-ASCII stripping
 * through NFD normalization, slash trimming at path ends, and pulling the parenthesized part out
 * of text shaped like "name (code)". They also convert to and from HTML, picking the call by API
 * level, collapse spaces and test for numbers. The resource helpers read through Kosmo.context().
 */
package com.braririo.kosmo

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Group 2 is the text inside the final parentheses after whitespace, so "Spain (+34)" gives "+34";
 * text without that shape does not match.
 */
private val PATTERN_COUNTRY_PREFIX = Pattern.compile("(.+)\\s+\\((.+)\\)")

private val REGEX_WITHOUT_ACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * NFD splits "é" into "e" plus a combining mark, which the filter then drops, so "café" becomes
 * "cafe"; letters with no ASCII base are removed entirely.
 */
fun String.toAscii() = Normalizer.normalize(this, Normalizer.Form.NFD)
    .replace("[^\\p{ASCII}]".toRegex(), "")

/**
 * Returns an empty string when the text has no parenthesized suffix.
 */
fun String.getPrefix(): String {
    if (isEmpty()) return ""

    var countryPrefix = ""

    PATTERN_COUNTRY_PREFIX.matcher(this).apply {
        if (find()) {
            group(2)?.let { countryPrefix = it }
        }
    }

    return countryPrefix
}

fun String.removeFirstAndLastBar() = removeFirstBar().removeLastBar()

fun String.removeFirstBar() = if (isNotEmpty() && indexOf("/") == 0) substring(1) else this

/**
 * Only one trailing slash is removed, so "a//" becomes "a/".
 */
fun String.removeLastBar() = if (isNotEmpty() && lastIndexOf("/") == length - 1) {
    substring(0, length - 1)
} else
    this

/**
 * An empty string stays empty rather than becoming "/".
 */
fun String.addLastBar() = if (isNotEmpty() && lastIndexOf("/") != length - 1) {
    "$this/"
} else
    this

/**
 * Recurses one slash per call until none remain: "a///" becomes "a", and "///" becomes "".
 */
fun String.removeAllLastBars(): String {
    var result = removeLastBar()

    if (result.isNotEmpty() && result.last() == '/') result = result.removeAllLastBars()

    return result
}

/**
 * Unlike toAscii, only combining marks are removed, so non-Latin letters survive.
 */
fun CharSequence.withoutAccent() =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(REGEX_WITHOUT_ACCENT, "")

fun String.equalsWithoutAccent(other: String, ignoreCase: Boolean = false) =
    withoutAccent().equals(other.withoutAccent(), ignoreCase)

/**
 * The receiver is a string resource id whose text is used as the format pattern.
 */
fun Int.string(vararg formatArgs: Any) = String.format(Kosmo.context().getString(this), *formatArgs)

fun Int.boolean() = Kosmo.context().resources.getBoolean(this)

/**
 * Splits on spaces only, so "  a   b " becomes "a b" while tabs and newlines stay.
 */
fun String.totalTrim() = split(" ").filter { it.isNotEmpty() }.joinToString(separator = " ")

/* [init] String cases */
fun String.lowerCase() = toLowerCase()

fun String.upperCase() = toUpperCase()
/* [finish] String cases */

/* [init] Escape special chars */
fun String.escapeSpecialChars(): String = this.replace("&#039;", "'").replace("&nbsp;", " ").replace("&amp;", "&")
/* [finish] Escape special chars */

/* [init] Html */
fun String.fromHtml(): Spanned {
    // API 24 and later take the compact mode flag; older versions use the single-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

fun String.toHtml(): String = when {
    isEmpty() -> ""
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.toHtml(SpannableString.valueOf(this), Html.FROM_HTML_MODE_COMPACT).toString()
    else -> Html.toHtml(SpannableString.valueOf(this)).toString()
}
/* [finish] Html */

fun String.removeLineBreaks(): String = replace("\n\r", "")
    .replace("\r", "")
    .replace("\n", " ")

/**
 * Accepts an optional minus and an optional decimal part: "-3.5" matches, while "3.", ".5" and
 * "+3" do not.
 */
fun String.isNumber(): Boolean = matches("-?\\d+(\\.\\d+)?".toRegex())

@get:JvmName("prefixOf")
val String.prefix: String
    get() = getPrefix()

fun String?.isNotEmptyKosmo(): Boolean = this != null && isNotEmpty()

/**
 * The JVM name keeps this static form from clashing with the extension for Java callers.
 */
@JvmName("isNotEmptyKosmoValue")
fun isNotEmptyKosmo(value: String?): Boolean = value.isNotEmptyKosmo()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
