/*
 * Fills a RecyclerView of map category buttons from a list of category page models. setCategories
 * replaces the whole list and redraws it. Each bind maps the model's number to an icon string, a
 * round background drawable, an icon text size and a title string, then wires the click. Every
 * number outside the listed constants falls back to a generic icon and background. A click hands
 * the bound model to the onClick callback given to the constructor.
 */
package com.braririo.modules.map_activities.presentation.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_activities.presentation.CategoryNameMatch
import kotlin.LazyThreadSafetyMode

class GuidePagesCategoriesAdapter(context: Context, val onClick: (CategoryPageModel) -> Unit) :
  BaseAdapter<GuidePagesCategoriesAdapter.GuidePagesCategoriesHolder>(context) {

  /**
   * The adapter's own list of rows, changed only by setCategories, so later changes to the list a
   * caller passed in do not alter what is shown.
   */
  private val categories = mutableListOf<CategoryPageModel>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePagesCategoriesHolder {
    // Inflating against the parent with attachToRoot false gives the row the parent's layout
    // params and leaves attaching it to the RecyclerView.
    val view = LayoutInflater.from(context).inflate(R.layout.item_category_menu_map, parent, false)
    return GuidePagesCategoriesHolder(view)
  }

  override fun onBindViewHolder(holder: GuidePagesCategoriesHolder, position: Int) {
    categories[position].run {
      holder.setTextIcon(getCategoryIcon(number), getCategoryBackground(number))
      setTextSizeIcon(holder, this)
      holder.setTitle(getTitleByCategoryNumber(number))
      holder.setOnClickListener(this)
    }
  }

  /**
   * Both branches set a size because holders are recycled: a row last bound to MUSEUM at 13sp must
   * be reset to 17sp when it is reused for BEACH.
   */
  private fun setTextSizeIcon(holder: GuidePagesCategoriesHolder, category: CategoryPageModel) {
    if (category.number == CategoryPageModel.NEARBY_TRIP || category.number == CategoryPageModel.MUSEUM) {
      holder.setTextSizeIcon(13F)
    } else {
      holder.setTextSizeIcon(17F)
    }
  }

  private fun getTitleByCategoryNumber(categoryNumber: Int): Int {
    // Delegates to CategoryNameMatch for the title string resource of the number.
    return CategoryNameMatch().getTitleByCategoryNumber(categoryNumber)
  }

  override fun getItemCount() = categories.size

  fun setCategories(categoriesPages: List<CategoryPageModel>) {
    // Clearing first makes this a full replacement, so an empty list leaves zero rows, and
    // notifyDataSetChanged rebinds every visible row.
    categories.clear()
    categories.addAll(categoriesPages)
    notifyDataSetChanged()
  }

  /**
   * Returns a string resource used as the icon text; any number not listed, such as a newly added
   * constant, gets the generic activities icon.
   */
  @StringRes
  private fun getCategoryIcon(category: Int) = when (category) {
    CategoryPageModel.AIRPORT -> R.string.icon_plane
    CategoryPageModel.TRAIN_STATION -> R.string.icon_train
    CategoryPageModel.BUS_STATION -> R.string.icon_bus
    CategoryPageModel.PORT -> R.string.icon_ship
    CategoryPageModel.STREET -> R.string.icon_signal
    CategoryPageModel.BEACH -> R.string.icon_umbrella
    CategoryPageModel.TOURIST_VISIT -> R.string.icon_camera
    CategoryPageModel.MUSEUM -> R.string.icon_museums
    CategoryPageModel.RELIGIOUS_BUILDING -> R.string.icon_church
    CategoryPageModel.PARK -> R.string.icon_tree
    CategoryPageModel.SHOPPING -> R.string.icon_handbag
    CategoryPageModel.THEME_PARK -> R.string.icon_amusement_park
    CategoryPageModel.ZOO -> R.string.icon_zoo
    CategoryPageModel.LEISURE -> R.string.icon_film
    CategoryPageModel.BUILDING -> R.string.icon_building
    CategoryPageModel.HOTEL -> R.string.icon_bed
    CategoryPageModel.RESTAURANT -> R.string.icon_knife_fork
    CategoryPageModel.NEARBY_TRIP -> R.string.icon_bus_3
    else -> R.string.icon_activities
  }

  /**
   * Matches getCategoryIcon case by case; unlisted numbers get the same background as BUS_STATION,
   * shown with the generic activities icon.
   */
  @DrawableRes
  private fun getCategoryBackground(category: Int) = when (category) {
    CategoryPageModel.AIRPORT -> R.drawable.backgroud_round_category_menu_map_plane
    CategoryPageModel.TRAIN_STATION -> R.drawable.backgroud_round_category_menu_map_train
    CategoryPageModel.BUS_STATION -> R.drawable.backgroud_round_category_menu_map_bus_2
    CategoryPageModel.PORT -> R.drawable.backgroud_round_category_menu_map_port
    CategoryPageModel.STREET -> R.drawable.backgroud_round_category_menu_map_signal
    CategoryPageModel.BEACH -> R.drawable.backgroud_round_category_menu_map_beach
    CategoryPageModel.TOURIST_VISIT -> R.drawable.backgroud_round_category_menu_map_tourist_visit
    CategoryPageModel.MUSEUM -> R.drawable.backgroud_round_category_menu_map_museum
    CategoryPageModel.RELIGIOUS_BUILDING -> R.drawable.backgroud_round_category_menu_map_church
    CategoryPageModel.PARK -> R.drawable.backgroud_round_category_menu_map_park
    CategoryPageModel.SHOPPING -> R.drawable.backgroud_round_category_menu_map_handbag
    CategoryPageModel.THEME_PARK -> R.drawable.backgroud_round_category_menu_map_theme_park
    CategoryPageModel.ZOO -> R.drawable.backgroud_round_category_menu_map_zoo
    CategoryPageModel.LEISURE -> R.drawable.backgroud_round_category_menu_map_leisure
    CategoryPageModel.BUILDING -> R.drawable.backgroud_round_category_menu_map_building
    CategoryPageModel.HOTEL -> R.drawable.backgroud_round_category_menu_map_hotel
    CategoryPageModel.RESTAURANT -> R.drawable.backgroud_round_category_menu_map_restaurant
    CategoryPageModel.NEARBY_TRIP -> R.drawable.backgroud_round_category_menu_map_nearby_trip
    else -> R.drawable.backgroud_round_category_menu_map_bus_2
  }

  /**
   * Inner so that its click listener can reach the adapter's onClick.
   */
  inner class GuidePagesCategoriesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up on first use and then cached; NONE skips locking, which holds only
     * while the holder is used from one thread.
     */
    private val tvIcon by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<TextView>(R.id.tvIconCategoryMenuMap) }
    private val tvTitle by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<TextView>(R.id.tvCategoryTitleMenuMap) }

    fun setTextIcon(@StringRes resTextIcon: Int, @DrawableRes resBackground: Int) {
      tvIcon.setText(resTextIcon)
      tvIcon.background = ContextCompat.getDrawable(tvIcon.context, resBackground)
    }

    fun setTitle(@StringRes resTitle: Int) {
      tvTitle.setText(resTitle)
    }

    fun setOnClickListener(category: CategoryPageModel) {
      // Replaces any listener set by an earlier bind, so a recycled row reports the category it
      // now shows.
      itemView.setOnClickListener { onClick(category) }
    }

    fun setTextSizeIcon(size: Float) {
      // The size is in sp, so it scales with the user's font size setting.
      tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
  }
}
