package com.braririo.app.presentation.icon_match

import com.braririo.R

/**
 * Looks the glyph up as the string "icon_<name>", where <name> is the icon class without its
 * "a-icon--" prefix and with dashes as underscores ("a-icon--cloudy-sun" gives icon_cloudy_sun).
 * Icons without a glyph string get an empty one.
 */
class IconMatchImpl : IconMatch {

    override fun getResIcon(iconName: String): Int {
        // "a-icon--compass" gives "icon_compass". A name without the prefix is used whole.
        val resName = "icon_" + iconName.removePrefix(ICON_PREFIX).replace('-', '_')
        return try {
            R.string::class.java.getField(resName).getInt(null)
        } catch (e: NoSuchFieldException) {
            // Only a missing field falls back here; any other reflection error propagates.
            R.string.icon_empty
        }
    }

    companion object {
        private const val ICON_PREFIX = "a-icon--"
    }
}
