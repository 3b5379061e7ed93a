/*
 * Holds a guide page together with its collection join rows, one comfort parent and its comfort
 * items, each filled in by Room from matching column values.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Relation
import com.braririo.app.data.models.BaseModel

class GuidePageWithComfortsRelation: BaseModel() {

    /**
     * Room fills this from the GuidePageModel row whose guideId equals the parent's id column.
     */
    @Relation(entity = GuidePageModel::class, parentColumn = "id", entityColumn = "guideId")
    var guidePage: GuidePageModel? = null

    @Relation(entity = GuidePageCollectionsJoin::class, parentColumn = "guideId", entityColumn = "guideId")
    var collectionPageList: List<GuidePageCollectionsJoin>? = null

    /**
     * The comfort parent and the items both key off the same collectionId parent column, matched
     * against different child columns.
     */
    @Relation(entity = ComfortParentPageModel::class, parentColumn = "collectionId", entityColumn = "masterCollectionId")
    var comfortParent: ComfortParentPageModel? = null

    @Relation(entity = ComfortItemPageModel::class, parentColumn = "collectionId", entityColumn = "parentCollectionId")
    var items: List<ComfortItemPageModel>? = null

}
