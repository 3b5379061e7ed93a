/*
 * A menu node that Gson can read and write, whose children live in `options` and form a tree. It
 * is built from a `MenuGuidePageModel` by copying its scalar fields, or by the deprecated title,
 * url and options constructor. The option and favourite lists stay null until the first add
 * creates them.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class WhatToSeeMenuPageModel : BaseModel {

    /**
     * `lateinit` is used here. The deprecated constructor never sets it, so reading `id` on such
     * an object throws.
     */
    @SerializedName("id") @Expose lateinit var id: String

    var parentId: String? = null

    @SerializedName("order") @Expose var order: Int = 0

    @SerializedName("title") @Expose var title: String

    @SerializedName("slug") @Expose var slug: String

    @Expose var imageUrl: String? = null

    @SerializedName("shortTitle") @Expose var shortTitle: String? = null

    var language: String? = null

    var updatedAt: Date? = null

    /**
     * Serialized as "options"; children and options read and write this same list.
     */
    @SerializedName("options") @Expose var options: MutableList<WhatToSeeMenuPageModel>? = null

    var favouritePages: MutableList<FavouritePageModel>? = null

    /**
     * `children` has no backing field of its own. Reads and writes go straight to `options`, so
     * Gson never sees a separate `children` value.
     */
    var children: MutableList<WhatToSeeMenuPageModel>?
        get() = options
        set(value) {
            options = value
        }

    /**
     * Only scalar fields are copied, so `options` and `favouritePages` start out null.
     */
    constructor(menuPage: MenuGuidePageModel) {
        id = menuPage.id
        parentId = menuPage.parentId
        order = menuPage.order
        title = menuPage.title
        slug = menuPage.slug
        imageUrl = menuPage.imageUrl
        shortTitle = menuPage.shortTitle
        language = menuPage.language
        updatedAt = menuPage.updatedAt
    }

    @Deprecated("")
    constructor(title: String, url: String, options: MutableList<WhatToSeeMenuPageModel>) {
        this.title = title
        this.slug = url
        this.options = options
    }

    fun hasChildren(): Boolean {
        // Returns false for both a null list and an empty list.
        return options != null && options!!.isNotEmpty()
    }

    fun addGuidePage(guidePage: FavouritePageModel) {
        if (favouritePages == null) {
            favouritePages = mutableListOf()
        }
        favouritePages!!.add(guidePage)
    }

    /**
     * Appends without checking for duplicates, so adding the same node twice lists it twice.
     */
    fun addOptions(whatToSeeMenuPageModel: WhatToSeeMenuPageModel) {
        if (options == null) {
            options = mutableListOf()
        }
        options!!.add(whatToSeeMenuPageModel)
    }
}
