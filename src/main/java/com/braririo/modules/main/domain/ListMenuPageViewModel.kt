/*
 * Holds the menu page list for the chosen parent. A non-empty slug goes into a MutableLiveData,
 * and switchMap moves observers to that parent's repository query, dropping the previous source.
 */
package com.braririo.modules.main.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.main.data.MenuPageRepository

class ListMenuPageViewModel : BaseKtViewModel() {
	private val repository = MenuPageRepository()
	private val parentMenuSelectedMutable = MutableLiveData<String>()
	/**
	 * Must stay declared after repository and parentMenuSelectedMutable, since init reads both
	 * during construction and would see them unset otherwise.
	 */
	private val listMenuPage = init()
	
	fun getListMenuPage(): LiveData<CoreResource<List<MenuGuidePageModel>>> = listMenuPage
	
	private fun init(): LiveData<CoreResource<List<MenuGuidePageModel>>> {
		return Transformations.switchMap<String, CoreResource<List<MenuGuidePageModel>>>(parentMenuSelectedMutable) { repository.getMenuPageList(it) }
	}
	
	fun setMenuPageSelected(slug: String?) {
		// Null or empty slugs are ignored, so the last parent's list stays in place. setValue must
		// run on the main thread.
		if (slug != null && slug.isNotEmpty()) {
			parentMenuSelectedMutable.value = slug
		}
	}
}
