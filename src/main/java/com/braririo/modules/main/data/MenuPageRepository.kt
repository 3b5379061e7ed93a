/*
 * Exposes menu guide pages from the local database as LiveData wrapped in CoreResource. Each read
 * builds a DbBoundResource whose load step queries the DAO and whose transform step returns the
 * rows unchanged. Deletion by language goes straight to the DAO.
 */
package com.braririo.modules.main.data

import androidx.lifecycle.LiveData
import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class MenuPageRepository : BaseRepository() {
	private val dao = database.menuGuidePageDao
	
	/**
	 * Each call builds a new resource, so two calls for the same slug give two separate LiveData
	 * streams.
	 */
	fun getMenuPageBySlug(slug: String): LiveData<CoreResource<MenuGuidePageModel>> {
		return object : DbBoundResource<MenuGuidePageModel, MenuGuidePageModel>(executors) {
			override fun loadRequestDataFromDb(): LiveData<MenuGuidePageModel> {
				return dao.getMenuPageBySlug(slug)
			}
			
			override fun transformResultFromDb(model: MenuGuidePageModel): MenuGuidePageModel {
				return model
			}
		}.asLiveData()
	}
	
	fun getMenuPageList(parentMenuSelected: String): LiveData<CoreResource<List<MenuGuidePageModel>>> {
		return object : DbBoundResource<List<MenuGuidePageModel>, List<MenuGuidePageModel>>(executors) {
			override fun loadRequestDataFromDb(): LiveData<List<MenuGuidePageModel>> {
				return dao.getMenuPageList(parentMenuSelected)
			}
			
			override fun transformResultFromDb(model: List<MenuGuidePageModel>): List<MenuGuidePageModel> {
				return model
			}
		}.asLiveData()
	}
	
	/**
	 * Calls the DAO directly rather than through executors, so it runs on whatever thread invokes
	 * it.
	 */
	fun removeOfflineMenuGuideByLanguage(language: String) {
		dao.deleteAllMenuGuide(language)
	}
}
