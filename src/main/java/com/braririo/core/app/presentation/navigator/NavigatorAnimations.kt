/*
 * Base for navigators that launch activities from a Context, an Activity or a fragment. The
 * animated paths tag the intent with a CoreActivityTransitions value under the extra
 * "KEY_TRANSITION" before starting it. That tagging is all setIntentAnimation does, so no
 * animation runs in this class itself. Overloads that take no transition use MODAL, and the
 * for-result variants pass NavigatorRequestCode.value as the request code.
 */
package com.braririo.core.app.presentation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AndroidRuntimeException
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.CoreActivityTransitions
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

abstract class NavigatorAnimations {

    /**
     * The transitions parameter is not read, so the intent starts without the KEY_TRANSITION
     * extra.
     */
    protected fun startActivityWithoutAnimation(
        context: Context,
        callingIntent: Intent,
        transitions: CoreActivityTransitions = CoreActivityTransitions.MODAL
    ) {
        context.startActivity(callingIntent)
    }

    protected fun startActivityWithAnimation(
        context: Context?,
        callingIntent: Intent,
        transitions: CoreActivityTransitions = CoreActivityTransitions.MODAL
    ) {
        // The extra is set before the first attempt, so the retry below carries it too.
        setIntentAnimation(callingIntent, transitions)
        // Starting an activity from a non-activity Context without FLAG_ACTIVITY_NEW_TASK throws
        // AndroidRuntimeException, so the retry adds that flag. A null context makes both calls do
        // nothing.
        try {
            context?.startActivity(callingIntent)
        } catch (e: AndroidRuntimeException) {
            callingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(callingIntent)
        }
    }

    protected fun startActivityWithAnimationFromFragment(
        fragment: CoreBaseFragment,
        callingIntent: Intent
    ) {
        // Uses the fragment's context, so a fragment whose context is null starts nothing.
        startActivityWithAnimation(fragment.context, callingIntent, CoreActivityTransitions.MODAL)
    }

    protected fun startActivityWithAnimationFromFragment(
        fragment: BaseFragment,
        callingIntent: Intent,
        transitions: CoreActivityTransitions
    ) {
        setIntentAnimation(callingIntent, transitions)
        // Started through the fragment itself rather than through its context.
        fragment.startActivity(callingIntent)
    }

    protected fun startActivityForResultWithAnimationFromActivity(
        activity: BaseActivity,
        callingIntent: Intent,
        requestCode: NavigatorRequestCode
    ) {
        // Resolves to the Activity overload below, with MODAL filled in.
        startActivityForResultWithAnimationFromActivity(
            activity,
            callingIntent,
            CoreActivityTransitions.MODAL,
            requestCode
        )
    }

    protected fun startActivityForResultWithBrotherAnimationFromActivity(
        activity: Activity,
        callingIntent: Intent,
        requestCode: NavigatorRequestCode
    ) {
        setIntentAnimation(callingIntent, CoreActivityTransitions.BROTHER)
        // BROTHER is the only transition this path sets; the result comes back to the activity
        // under requestCode.value.
        activity.startActivityForResult(callingIntent, requestCode.value)
    }

    protected fun startActivityForResultWithBrotherAnimationFromFragment(
        fragment: CoreBaseFragment,
        callingIntent: Intent,
        requestCode: NavigatorRequestCode
    ) {
        setIntentAnimation(callingIntent, CoreActivityTransitions.BROTHER)
        // Launched through the fragment, so the result comes back to that fragment rather than to
        // its host activity.
        fragment.startActivityForResult(callingIntent, requestCode.value)
    }

    protected fun startActivityForResultWithAnimationFromActivity(
        activity: Activity,
        callingIntent: Intent,
        transitions: CoreActivityTransitions,
        requestCode: NavigatorRequestCode
    ) {
        setIntentAnimation(callingIntent, transitions)
        activity.startActivityForResult(callingIntent, requestCode.value)
    }

    protected fun startActivityForResultWithAnimationFromFragment(
        fragment: CoreBaseFragment,
        callingIntent: Intent,
        requestCode: NavigatorRequestCode
    ) {
        startActivityForResultWithAnimationFromFragment(
            fragment,
            callingIntent,
            CoreActivityTransitions.MODAL,
            requestCode
        )
    }

    private fun startActivityForResultWithAnimationFromFragment(
        fragment: CoreBaseFragment,
        callingIntent: Intent,
        transitions: CoreActivityTransitions,
        requestCode: NavigatorRequestCode
    ) {
        setIntentAnimation(callingIntent, transitions)
        fragment.startActivityForResult(callingIntent, requestCode.value)
    }

    private fun setIntentAnimation(
        intent: Intent,
        transitions: CoreActivityTransitions
    ) {
        // The enum is stored as a Serializable extra, so readers must fetch it with the same key
        // and type.
        intent.putExtra("KEY_TRANSITION", transitions)
    }

    /**
     * Two-argument shortcuts that default to MODAL.
     */
    protected fun startActivityWithAnimation(context: Context?, intent: Intent) {
        startActivityWithAnimation(context, intent, CoreActivityTransitions.MODAL)
    }

    protected fun startActivityWithoutAnimation(context: Context, intent: Intent) {
        startActivityWithoutAnimation(context, intent, CoreActivityTransitions.MODAL)
    }

}
