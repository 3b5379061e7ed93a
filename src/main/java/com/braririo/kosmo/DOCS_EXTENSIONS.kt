/*
 * Document file extensions, each holding its lowercase text, and kept through code shrinking.
 */
package com.braririo.kosmo

import androidx.annotation.Keep

@Keep
enum class DOCS_EXTENSIONS(val value: String) {
    @Keep
    PDF("pdf"),

    @Keep
    DOC("doc"),

    @Keep
    DOCX("docx")
}
