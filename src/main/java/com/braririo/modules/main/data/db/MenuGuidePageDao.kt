/*
 * Room access to the menu_page table. Inserts replace rows on key conflict, reads return LiveData
 * that Room re-queries when the table changes, and deletes remove rows by language.
 */
package com.braririo.modules.main.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

@Dao
interface MenuGuidePageDao {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(vararg items: MenuGuidePageModel)
	
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(items: List<MenuGuidePageModel?>?)
	
	@Query("SELECT * FROM menu_page WHERE parentId = :parentMenuSelected ORDER BY itemOrder")
	fun getMenuPageList(parentMenuSelected: String): LiveData<List<MenuGuidePageModel>>
	
	@Query("SELECT * FROM menu_page WHERE slug = :slug")
	fun getMenuPageBySlug(slug: String): LiveData<MenuGuidePageModel>
	
	/**
	 * SQLite LIKE matches ASCII letters case-insensitively and treats % and _ in the argument as
	 * wildcards.
	 */
	@Query("DELETE FROM menu_page WHERE language LIKE :language")
	fun deleteAllMenuGuide(language: String)
}
