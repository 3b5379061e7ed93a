package com.braririo.app.presentation.icon_match

import androidx.annotation.StringRes

/**
 * Matches an icon class of the guide data, e.g. "a-icon--compass", to the string resource that
 * holds its glyph in the icon font.
 */
interface IconMatch {

    /**
     * A string resource id, whose text is set in the icon font.
     */
    @StringRes
    fun getResIcon(iconName: String): Int
}
