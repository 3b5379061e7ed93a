/*
 * Shows a full-screen menu for choosing one of three map types and for picking a category page,
 * and passes each choice to the Listener. setup() first attaches the category list, then
 * highlights the button for the type given at construction, then wires the clicks. Each map-type
 * button uses a left, middle or right drawable, so selecting one resets the other two. Categories
 * can be supplied through setCategoriesPages before or after setup(), because the single adapter
 * is created by whichever of the two runs first.
 */
package com.braririo.modules.map_activities

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.core.app.presentation.dialogs.CoreBaseDialogFullScreen
import com.braririo.kosmo.lazyOn
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_activities.presentation.adapters.GuidePagesCategoriesAdapter

/**
 * mapTypeSelected is read only for the first highlight. Later clicks restyle the buttons but never
 * change it.
 */
class MenuMapPagesDialog(
	context: Context,
	@MapType private val mapTypeSelected: Int,
	private val listener: Listener
) :
	CoreBaseDialogFullScreen(context) {

	interface Listener {
		fun onClickMapType(@MapType mapType: Int)

		fun onClickCategory(categoryPage: CategoryPageModel)
	}

	private val btnNormal: Button by R.id.btnMapTypeNormal.lazyOn(view)
	private val btnSatellite: Button by R.id.btnMapTypeSatellite.lazyOn(view)
	private val btnHybrid: Button by R.id.btnMapTypeHybrid.lazyOn(view)
	private val imgCloseMenuMap: ImageView by R.id.imgCloseMenuMap.lazyOn(view)
	private val recyclerCategoriesPages: RecyclerView by R.id.recyclerCategoriesPages.lazyOn(view)

	private lateinit var categoriesAdapter: GuidePagesCategoriesAdapter

	/**
	 * Because of SOURCE retention, the int values 0, 1 and 2 are checked only by lint. Nothing
	 * checks them at runtime.
	 */
	@Retention(AnnotationRetention.SOURCE)
	@IntDef(MapType.Companion.NORMAL, MapType.Companion.HYBRID, MapType.Companion.SATELLITE)
	annotation class MapType {
		companion object {
			const val NORMAL = 0
			const val HYBRID = 1
			const val SATELLITE = 2
		}
	}

	override fun contentView(): Int {
		return R.layout.dialog_menu_map_activities
	}

	override fun setup() {

		initRecyclerCategories()

		initMapType()

		btnNormal.setOnClickListener {
			(it as? Button)?.apply {
				changeStyleOnClickTypeNormal()
				listener.onClickMapType(MapType.NORMAL)
			}
		}

		btnSatellite.setOnClickListener {
			(it as? Button)?.apply {
				changeStyleOnClickTypeSatellite()
				listener.onClickMapType(MapType.SATELLITE)
			}
		}

		btnHybrid.setOnClickListener {
			(it as? Button)?.apply {
				changeStyleOnClickTypeHybrid()
				listener.onClickMapType(MapType.HYBRID)
			}
		}

		// Closing only hides the dialog. No Listener method is called.
		imgCloseMenuMap.setOnClickListener {
			(it as? ImageView)?.apply {
				hide()
			}
		}
	}

	private fun initRecyclerCategories() {
		val layoutManager =
			LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		recyclerCategoriesPages.layoutManager = layoutManager

		// Skipping creation here keeps any categories already passed to setCategoriesPages.
		// Building a new adapter would discard them.
		if (!::categoriesAdapter.isInitialized) {
			initCategoriesAdapter()
		}
		recyclerCategoriesPages.adapter = categoriesAdapter
	}

	private fun initMapType() {
		// There is no else branch, so a value other than 0, 1 or 2 leaves every button in its
		// layout default style.
		when (mapTypeSelected) {
			MapType.NORMAL -> {
				changeStyleOnClickTypeNormal()
			}
			MapType.SATELLITE -> {
				changeStyleOnClickTypeSatellite()
			}
			MapType.HYBRID -> {
				changeStyleOnClickTypeHybrid()
			}
		}
	}

	private fun onClickCategory(category: CategoryPageModel) {
		listener.onClickCategory(category)
	}

	/**
	 * Both deselect calls run before the highlight. Exactly one button ends up white-on-selected,
	 * whichever button was highlighted before.
	 */
	private fun changeStyleOnClickTypeNormal() {

		deselectBtnSatellite()
		deselectBtnHybrid()

		changeStyleButton(
			btnNormal,
			R.drawable.background_rounded_left_selected_button_map_type,
			R.color.white_100
		)

	}

	private fun changeStyleOnClickTypeSatellite() {

		deselectBtnNormal()
		deselectBtnHybrid()

		changeStyleButton(
			btnSatellite,
			R.drawable.background_middle_selected_button_map_type,
			R.color.white_100
		)


	}

	private fun changeStyleOnClickTypeHybrid() {

		deselectBtnNormal()
		deselectBtnSatellite()

		changeStyleButton(
			btnHybrid,
			R.drawable.background_rounded_right_selected_button_map_type,
			R.color.white_100
		)

	}

	private fun deselectBtnNormal() {
		changeStyleButton(
			btnNormal,
			R.drawable.background_rounded_left_normal_button_map_type,
			R.color.colorBraririo
		)
	}

	private fun deselectBtnSatellite() {
		changeStyleButton(
			btnSatellite,
			R.drawable.background_middle_normal_button_map_type,
			R.color.colorBraririo
		)
	}

	private fun deselectBtnHybrid() {
		changeStyleButton(
			btnHybrid,
			R.drawable.background_rounded_right_normal_button_map_type,
			R.color.colorBraririo
		)
	}

	private fun changeStyleButton(
		buttonSelected: Button,
		resBackground: Int,
		resTextColor: Int
	) {
		// Inside apply, this refers to the Button. The label therefore picks the dialog's context
		// explicitly to resolve the color resource.
		buttonSelected.apply {
			setBackgroundResource(resBackground)
			setTextColor(ContextCompat.getColor(this@MenuMapPagesDialog.context, resTextColor))
		}
	}

	/**
	 * This method touches no views, so it can run before setup(). Each call replaces the adapter's
	 * categories.
	 */
	fun setCategoriesPages(categoriesPages: List<CategoryPageModel>) {
		if (!::categoriesAdapter.isInitialized) {
			initCategoriesAdapter()
		}
		categoriesAdapter.setCategories(categoriesPages)
	}

	private fun initCategoriesAdapter() {
		// Taps on a row go through onClickCategory to the Listener. The dialog stays open.
		categoriesAdapter = GuidePagesCategoriesAdapter(context) {
			onClickCategory(it)
		}
	}
}
