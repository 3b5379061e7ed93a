package com.braririo.modules.log_in.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.modules.log_in.presentation.CoreAbsLogInActivity

/**
 * Hosts the login fragment; the fragment sets the result (the signed-in user under KEY_USER) and
 * finishes this screen.
 */
class LogInActivity : CoreAbsLogInActivity() {

    companion object {

        /**
         * The intent carries no extras; callers read the result the login fragment sets.
         */
        fun getCallingIntent(context: Context): Intent =
            Intent(context, LogInActivity::class.java)
    }

    override fun getActivityLayout(): Int = R.layout.activity_log_in

    override fun setup() {
        setFragment(R.id.containerFragmentLogIn, LogInFragment.newInstance())
    }
}
