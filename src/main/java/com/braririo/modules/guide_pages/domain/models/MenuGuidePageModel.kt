/*
 * Room entity for a menu page in table menu_page, also parsed from JSON by Gson, forming a tree
 * through its options list. Rows are keyed by the pair of id and parentId, so the same page can be
 * stored once under each parent, and lookups by slug use an index. The options property is a
 * pass-through to children, which holds the JSON options list.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.Index
import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = "menu_page", primaryKeys = ["id", "parentId"], indices = arrayOf(
	Index(value = ["slug"])
))
class MenuGuidePageModel: BaseModel() {

	@SerializedName("id")
	@Expose
	var id: String                                           = ""

	// Carries no serialized name; it defaults to empty, which still yields a complete composite
	// key.
	var parentId: String                                     = ""

	@SerializedName("slug")
	@Expose
	lateinit var slug: String

	@SerializedName("order")
	@Expose
	var order: Int                                            = 0

	@SerializedName("shortTitle")
	@Expose
	var shortTitle: String?                                   = null

	@SerializedName("imageUrl")
	@Expose
	var imageUrl: String?                                     = null

	// The JSON key iconClass is stored in the field iconName.
	@SerializedName("iconClass")
	@Expose
	var iconName: String?                                     = null

	var parentSlug: String?                                   = null

	@SerializedName("title")
	@Expose
	lateinit var title: String

	var urlRelative: String                                    = ""

	var updatedAt: Date?                                     = null

	var language: String?                                    = null

	@Deprecated("")
	@SerializedName("options")
	@Expose
	var children: List<MenuGuidePageModel>?                   = null

	// Reads and writes go straight through to children, with no storage of its own.
	var options: List<MenuGuidePageModel>?
		get() = children
		set(value) { children = value }


	// True only for a non-null, non-empty children list; null and empty both give false.
	fun hasOptions(): Boolean = (children != null && children!!.isNotEmpty())

}
