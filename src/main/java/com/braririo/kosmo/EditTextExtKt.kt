/*
 * Small helpers for EditText and Material text fields: a change callback, trimmed text, and a
 * validation step that shows a TextInputLayout error for blank input and clears it otherwise.
 */
package com.braririo.kosmo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun EditText.onTextChanged(listener: (Editable) -> Unit) {

    this.addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {

            // Only after-change events reach the listener, and a null Editable is skipped.
            s?.let { listener(s) }
        }
    })
}

fun Editable.trimmedText() = this.toString().trim()

fun TextInputEditText.trimmedText() = this.editableText.trimmedText()

fun TextInputLayout.resetTextInputLayout(resetText:Boolean = false) {

    isErrorEnabled = false
    error = null

    // The error state is always cleared; the text is emptied only when resetText is true.
    if (resetText) editText?.setText("")
}

fun TextInputEditText.validTextInputEditText(textInputLayout: TextInputLayout, errorMessage: String): Boolean {

    return when {
        // Trims every char up to and including space, so input of only spaces or tabs, empty text
        // and null text all fail.
        text?.toString()?.trim { it <= ' ' }.isNullOrEmpty() -> {
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = errorMessage
            false
        }
        else -> {
            textInputLayout.resetTextInputLayout()
            true
        }
    }
}

/**
 * Resolves the string resource with the field's own context, then runs the check above.
 */
fun TextInputEditText.validTextInputEditText(textInputLayout: TextInputLayout, @StringRes errorMessage: Int) = this.validTextInputEditText(textInputLayout, context.getString(errorMessage))

fun TextInputEditText.focusChanged(focusChanged: (View, Boolean) -> Unit) = setOnFocusChangeListener { view, hasFocus -> focusChanged(view, hasFocus) }
