/*
 * Number helpers that run an action after a delay and round doubles for computation or display.
 */
package com.braririo.kosmo

import android.os.Handler
import java.math.BigDecimal
import java.math.RoundingMode

fun Int.delay(action: () -> Unit) {
    // Handler() binds to the calling thread's looper, so the action runs on that thread after the
    // receiver's milliseconds.
    Handler().postDelayed({
        action()
    }, this.toLong())
}

@JvmName("delayMillis")
fun delay(millis: Int, action: () -> Unit) = millis.delay(action)

fun Double.round(decimals: Int): Double {
    // BigDecimal(this) uses the exact binary value, so 2.675 rounds to 2.67 at two decimals.
    return BigDecimal(this).setScale(decimals, RoundingMode.HALF_EVEN).toDouble()
}

fun Double.cleanRound(decimals: Int): String {
    val possibleInt = this.toInt().toDouble()

    // Whole values print without a fraction: 3.0 gives "3", while 3.14159 with 2 decimals gives
    // "3.14".
    return if(possibleInt == this) possibleInt.toInt().toString() else this.round(decimals).toString()
}
