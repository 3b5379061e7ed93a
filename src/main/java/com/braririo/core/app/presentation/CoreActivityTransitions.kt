/*
 * Groups four animation resource ids per transition style: an enter and exit pair for the start
 * and another pair for the end.
 */
package com.braririo.core.app.presentation

import com.braririo.core.R
import java.io.Serializable

enum class CoreActivityTransitions(initEnter:Int, initExit:Int, endEnter:Int, endExit:Int): Serializable{
    FADE(R.anim.anim_fade_in, R.anim.anim_no_change, R.anim.anim_fade_out, R.anim.anim_no_change),
    MODAL(R.anim.anim_slide_up, R.anim.anim_no_change, R.anim.anim_no_change, R.anim.anim_slide_down),
    BROTHER(R.anim.anim_slide_enter_from_right, R.anim.anim_slide_exit_to_left, R.anim.anim_slide_enter_from_left, R.anim.anim_slide_exit_to_right)
    ;

    /**
     * Setters are internal, so only this module can replace an entry's animations, and such a
     * change affects the shared enum constant everywhere.
     */
    var animInitEnter = initEnter
        internal set
    var aniInitExit = initExit
        internal set
    var animEndEnter = endEnter
        internal set
    var animEndExit = endExit
        internal set
}
