/*
 * Base activity that applies the app's current locale to each base context it attaches and offers
 * helpers for showing error dialogs. The error helpers build an UnknownErrorDialog with either a
 * given or a default message.
 */
package com.braririo.core.app.presentation.activities

import android.annotation.TargetApi
import android.content.Context
import android.os.Build

import com.braririo.core.R
import com.braririo.core.app.CoreApplication
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog

import java.util.Locale

abstract class DefaultActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(updateBaseContextLocale(newBase))
    }

    /**
     * Also sets the JVM default Locale. From API 24 (N) a new configuration context is returned;
     * older versions update the resources in place and return the same context.
     */
    private fun updateBaseContextLocale(context: Context): Context {
        val newLocale = CoreApplication.coreApplication.currentLocale
        Locale.setDefault(newLocale)

        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                updateResourcesLocale(context, newLocale)
            }

            else -> updateResourcesLocaleLegacy(context, newLocale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }

    fun showUnknownError(message: String? = null) {
        showUnknownError(onClickOk = { }, message = message)
    }

    /**
     * A null message falls back to R.string.error_unknown, and onClickOk runs when the user
     * confirms.
     */
    fun showUnknownError(onClickOk: () -> Unit = { }, message: String? = null) {
        UnknownErrorDialog(this, onClickOk)
                .setErrorMessage(message ?: getString(R.string.error_unknown))
                .show()
    }

    /**
     * Shows the no-internet text with the dialog's default OK action.
     */
    fun showNetworkError() {
        UnknownErrorDialog(this)
                .setErrorMessage(getString(R.string.error_no_internet))
                .show()
    }
}
