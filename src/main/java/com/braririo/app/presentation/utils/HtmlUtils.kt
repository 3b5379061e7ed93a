package com.braririo.app.presentation.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtils {

    /**
     * Sentinel meaning no flags; it is turned into FROM_HTML_MODE_LEGACY on API 24 and above.
     */
    private val NOT_APPLY = -9

    /**
     * Allows to parse html to a spannable format.
     * If it's linked to a textView the textView needs to be set with movementMethod to escucha a los clicks de las urls
     *
     * @param text The string to be parse.
     *
     * @return A Spanned value equals to the text but in html formato.
     */
    fun fromHtml(text: String): Spanned {

        // Also done in the two-argument overload, so the replacement runs twice on this path.
        val textReplace = text.replace("\\\\&#039;".toRegex(), "'")

        return fromHtml(textReplace, NOT_APPLY)
    }

    /**
     * Allows to parse html to a spannable format.
     * If it's linked to a textView the textView needs to be set with movementMethod to escucha a los clicks de las urls
     *
     * @param text The string to be parse.
     * @param format Html format flags, REMOVE_PARAGRAPH or NOT_APPLY.
     *
     * @return A Spanned value equals to the text but in html format.
     */
    fun fromHtml(text: String, format: Int): Spanned {
        var textReplace = text.replace("\\\\&#039;".toRegex(), "'")

        // After the trim no trailing \r is left, so the \r checks below only act on text that did
        // not end in whitespace.
        textReplace = textReplace.trim { it <= ' ' }

        if (textReplace.endsWith("\r")) {
            val last = textReplace.lastIndexOf("\r")
            textReplace = textReplace.substring(0, last)
        } else if (textReplace.endsWith("\r\n")) {
            val last = textReplace.lastIndexOf("\r\n")
            textReplace = textReplace.substring(0, last)
        }

        //TODO Aquí estamos quitando el párrafo y pensando si en mas ocasiones se quita el pienso que poner un && con otra variable
        if (format == REMOVE_PARAGRAPH) {
            // The paragraph is only unwrapped when there is exactly one <p> and a </p> after it;
            // the +3 skips the "<p>" tag.
            if (textReplace.indexOf("<p>") === textReplace.lastIndexOf("<p>") &&
                textReplace.indexOf("<p>") >= 0 &&
                textReplace.lastIndexOf("</p>") >= textReplace.indexOf("<p>") + 3
            ) {
                textReplace = textReplace.substring(
                    textReplace.indexOf("<p>",0) + 3,
                    textReplace.lastIndexOf("</p>")
                )
            }

        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Before API 24 the flags have no effect, so REMOVE_PARAGRAPH only changes the text
            // itself.
            Html.fromHtml(textReplace, if (format == NOT_APPLY) Html.FROM_HTML_MODE_LEGACY else format)
        } else {
            Html.fromHtml(textReplace)
        }
    }

    fun removeHtml(html: String): String {

        var htmlStrippedString =
            html.replace("<(.*?)\\>".toRegex(), " ")//Removes all items in brackets<>
        // Must run after the first replacement, then drops a tag left open up to a newline.
        htmlStrippedString =
            htmlStrippedString.replace("<(.*?)\\\n".toRegex(), " ")//Must be undeneath
        // Removes everything up to the first '>' left over, which drops text in front of a tag cut
        // off at the start.
        htmlStrippedString =
            htmlStrippedString.replaceFirst("(.*?)\\>".toRegex(), " ")
        htmlStrippedString =
            htmlStrippedString.replace("&nbsp;".toRegex(), " ")//Whitespace
        htmlStrippedString = htmlStrippedString.replace("&amp;".toRegex(), "&")//&
        htmlStrippedString = htmlStrippedString.replace("\\\\&#039;".toRegex(), "'")

        htmlStrippedString = htmlStrippedString.trim { it <= ' ' }

        return htmlStrippedString

    }

    companion object {

        const val REMOVE_PARAGRAPH = -11

    }

}
