/*
 * Links a test to its activity by attaching a ScenarioView that carries a bridge object under a
 * fixed id, then runs test code with that bridge as the receiver; buildBridge has to run first for
 * invoke to reach a bridge.
 */
package com.braririo.scenario

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.matcher.ViewMatchers.isRoot
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.uiautomator.UiDevice

import android.view.ViewGroup

class Scenario {

    companion object  {
        internal val guards = mutableMapOf<String, ScenarioInstruction>()

        fun device(): UiDevice { return UiDevice.getInstance(InstrumentationRegistry.getInstrumentation()) }

        // 2147483574 is the view id under which the bridge view is attached
        operator fun <T> invoke(action: T.() -> Unit) {
            2147483574.instruction {
                // If the view's bridge is null, action is not run and nothing signals it.
                it.perform(callMethod<ScenarioView<T>> { view -> view.bridge?.run(action) })
            }
        }

        fun <T> buildBridge(activity : AppCompatActivity, bridge: T){
            // Assumes the content frame's first child is a ViewGroup; otherwise this cast throws.
            val parent = activity.findViewById<ContentFrameLayout>(android.R.id.content).getChildAt(0) as ViewGroup
            val scenario = parent.findViewById<ScenarioView<T>>(2147483574)
            // Reusing an existing view keeps one bridge view per layout and only swaps its object.
            if(scenario != null) {
                scenario.bridge = bridge
            } else {
                val newBridge = ScenarioView<T>(activity)
                newBridge.id = 2147483574
                newBridge.bridge = bridge
                parent.addView(newBridge)
            }
        }

        fun back() {
            onView(isRoot())
                .perform(ViewActions.pressBack())
        }
    }
}
