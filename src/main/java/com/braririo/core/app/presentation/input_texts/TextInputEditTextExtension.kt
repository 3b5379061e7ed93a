/*
 * Kotlin extensions on EditText: a lambda hook that forwards the full text on every change, a
 * mandatory-field check that sets an error whenever the text trims to empty, and a trimmed value
 * getter.
 */
package com.braririo.core.app.presentation.input_texts

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.braririo.core.R

/**
 * Only onTextChanged forwards text; the before and after callbacks do nothing.
 */
fun EditText.onChanged(textChanged : (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            textChanged(s.toString())
        }
    })
}

fun EditText.showErrorIfIsEmpty() {
    this.onChanged{
        if(it.trim().isEmpty()){
            error = context.getString(R.string.error_mandatory_field)
        }
    }
}

fun EditText.value(): String {
    return this.text.toString().trim()
}
