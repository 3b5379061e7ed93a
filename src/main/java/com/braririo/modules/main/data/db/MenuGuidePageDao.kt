package com.braririo.modules.main.data.db

import androidx.lifecycle.LiveData
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

/**
 * Data access for stored menu guide pages; reads return LiveData so observers see later inserts
 * and deletes.
 */
interface MenuGuidePageDao {
	fun insert(vararg items: MenuGuidePageModel)
	
	/**
	 * Accepts a nullable list of nullable items.
	 */
	fun insert(items: List<MenuGuidePageModel?>?)
	
	fun getMenuPageList(parentMenuSelected: String): LiveData<List<MenuGuidePageModel>>
	
	fun getMenuPageBySlug(slug: String): LiveData<MenuGuidePageModel>
	
	fun deleteAllMenuGuide(language: String)
}
