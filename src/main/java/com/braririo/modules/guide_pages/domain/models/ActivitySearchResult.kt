package com.braririo.modules.guide_pages.domain.models

/**
 * An activity found by the local search: its name and its absolute url.
 */
class ActivitySearchResult(name: String?, url: String) : SearchResult() {

    init {
        // A null name is stored as an empty string.
        setName(name.orEmpty())
        this.url = url
        type = TYPE_ACTIVITY
    }
}
