/*
 * Base fragment whose creation step applies the language from languageUtils as the JVM default
 * locale and as this fragment's resources configuration, and which hands subclasses the shared
 * navigator.
 */
package com.braririo.app.presentation.fragments

import android.content.res.Configuration
import android.os.Bundle

import com.braririo.app.commons.languageUtils
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.navigators.Navigator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

import java.util.Locale

abstract class OldBaseFragment : CoreBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultLocale()
    }

    private fun setDefaultLocale() {
        languageUtils.getCurrentLanguage().let {
            val locale = Locale(it)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            // Runs in onCreate after super, so the context must already be attached or the !!
            // throws.
            resources.updateConfiguration(config, context!!.resources.displayMetrics)
        }
    }

    protected fun getNavigator(): Navigator = navigator
}
