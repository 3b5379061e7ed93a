package com.braririo.app.commons.url_utils

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.url.EnumUrl

/**
 * App URLs; like CoreUrls, the values are read from CoreManager.buildConfig when the enum first
 * loads.
 */
enum class Urls(val value: String) : EnumUrl {

    URL_INICIO(CoreManager.buildConfig.urlHome),
    BASE_API_BRARIRIO_URL(CoreManager.buildConfig.urlApiBraririo);

    /**
     * Returns the URL itself, so an entry can stand wherever a URL string is expected.
     */
    override fun toString(): String {
        return value
    }
}
