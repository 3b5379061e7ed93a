/*
 * Scenario step bound to a view id: its condition lambda runs with the instruction as receiver,
 * and verify runs an action only when that condition holds.
 */
package com.braririo.scenario

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.ViewInteraction
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId

import org.hamcrest.Matchers.allOf

class ScenarioInstruction(
    val id : Int,
    val desc : String,
    val condition: ScenarioInstruction.() -> Boolean): Instruction() {

    /**
     * Defaults to a no-op.
     */
    var postProcess: (ViewInteraction) -> Unit = {}

    override fun checkCondition(): Boolean {
        return condition()
    }

    override fun getDescription(): String {
        return desc
    }

    fun extract(): ViewInteraction {
        // Matches only a displayed view with this id.
        return onView(allOf(withId(id), isDisplayed()))
    }

    fun verify(action: ()-> Unit){
        if(checkCondition())
            action()
    }

}
