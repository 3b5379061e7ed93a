/*
 * Lists the image extensions, each kept from shrinking by @Keep.
 */
package com.braririo.kosmo

import androidx.annotation.Keep

@Keep
enum class IMAGES_EXTENSIONS(val value: String) {
    @Keep
    JPEG("jpeg"),

    @Keep
    JPG("jpg"),

    @Keep
    PNG("png")
}
