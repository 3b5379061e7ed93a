/*
 * Subclass of ScrollHmsPicker whose three constructors all run the same init after super setup, so
 * instances inflated from XML and instances built in code look the same.
 */
package com.braririo.core.modules.transfers.presentation

import android.content.Context
import android.util.AttributeSet
import com.braririo.kosmo.visibilityBy
import com.braririo.scrollpicker.ScrollHmsPicker

/**
 * Hour picker without unit labels, starting at 8 hours.
 */
class TimePicker : ScrollHmsPicker {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        init()

    }

    constructor(context: Context) : super(context) {

        init()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        init()

    }

    /**
     * Passes false to visibilityBy for the hour, minute and second unit texts, then preselects 8
     * hours.
     */
    fun init() {

        textHours.visibilityBy { false }
        textMinutes.visibilityBy { false }
        textSeconds.visibilityBy { false }
        setHours(8)
    }
}
