/*
 * Room entity and Gson model for a top-level menu page keyed by id, whose JSON options list holds
 * MenuGuidePageModel children. A deprecated constructor sets only title, slug and children.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
class ParentMenuPageModel() : BaseModel() {
	@SerializedName("id")
	@Expose
	@PrimaryKey
	lateinit var id: String
	
	@SerializedName("slug")
	@Expose
	lateinit var slug: String
	
	@SerializedName("order")
	@Expose
	var order: Int = 0
	
	/**
	 * Unlike in MenuGuidePageModel, shortTitle here is lateinit and non-null, so JSON lacking it
	 * leaves it unset and reading it throws.
	 */
	@SerializedName("shortTitle")
	@Expose
	lateinit var shortTitle: String
	
	@SerializedName("title")
	@Expose
	lateinit var title: String


    @SerializedName("options")
    @Expose
    var children: List<MenuGuidePageModel>?                   = null

    fun hasChildren(): Boolean = (children != null && children!!.size > 1)

    /**
     * url goes into slug; id and shortTitle remain uninitialized after this constructor.
     */
    @Deprecated("")
    constructor(title: String, url: String, children: List<MenuGuidePageModel>): this() {
        this.title = title
        this.slug = url
        this.children = children
    }
}
