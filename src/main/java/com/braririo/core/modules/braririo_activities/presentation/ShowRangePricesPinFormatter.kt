/*
 * RangeBar pin formatter that shows each pin's value text unchanged, null included.
 */
package com.braririo.core.modules.braririo_activities.presentation

import com.appyvet.materialrangebar.RangeBar

internal object ShowRangePricesPinFormatter : RangeBar.PinTextFormatter {
    override fun getText(value: String?): String? {
        return value
    }
}
