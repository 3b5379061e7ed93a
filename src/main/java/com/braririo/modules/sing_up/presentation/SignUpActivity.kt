/*
 * Provides the sign-up screen, taking all behaviour from the core base class and adding only an
 * intent factory.
 */
package com.braririo.modules.sing_up.presentation

import android.content.Context
import android.content.Intent
import com.braririo.core.modules.sign_up.presentation.CoreAbsSignUpActivity

class SignUpActivity : CoreAbsSignUpActivity() {

    companion object {
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, SignUpActivity::class.java)
        }
    }

}
