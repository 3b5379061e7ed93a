/*
 * Lets this package use the core SearchResult type under its short name.
 */
package com.braririo.modules.guide_pages.domain.models

typealias SearchResult = com.braririo.core.app.data.models.SearchResult
