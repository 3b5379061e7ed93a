/*
 * Shows favourites feedback in a dark yellow Snackbar with black text. The message depends on the
 * state before the toggle.
 */
package com.braririo.core.app.presentation.widget

import android.view.ViewGroup

import androidx.annotation.StringRes

import com.braririo.core.R
import com.google.android.material.snackbar.Snackbar

class CustomSnackBarFavourite {

    companion object {
        fun show(
            rootView: ViewGroup,
            isFavourite: Boolean,
            @StringRes callbackText: Int = 0,
            callback: () -> Unit = {}
        ) {
            // A false isFavourite means the item was just added, shown for LENGTH_LONG; true means
            // it was removed, shown for LENGTH_SHORT. callback and callbackText pass straight to
            // make, so the default 0 shows no action.
            if (isFavourite.not()) {
                CustomSnackBar.make(
                    rootView,
                    R.string.added_to_favorites,
                    Snackbar.LENGTH_LONG,
                    R.color.dark_yellow,
                    R.color.black_100,
                    callback,
                    callbackText
                ).show()
            } else {
                CustomSnackBar.make(
                    rootView,
                    R.string.removed_from_favorites,
                    Snackbar.LENGTH_SHORT,
                    R.color.dark_yellow,
                    R.color.black_100,
                    callback,
                    callbackText
                ).show()
            }
        }
    }
}
