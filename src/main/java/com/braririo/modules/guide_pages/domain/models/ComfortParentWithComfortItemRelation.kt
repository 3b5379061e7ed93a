/*
 * Pairs a comfort parent page with its item list, and either may be null.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel

class ComfortParentWithComfortItemRelation : BaseModel() {

    var comfortParent: ComfortParentPageModel? = null
    var items: List<ComfortItemPageModel>? = null
}
