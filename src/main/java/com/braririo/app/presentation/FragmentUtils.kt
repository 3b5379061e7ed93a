/*
 * Shows fragments and dialogs through the support FragmentManager, so every act passed in must be
 * a FragmentActivity or the cast throws. Each fragment is tagged with its class's canonical name.
 * That tag lets findFragment locate a fragment by class and lets showFragment skip a class that is
 * already present. It also lets showDialogFragment dismiss an earlier dialog of the same class
 * before showing the new one.
 */
package com.braririo.app.presentation

import android.app.Activity
import android.view.View
import android.transition.TransitionInflater
import androidx.annotation.TransitionRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.braririo.app.commons.crashlytics

object FragmentUtils {
    @JvmOverloads
    fun showFragment(act: Activity, fragment: Fragment, idFragmentContent: Int, addToBack: Boolean = false) {
        // Returns silently when any fragment of the same class is already tagged, even if it is
        // another instance with different arguments.
        if (findFragment(act, fragment::class.java) != null) return
        val transaction = (act as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(idFragmentContent, fragment, fragment::class.java.canonicalName)
        // With addToBack, pressing Back pops this transaction and restores the replaced fragment.
        if (addToBack) transaction.addToBackStack(null)
        transaction.commit()
    }

    fun showFragmentWithTransition(
        act: Activity,
        oldFragment: Fragment,
        newFragment: Fragment,
        idFragmentContent: Int,
        addToBack: Boolean,
        sharedView: View,
        @TransitionRes sharedTransitionId: Int,
        @TransitionRes enterExitTransitionId: Int
    ) {
        // Each transition resource is inflated again for every fragment, so the two fragments do
        // not share transition objects.
        val inflater = TransitionInflater.from(act)
        oldFragment.sharedElementReturnTransition = inflater.inflateTransition(sharedTransitionId)
        oldFragment.exitTransition = inflater.inflateTransition(enterExitTransitionId)

        newFragment.sharedElementEnterTransition = inflater.inflateTransition(sharedTransitionId)
        newFragment.enterTransition = inflater.inflateTransition(enterExitTransitionId)

        val transaction = (act as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(idFragmentContent, newFragment, newFragment::class.java.canonicalName)
        if (addToBack) transaction.addToBackStack(null)
        // The new fragment's layout must give its matching view this same transitionName for the
        // shared-element animation to pair them.
        transaction.addSharedElement(sharedView, sharedView.transitionName)
        transaction.commit()
    }

    fun findFragment(act: Activity, clazz: Class<out Fragment>): Fragment? {
        val supportFragmentManager = (act as FragmentActivity).supportFragmentManager
        // Finds only fragments whose tag is the class's canonical name, as the show methods here
        // assign.
        return supportFragmentManager.findFragmentByTag(clazz.canonicalName)
    }

    fun showDialogFragment(act: Activity, fragment: DialogFragment) {
        val supportFragmentManager = (act as FragmentActivity).supportFragmentManager
        val key = fragment::class.java.canonicalName
        val prevFragment = supportFragmentManager.findFragmentByTag(key) as DialogFragment?
        prevFragment?.dismiss()
        fragment.show(supportFragmentManager, key)
        // Runs the pending dismiss and show at once, and reports any failure to crashlytics
        // instead of letting it propagate.
        try {
            supportFragmentManager.executePendingTransactions() //force del dialog en onCreateView
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }
}
