/*
 * Immutable holder of six URL settings; as a data class, it compares by value.
 */
package com.braririo.core.app.commons.url

data class BuildConfigHandler(

    val urlHome: String,
    val baseUrl: String,
    val urlCdnNotSecure: String,
    val urlCdn: String,
    val urlApiBraririo: String,
    val urlApiShort: String

)
