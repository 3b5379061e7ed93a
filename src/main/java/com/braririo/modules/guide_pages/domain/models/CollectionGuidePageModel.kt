/*
 * Groups a guide page's sections into one typed list per section kind. Items enter through
 * addCollection, which routes each one by runtime type to the matching add overload. They leave
 * through collections, which merges all the lists into one. The lists are public and mutable, so
 * callers can also fill them directly.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.braririo.modules.gallery.domain.GalleryModel

class CollectionGuidePageModel : BaseModel() {

    var comfortList: MutableList<ComfortParentPageModel> = ArrayList()
    var textPageList: MutableList<TextPageModel> = ArrayList()
    var galleryList: MutableList<GalleryModel> = ArrayList()

    var cosyList: MutableList<CosyParentPageCollectionModel> = ArrayList()
    var cosyImageList: MutableList<CosyImageParentPageCollectionModel> = ArrayList()
    var compactList: MutableList<CompactParentPageCollectionModel> = ArrayList()
    var photosList: MutableList<PhotosParentPageCollectionModel> = ArrayList()
    var highlightList: MutableList<HighlightParentPageCollectionModel> = ArrayList()

    /**
     * Builds a fresh list on every read, in a fixed type order rather than by each item's order.
     * Adding a TextPageModel and then a ComfortParentPageModel returns the comfort page first.
     * Edits to the returned list don't reach the backing lists.
     */
    val collections: MutableList<CollectionPageModel> get() {
        val list = ArrayList<CollectionPageModel>()
        list.addAll(comfortList)
        list.addAll(textPageList)
        list.addAll(galleryList)
        list.addAll(cosyList)
        list.addAll(cosyImageList)
        list.addAll(compactList)
        list.addAll(photosList)
        list.addAll(highlightList)
        return list
    }

    fun addCollection(collectionPage: CollectionPageModel) {
        // The when is a statement with no else branch, so a subtype that matches none of the
        // checks is dropped without notice. A type added here must also be merged in collections
        // before it can be seen.
        when (collectionPage) {
            is ComfortParentPageModel -> add(collectionPage)
            is TextPageModel -> add(collectionPage)
            is CosyParentPageCollectionModel -> add(collectionPage)
            is CosyImageParentPageCollectionModel -> add(collectionPage)
            is CompactParentPageCollectionModel -> add(collectionPage)
            is PhotosParentPageCollectionModel -> add(collectionPage)
            is HighlightParentPageCollectionModel -> add(collectionPage)
            is GalleryModel -> add(collectionPage)
        }
    }

    fun add(comfortPage: ComfortParentPageModel) {
        comfortList.add(comfortPage)
    }

    fun add(textPage: TextPageModel) {
        textPageList.add(textPage)
    }

    fun add(cosyPage: CosyParentPageCollectionModel) {
        cosyList.add(cosyPage)
    }

    fun add(cosyImagePage: CosyImageParentPageCollectionModel) {
        cosyImageList.add(cosyImagePage)
    }

    fun add(compactPage: CompactParentPageCollectionModel) {
        compactList.add(compactPage)
    }

    fun add(photoPage: PhotosParentPageCollectionModel) {
        photosList.add(photoPage)
    }

    fun add(highlightPage: HighlightParentPageCollectionModel) {
        highlightList.add(highlightPage)
    }

    fun add(highlightPage: GalleryModel) {
        galleryList.add(highlightPage)
    }
}
