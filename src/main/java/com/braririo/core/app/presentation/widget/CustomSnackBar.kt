/*
 * Builds Material Snackbars with a chosen background tint, message colour, fixed text size and
 * medium Montserrat font, plus an optional action button. Both make overloads create the Snackbar,
 * restyle its inner views through setTypeface, tint it and then attach the action. The caller
 * still has to call show.
 */
package com.braririo.core.app.presentation.widget

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.braririo.core.R
import com.braririo.kosmo.string
import com.google.android.material.snackbar.Snackbar

import org.jetbrains.anko.textColor

@Deprecated("Use Snackbar.kt from Core module")
object CustomSnackBar {

    /**
     * This overload takes a resource id. The default callbackText of 0 leaves out the action; a
     * positive id is turned into the label through string, and tapping it runs callback.
     */
    fun make(
        view: View,
        @StringRes messageId: Int,
        duration: Int,
        resColor: Int = R.color.black_25,
        resTvColor: Int = R.color.white_75,
        callback: () -> Unit = {},
        @StringRes callbackText: Int = 0
    ): Snackbar {
        val snackbar = Snackbar.make(view, messageId, duration)
        setTypeface(snackbar, resTvColor)
        snackbar.setBackgroundTint(ContextCompat.getColor(view.context, resColor))
        if (callbackText > 0) snackbar.setAction(string(callbackText)) { callback() }
        return snackbar
    }

    /**
     * This overload takes plain text. The default empty callbackText leaves out the action; any
     * other text is used as the label unchanged.
     */
    fun make(
        view: View,
        message: CharSequence,
        duration: Int,
        resColor: Int = R.color.black_25,
        resTvColor: Int = R.color.white_75,
        callback: () -> Unit = {},
        callbackText: String = ""
    ): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        setTypeface(snackbar, resTvColor)
        snackbar.setBackgroundTint(ContextCompat.getColor(view.context, resColor))
        if (callbackText != "") snackbar.setAction(callbackText) { callback() }
        return snackbar
    }

    /**
     * Finds the Snackbar's own message TextView and action Button by Material's ids. It also sets
     * the message colour and size, not only the typeface.
     */
    private fun setTypeface(snackBar: Snackbar, resTvColor: Int) {
        val snackbarLayout = snackBar.view
        snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).also {
            it.textColor = ContextCompat.getColor(snackBar.context, resTvColor)
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it twice.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                snackBar.context.resources.getDimension(R.dimen.snackbar_message_text_size)
            )
            it.typeface =
                ResourcesCompat.getFont(snackBar.context, R.font.montserrat_medium)
        }
        // The button lookup is null-tolerant, so nothing is set when there is no action button.
        snackbarLayout.findViewById<Button>(com.google.android.material.R.id.snackbar_action)?.typeface =
            ResourcesCompat.getFont(snackBar.context, R.font.montserrat_medium)
    }
}
