/*
 * Second stage of the chain, returned by with(): sets defaults, cache and error options, and picks
 * a source; load() leads on to ImageRequest.
 */
package com.braririo.core.app.presentation.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

interface ImageLoad {
    fun applyDefaultOptions(requestOptions: CustomRequestOptions): ImageLoad
    fun load(url: String): ImageRequest
    fun load(drawable: Drawable): ImageRequest
    fun diskCacheStrategy(strategy: CoreImageToolsImpl.CustomDiskCacheStrategy): ImageRequest
    fun error(drawable: Drawable): ImageRequest
    fun cancelRequest(imageView: ImageView)
}
