/*
 * A no-argument function that returns id.of(view) again on every invoke.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View
import com.braririo.kosmo.of

class LazyOnView1(val id:Int, val view:View) :()-> View {
    override fun invoke(): View {
        return  id.of(view)
    }
}
