/*
 * JUnit rule that sets the three global animation scales to 0 before each test and back to 1
 * afterwards, using shell commands sent through UiDevice.
 */
package com.braririo.scenario

import android.os.Build

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.uiautomator.UiDevice

import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

class NoAnimationRule : TestRule {

    override fun apply(base: Statement, description: Description): Statement {
        return object : Statement() {
            override fun evaluate() {
                // Skipped below API 21, so older devices run the test with their existing
                // animation settings.
                if(Build.VERSION.SDK_INT>=21)
                    changeAnimationConfiguration(false)
                try {
                    base.evaluate()
                } finally {
                    if(Build.VERSION.SDK_INT>=21)
                        changeAnimationConfiguration(true)
                }
            }
        }
    }

    private fun changeAnimationConfiguration(enabled: Boolean) {
        UiDevice.getInstance(InstrumentationRegistry.getInstrumentation()).executeShellCommand("settings put global transition_animation_scale " + if (enabled) "1" else "0")
        UiDevice.getInstance(InstrumentationRegistry.getInstrumentation()).executeShellCommand("settings put global window_animation_scale " + if (enabled) "1" else "0")
        UiDevice.getInstance(InstrumentationRegistry.getInstrumentation()).executeShellCommand("settings put global animator_duration_scale " + if (enabled) "1" else "0")
    }
}
