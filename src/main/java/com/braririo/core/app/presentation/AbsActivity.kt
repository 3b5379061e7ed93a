/*
 * Base activity that passes its base context through the application's locale update before
 * attaching it, and adds a focus-based visibility check.
 */
package com.braririo.core.app.presentation

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braririo.core.app.CoreApplication

abstract class AbsActivity : AppCompatActivity() {




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun attachBaseContext(newBase: Context) {
        val context = CoreApplication.coreApplication.updateBaseContextLocale(newBase)
        super.attachBaseContext(context)

    }

    /**
     * When nothing has focus, both sides can be null, and null equals null, so that case returns
     * true.
     */
    fun isVisible(): Boolean {
        val v = window.decorView.findFocus()
        return currentFocus == v
    }
}
