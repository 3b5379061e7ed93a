/*
 * Pairs a guide page with its collection join rows for Room, matching both on guideId.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Junction
import androidx.room.Relation
import com.braririo.app.data.models.BaseModel

class GuidePageWithComfortsRelationKk: BaseModel() {

    /**
     * Unlike the other relation holders, the guide page here is matched by guideId on both sides
     * rather than by id.
     */
    @Relation(entity = GuidePageModel::class, parentColumn = "guideId", entityColumn = "guideId")
    var guidePage: GuidePageModel? = null

    @Relation(entity = GuidePageCollectionsJoin::class, parentColumn = "guideId", entityColumn = "guideId", associateBy = Junction(GuidePageCollectionsJoin::class))
    var collectionPageList: List<GuidePageCollectionsJoin>? = null

}
