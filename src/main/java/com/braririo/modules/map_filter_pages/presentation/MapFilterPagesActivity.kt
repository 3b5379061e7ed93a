/*
 * Screen that hosts the map filter fragment. Callers start it with the Intent from
 * getCallingIntent, which puts the category page in as a Serializable and the map type as an Int.
 * setup reads both extras back, builds MapFilterActivitiesFragment from them and places it in the
 * layout's container.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import java.io.Serializable

class MapFilterPagesActivity : BaseActivity(){

    companion object{
        private const val KEY_CATEGORY_PAGE: String = "KEY_CATEGORY_PAGE"
        private const val KEY_MAP_TYPE: String = "KEY_MAP_TYPE"

        fun getCallingIntent(context: Context,
                             categoryPage: CategoryPageModel,
                             mapType: Int): Intent{
            return Intent(context, MapFilterPagesActivity::class.java).apply {
                // CategoryPageModel must be Serializable, or this cast throws.
                putExtra(KEY_CATEGORY_PAGE, categoryPage as Serializable)
                putExtra(KEY_MAP_TYPE, mapType)
            }
        }
    }

    private var mapFilterActivitiesFragment : MapFilterActivitiesFragment? = null

    override fun getActivityLayout(): Int {
        return R.layout.activity_filter_activities_map
    }

    override fun setup() {
        // The fragment must be created before initMapFilterActivitiesFragment runs, because that
        // method casts the field to a non-null Fragment.
        setupFilterActivitiesMapFragment()
        initMapFilterActivitiesFragment()
    }

    private fun setupFilterActivitiesMapFragment() {
        mapFilterActivitiesFragment = MapFilterActivitiesFragment
            .newInstance(obtainCategoryPageFromExtras(), obtainMapTypeFromExtras())
    }

    private fun obtainCategoryPageFromExtras(): CategoryPageModel {
        // Expects the value stored by getCallingIntent; a value of any other type makes this cast
        // throw.
        return getExtra(KEY_CATEGORY_PAGE) as CategoryPageModel
    }
    /**
     * A missing map type extra gives 0.
     */
    private fun obtainMapTypeFromExtras(): Int = this.getExtraInt(KEY_MAP_TYPE, 0)

    private fun initMapFilterActivitiesFragment() {
        this.setFragment(R.id.containerFilterActivitiesMapFragment, mapFilterActivitiesFragment as Fragment)
    }
}
