/*
 * Pairs an optional comfort parent page with its optional list of comfort items.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel

class ComfortParentWithComfortItemRelationKkDontKnow: BaseModel() {

    var comfortParentPage: ComfortParentPageModel? = null
    var comfortItems: List<ComfortItemPageModel>? = null
}
