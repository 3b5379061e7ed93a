/*
 * Declares the snackbar message catalogue. Each entry pairs a "wrong" and a "fine" string resource
 * and color, plus a height and a duration.
 */
package com.braririo.core.app.commons.snackbar

import com.braririo.core.R

class SnackUtils {
    companion object {
        private val initColor = R.color.white_100
        private val textColor = R.color.white_100
    }

    /**
     * Message and color fields hold Android resource ids, not resolved strings or color values.
     */
    enum class SnackType(
        val wrongMessageResId: Int,
        val fineMessageResId: Int,
        val wrongColor: Int,
        val fineColor: Int,
        val height: Int,
        val duration: Double
    ) {
        CONNECTION_LOST(
            R.string.there_is_no_internet_connection,
            R.string.connection_ready,
            R.color.gray,
            R.color.green,
            32,
            1.1
        ),
        /**
         * CANT_OPEN and NO_CHANGES repeat the same message and color in both states, so either
         * lookup yields the same result.
         */
        CANT_OPEN(
            R.string.cant_open,
            R.string.cant_open,
            R.color.gray,
            R.color.gray,
            32,
            1.1
        ),
        UPDATING_PROFILE(
            R.string.updating_profile,
            R.string.updated_profile,
            R.color.orange,
            R.color.green,
            32,
            1.1
        ),
        NO_CHANGES(
            R.string.there_are_no_changes,
            R.string.there_are_no_changes,
            R.color.orange,
            R.color.orange,
            32,
            1.1
        )
    }
}
