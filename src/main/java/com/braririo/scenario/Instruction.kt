/*
 * Base for a scenario step: it carries a replaceable Bundle of data, while subclasses supply its
 * condition and description.
 */
package com.braririo.scenario

import android.os.Bundle

abstract class Instruction {

    var dataContainer : Bundle = Bundle()
        private set


    fun setData(dataContainer : Bundle){
        this.dataContainer = dataContainer
    }

    abstract fun checkCondition(): Boolean

    abstract fun getDescription(): String

}
