/*
 * Makes a button that accepts a new click listener only if at least 1000 ms of elapsed real time
 * have passed since it last accepted one.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class SingleButton : AppCompatButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private var lastClickTime: Long = 0

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The timing applies to setting the listener, not to taps; lastClickTime starts at 0, so
        // the first call succeeds.
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        super.setOnClickListener(l)
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
