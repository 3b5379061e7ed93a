/*
 * Holds a result total and its list. getData turns a missing list into an empty one and resets
 * total to zero.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel

class GroupedSearch(
    total: Int,
    private var data: List<SearchResult>?
) : BaseModel() {

    var total: Int = total
        private set

    fun getData(): List<SearchResult> {
        if (data == null) {
            data = mutableListOf()
            total = 0
        }

        return data as List<SearchResult>
    }
}
