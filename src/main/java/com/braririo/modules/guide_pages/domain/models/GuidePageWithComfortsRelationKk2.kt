/*
 * Links a guide page, matched from the parent's id, to the collection join rows that share its
 * guideId.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Relation
import com.braririo.app.data.models.BaseModel

class GuidePageWithComfortsRelationKk2: BaseModel() {

    @Relation(entity = GuidePageModel::class, parentColumn = "id", entityColumn = "guideId")
    var guidePage: GuidePageModel? = null

    @Relation(entity = GuidePageCollectionsJoin::class, parentColumn = "guideId", entityColumn = "guideId")
    var collectionPageList: List<GuidePageCollectionsJoin>? = null

}
