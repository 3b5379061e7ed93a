package com.braririo.core.app.presentation.input_texts

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.braririo.core.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that gives up its focus when the keyboard is closed with back or with the done
 * action, so no field of the form stays focused once the keyboard is gone.
 */
class ClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Acts only on the key's release, so one back press clears focus once. The event is still
        // passed on, so the keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onEditorAction(actionCode: Int) {
        // The default handling runs first. Only done drops focus; actions such as next keep their
        // usual move.
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            clearFocus()
        }
    }
}
