/*
 * Final stage: adds options and a listener; into() starts the load and ends the chain.
 */
package com.braririo.core.app.presentation.image

import android.widget.ImageView

interface ImageRequest {
    fun apply(requestOptions: CustomRequestOptions) : ImageRequest
    fun into(imageView: ImageView)
    fun onListener(listener: ImageRequestListener) : ImageRequest
}
