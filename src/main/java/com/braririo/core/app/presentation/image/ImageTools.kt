/*
 * Entry point of the chain: with() binds a Context and returns ImageLoad.
 */
package com.braririo.core.app.presentation.image

import android.content.Context

interface ImageTools {
    fun with(context: Context): ImageLoad
}
