/*
 * Receives callbacks from the original request only, since retried loads report nothing here.
 */
package com.braririo.core.app.presentation.image

import android.graphics.drawable.Drawable

@Deprecated("Don't use it, it's wrong, before use it must be review it")
interface ImageRequestListener {
    fun onLoadFailed(e: Exception?, url: Any, isFirstResource: Boolean)
    fun onResourceReady(resource: Drawable, url: Any)
}
