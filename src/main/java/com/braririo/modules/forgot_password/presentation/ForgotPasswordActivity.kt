/*
 * Hosts the forgot-password screen. getCallingIntent builds an explicit intent to open it. The
 * setup hook then creates a new ForgotPasswordFragment and places it into
 * containerFragmentForgotPassword inside activity_forgot_password.
 */
package com.braririo.modules.forgot_password.presentation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity

class ForgotPasswordActivity : BaseActivity() {

    companion object {

        fun getCallingIntent(context: Context?): Intent =
                Intent(context, ForgotPasswordActivity::class.java)

    }

    private var forgotPasswordFragment: ForgotPasswordFragment? = null

    /**
     * The order matters: the fragment field stays null until init runs, and casting null to
     * Fragment would throw.
     */
    override fun setup() {
        initForgotPasswordFragment()
        setupForgotPasswordFragment()
    }

    private fun initForgotPasswordFragment() {
        forgotPasswordFragment = ForgotPasswordFragment.newInstance()
    }

    private fun setupForgotPasswordFragment() {
        setFragment(R.id.containerFragmentForgotPassword, forgotPasswordFragment as Fragment)
    }

    override fun getActivityLayout(): Int = R.layout.activity_forgot_password

}
