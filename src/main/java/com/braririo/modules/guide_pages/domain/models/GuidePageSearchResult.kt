package com.braririo.modules.guide_pages.domain.models

/**
 * A guide page found by the local search: its title and its slug.
 */
class GuidePageSearchResult(name: String?, slug: String) : SearchResult() {

    init {
        setName(name.orEmpty())
        // The slug is kept in url, and type is not set here.
        url = slug
    }
}
