package com.braririo.app.presentation.deep_links

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Annotation used to describe the web deep link paths [value] handled by the annotated class.
 *
 * Parameters are marked with braces, following this syntax: "/{paramA}"; the matched value is read
 * from the extras of the activity under the parameter name, e.g. "paramA".
 *
 * */
@Retention(AnnotationRetention.RUNTIME)
annotation class WebDeepLinkSpec(val value: Array<String>)
