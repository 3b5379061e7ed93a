package com.braririo.modules.search_braririo_activity.domain

import com.braririo.core.modules.search_braririo_activity.domain.CoreAbsSearchBraririoActivityViewModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository

class SearchBraririoActivityViewModel : CoreAbsSearchBraririoActivityViewModel() {
    /**
     * Supplies the concrete repository so the shared search logic in the core base class queries
     * Braririo activities.
     */
    override val repository = BraririoActivityRepository()
}
