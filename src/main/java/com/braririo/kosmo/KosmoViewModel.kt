/*
 * Lets a ViewModel reach its activity and fragment through lambdas supplied from outside instead
 * of stored references. Until setActivity or setFragment is called the internal getters return
 * null. The has...Attached checks should therefore come before activityGetter or fragmentGetter,
 * whose !! throws NullPointerException on null.
 */
package com.braririo.kosmo

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

abstract class KosmoViewModel: ViewModel() {

    private var internalActivityGetter: () -> AppCompatActivity? = { null }

    protected var activityGetter: () -> AppCompatActivity = { internalActivityGetter()!! }


    protected fun hasActivityAttached(): Boolean {
        return internalActivityGetter() != null
    }

    fun setActivity(lambda: () -> AppCompatActivity?) {
        internalActivityGetter = lambda
    }

    private var internalFragmentGetter: () -> Fragment? = { null }

    protected var fragmentGetter: () -> Fragment = { internalFragmentGetter()!! }

    protected fun hasFragmentAttached(): Boolean {
        return internalFragmentGetter() != null
    }

    fun setFragment(lambda: () -> Fragment?) {
        internalFragmentGetter = lambda
    }

}
