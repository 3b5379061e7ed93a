/*
 * Holds process-wide providers for a FragmentManager and a Context in a companion object, plus a
 * cached check for whether a marker test class is on the classpath. Both providers throw until
 * they are set, so init or the setters must run before anything reads them.
 */
package com.braririo.kosmo

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.util.concurrent.atomic.AtomicBoolean

class Kosmo {
    companion object {
        private var internalFragmentManagerLambda: (() -> FragmentManager)? = null
        @JvmStatic
        var fragmentManager: () -> FragmentManager
            get() = internalFragmentManagerLambda ?: throw Exception("FragmentManager not defined yet")
            set(value) {
                internalFragmentManagerLambda = value
            }

        private var internalContextLambda: (() -> Context)? = null
        @JvmStatic
        var context: () -> Context
            get() = internalContextLambda ?: throw Exception("Context not defined yet")
            set(value) {
                internalContextLambda = value
            }

        private var isRunningTest: AtomicBoolean? = null
        var testClass: String = "com.braririo.Scenario"

        @JvmStatic
        fun init(context: Context) {
            this.context = { context }
        }

        @JvmStatic
        fun isTest(): Boolean {
            return isRunningTestMethod()
        }

        /**
         * Synchronized so the class lookup happens once. The result is cached, so a change to
         * testClass after the first call has no effect.
         */
        @Synchronized
        private fun isRunningTestMethod(): Boolean {
            if (isRunningTest == null) {
                val isRunningTest = try {
                    // Only whether the class loads matters here; it is never instantiated.
                    Class.forName(Kosmo.testClass)
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
                Kosmo.isRunningTest = AtomicBoolean(isRunningTest)
            }
            return Kosmo.isRunningTest!!.get()
        }
    }
}
