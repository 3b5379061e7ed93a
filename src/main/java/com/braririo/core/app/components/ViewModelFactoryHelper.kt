package com.braririo.core.app.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model of type T scoped to activity; factory is only used when the activity holds none.
 */
inline fun <reified T : ViewModel> Fragment.viewModel(
    activity: FragmentActivity,
    factory: () -> ViewModelProvider.Factory
): T = ViewModelProvider(activity, factory())[T::class.java]
