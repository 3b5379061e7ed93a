/*
 * Holds an id and a Fragment; each invoke passes both to of and returns the View.
 */
package com.braririo.modules.guide_pages.presentation

import android.view.View
import androidx.fragment.app.Fragment
import com.braririo.kosmo.of

class GuidePageFragmentLazyOn16(
    private val id: Int,
    private val fragment: Fragment
) : () -> View {
    override fun invoke(): View {
        return of(id, fragment)
    }
}
