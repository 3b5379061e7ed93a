/*
 * Looks up a fragment by this id and casts it to the requested type.
 */
package com.braririo.kosmo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun <T : Fragment> Int.fragmentOf(fragmentActivity: FragmentActivity) =
    fragmentActivity.supportFragmentManager.findFragmentById(this) as T
