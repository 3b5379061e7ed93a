/*
 * Room entity and Gson model for a menu page keyed by id alone and indexed by parentId, with
 * nested child pages read from the JSON options key. A deprecated constructor builds an entry from
 * title, slug and children directly.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(indices = arrayOf(
	Index(value = ["parentId"])
))
class MenuPageModelKk(): BaseModel() {

	@SerializedName("id")
	@Expose
	@PrimaryKey
	lateinit var id: String

	// Lateinit and not mapped from JSON, so it must be set before it is read or the row is saved.
	lateinit var parentId: String

	@SerializedName("slug")
	@Expose
	lateinit var slug: String

	@SerializedName("order")
	@Expose
	var order: Int                                            = 0

	@SerializedName("shortTitle")
	@Expose
	var shortTitle: String?                                   = null

	@SerializedName("title")
	@Expose
	lateinit var title: String


	@SerializedName("options")
	@Expose
	var children: List<MenuPageModelKk>?                   = null


	fun hasChildren(): Boolean = (children != null && children!!.size > 1)


	// The url argument is stored as slug; id and parentId stay unset.
	@Deprecated("")
	constructor(title: String, url: String, children: List<MenuPageModelKk>): this() {
		this.title = title
		this.slug = url
		this.children = children
	}

}
