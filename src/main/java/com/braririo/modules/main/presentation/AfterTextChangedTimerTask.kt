/*
 * Timer task whose run only writes a debug log line.
 */
package com.braririo.modules.main.presentation

import java.util.TimerTask
import timber.log.Timber

internal class AfterTextChangedTimerTask : TimerTask() {
    override fun run() {
        Timber.d("afterTextChanged")
    }
}
