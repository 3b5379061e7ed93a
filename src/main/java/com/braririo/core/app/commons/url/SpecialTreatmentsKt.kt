/*
 * Rewrites a response by type: both search types merge via treatSearch, while ANY_LIST wraps it
 * under results.
 */
package com.braririo.core.app.commons.url

fun String.treatAs(type: SpecialTreatments.Type): String = when (type) {
    SpecialTreatments.Type.SEARCH_SHORT -> SpecialTreatments.treatSearch(this)
    SpecialTreatments.Type.SEARCH_ALL -> SpecialTreatments.treatSearch(this)
    SpecialTreatments.Type.ANY_LIST -> """{ "results": $this}"""
}
