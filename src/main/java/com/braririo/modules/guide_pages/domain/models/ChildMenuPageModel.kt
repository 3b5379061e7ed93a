/*
 * Holds one child menu entry. Gson fills id, the titles, slug and order from JSON, while parentId,
 * updatedAt and language have no mapping and are set in code. Reading a lateinit field before it
 * is assigned throws.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class ChildMenuPageModel : BaseModel {

    @SerializedName("id")
    @Expose
    lateinit var id: String

    @SerializedName("shortTitle")
    @Expose
    var shortTitle: String? = null

    @SerializedName("title")
    @Expose
    lateinit var title: String

    @SerializedName("slug")
    @Expose
    lateinit var slug: String

    @SerializedName("order")
    @Expose
    var order: Int = 0

    var parentId: String? = null
    var updatedAt: Date? = null
    var language: String? = null

    constructor()

    @Deprecated("")
    constructor(title: String, url: String, options: List<ChildMenuPageModel>) {
        this.title = title
        this.slug = url
    }
}
