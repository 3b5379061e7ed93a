/*
 * Resolves a View from the stored id and fragment through the kosmo `of` extension on every
 * invoke, with nothing cached here.
 */
package com.braririo.modules.map_activities.presentation

import android.view.View
import androidx.fragment.app.Fragment
import com.braririo.kosmo.of

class LazyOnView13(private val id: Int, private val fragment: Fragment) : () -> View {
    override fun invoke(): View {
        return id.of(fragment)
    }
}
