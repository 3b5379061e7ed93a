package com.braririo.core.modules.cities.data.api.models

import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose

class CitiesByCountryRequest (
    @Expose val language: String,
    countryUrlAbsolute: String,
) : CoreBaseModel() {

    // countryUrlRelativeWithSlash keeps only the last path segment of countryUrlAbsolute
    // eg:
    // - countryUrlAbsolute: ".../mx" -> countryUrlRelativeWithSlash: "/mx"
    // - countryUrlAbsolute: ".../de/" -> countryUrlRelativeWithSlash: "/de"

    @Expose val countryUrlAbsolute: String = buildCountryUrlAbsolute(countryUrlAbsolute)
    /**
     * Must be declared after countryUrlAbsolute, because buildCountryWithSlash reads that property
     * and Kotlin initializes properties in declaration order.
     */
    @Expose val countryUrlRelativeWithSlash: String = buildCountryWithSlash()

    private fun buildCountryUrlAbsolute(url:String): String {
        var _url = url

        // A URL already starting with urlTarget is returned unchanged, trailing slash included;
        // buildCountryWithSlash strips it later.
        if (!_url.startsWith(coreUrlUtils.urlTarget)) {

            if (!_url.startsWith("/")) {
                _url = "/$_url"
            }

            if (_url.endsWith("/")) {
                val index = _url.length -1 //"ej: /es/" i want == "/es"
                _url = _url.substring(0, index)
            }

            // Prefix with the url target and the language
            _url = coreUrlUtils.urlTarget + this.language + _url

        }
        return _url
    }

    private fun buildCountryWithSlash(): String {

        var _url = if (countryUrlAbsolute.endsWith("/")) {
            val index = countryUrlAbsolute.length -1 //"ej: /es/" i want == "/es"
            countryUrlAbsolute.substring(0, index)
        } else {
            countryUrlAbsolute
        }

        val _urlSplit = _url.split("/")

        // Drop trailing empty segments
        val lastElementIndex = _urlSplit.indexOfLast { it.isNotEmpty() }

        // If every segment is empty (for example "/"), lastElementIndex is -1, take(0) yields an
        // empty array and indexing it throws.
        val segments = _urlSplit.take(lastElementIndex + 1).toTypedArray()
        _url = segments[segments.size - 1]

        return "/$_url"
    }
}
