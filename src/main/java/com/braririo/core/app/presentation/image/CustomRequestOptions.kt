/*
 * Holds Glide RequestOptions for CoreImageToolsImpl.apply() and applyDefaultOptions(). The public
 * crop methods go through a private switch that maps each BitmapTransformation to the matching
 * Glide transformation and stores the result back in requestOptions.
 */
package com.braririo.core.app.presentation.image

import com.bumptech.glide.request.RequestOptions

class CustomRequestOptions(
    var requestOptions: RequestOptions = RequestOptions()
) {
    fun circleCrop(): CustomRequestOptions {
        bitmapTransformation(BitmapTransformation.CIRCLE_CROP)
        return this
    }

    fun centerCrop(): CustomRequestOptions {
        bitmapTransformation(BitmapTransformation.CENTER_CROP)
        return this
    }

    /**
     * Each call replaces the previous bitmap transformation, so in a chain such as
     * centerCrop().circleCrop() the last one wins.
     */
    private fun bitmapTransformation(bitmapTransformation: BitmapTransformation): CustomRequestOptions {

        when (bitmapTransformation) {
            BitmapTransformation.CENTER_CROP -> {
                requestOptions = requestOptions.apply(requestOptions.centerCrop())
            }
            BitmapTransformation.CENTER_INSIDE -> {
                requestOptions = requestOptions.apply(requestOptions.centerInside())
            }
            BitmapTransformation.CIRCLE_CROP -> {
                requestOptions = requestOptions.apply(requestOptions.circleCrop())
            }
            BitmapTransformation.FIT_CENTER -> {
                requestOptions = requestOptions.apply(requestOptions.fitCenter())
            }
        }
        return this
    }
}
