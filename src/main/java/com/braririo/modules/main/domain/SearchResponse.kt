/*
 * Search result model grouping hits into destinations and activities, each starting as an empty
 * GroupedSearch.
 */
package com.braririo.modules.main.domain

import com.braririo.app.data.models.BaseModel
import com.braririo.modules.guide_pages.domain.models.GroupedSearch

open class SearchResponse : BaseModel() {
    var destinations = GroupedSearch(0, ArrayList())
    var activities = GroupedSearch(0, ArrayList())
}
