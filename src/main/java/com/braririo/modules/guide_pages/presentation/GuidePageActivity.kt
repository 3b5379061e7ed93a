/*
 * Shows one menu page that arrives in the intent, in a fragment chosen by whether the page has
 * options. `getCallingIntent` stores the model as an extra, and `setup` reads it back and attaches
 * the fragment to the container.
 */
package com.braririo.modules.guide_pages.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.final_page.presentation.ItemFinalPageFragment
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import java.io.Serializable

class GuidePageActivity : BaseActivity() {

    companion object {
        private const val KEY_MENU_PAGE = "KEY_MENU_PAGE"

        fun getCallingIntent(context: Context, items: MenuGuidePageModel): Intent =
            Intent(context, GuidePageActivity::class.java).apply {
                // The cast selects the `Serializable` overload of `putExtra`, and it throws
                // `ClassCastException` if the model does not implement `Serializable`.
                putExtra(KEY_MENU_PAGE, items as Serializable)
            }
    }

    private var fragment: CoreBaseFragment? = null

    override fun getActivityLayout() = R.layout.activity_guide_page

    override fun setup() {
        // A page with options gets `GuidePageFragment`, which lists them. A page without options
        // goes straight to `ItemFinalPageFragment`.
        fragment = if (obtainMenuPage().hasOptions()) {
            GuidePageFragment.newInstance(obtainMenuPage())
        } else {
            ItemFinalPageFragment.newInstance(obtainMenuPage(), false)
        }

        fragment?.let { setFragment(R.id.containerInformation, it) }
    }

    /**
     * The extra must be present, so the activity has to be started through `getCallingIntent`.
     */
    private fun obtainMenuPage() = getExtra(KEY_MENU_PAGE) as MenuGuidePageModel

    /**
     * Back closes the whole activity in one step.
     */
    override fun onBackPressed() = finish()
}
