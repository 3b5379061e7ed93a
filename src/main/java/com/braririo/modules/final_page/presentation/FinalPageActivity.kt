/*
 * Screen that hosts a FinalPageFragment in containerFinalPage. Callers build the launch Intent
 * with getCallingIntent, which stores a parent and a selected MenuGuidePageModel under private
 * keys. setup reads both back through getExtra and passes them to FinalPageFragment.newInstance,
 * so both extras must be present before the activity starts.
 */
package com.braririo.modules.final_page.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class FinalPageActivity : BaseActivity() {

    //region GETTERS/SETTERS

    override val activityLayout: Int
        get() = R.layout.activity_final_page

    //endregion

    //region MÉTODOS DEL CICLO DE VIDA

    override fun setup() {
        setFragment(R.id.containerFinalPage, finalPageFragment)
    }

    //endregion

    //region OBTENCIÓN DE PARÁMETROS, ESTÁTICOS Y BÚSQUEDA DE DATOS

    private val finalPageFragment: FinalPageFragment
        get() = FinalPageFragment.newInstance(obtainItemParentFinalPage(), obtainItemSelectedFinalPage())

    /**
     * Fails with a cast exception if the extra is missing or of another type; the same holds for
     * the selected item below.
     */
    private fun obtainItemParentFinalPage(): MenuGuidePageModel = getExtra(KEY_ITEM_PARENT_FINAL_PAGE) as MenuGuidePageModel

    private fun obtainItemSelectedFinalPage(): MenuGuidePageModel = getExtra(KEY_ITEM_SELECTED_FINAL_PAGE) as MenuGuidePageModel

    companion object {

        //region VARIABLES

        private const val KEY_ITEM_PARENT_FINAL_PAGE = "KEY_ITEM_PARENT_FINAL_PAGE"
        private const val KEY_ITEM_SELECTED_FINAL_PAGE = "KEY_ITEM_SELECTED_FINAL_PAGE"

        //endregion

        //region GETTERS/SETTERS

        fun getCallingIntent(context: Context, itemParent: MenuGuidePageModel, itemSelected: MenuGuidePageModel) = Intent(context, FinalPageActivity::class.java).apply {
            putExtra(KEY_ITEM_PARENT_FINAL_PAGE, itemParent)
            putExtra(KEY_ITEM_SELECTED_FINAL_PAGE, itemSelected)
        }

        //endregion
    }

    //endregion
}
