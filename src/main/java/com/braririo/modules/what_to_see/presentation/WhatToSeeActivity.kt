/*
 * Hosts a WhatToSeeFragment built from two intent extras. getCallingIntent packs a menu page and a
 * slug index under private keys, and setup reads them back and places the fragment in the layout
 * container.
 */
package com.braririo.modules.what_to_see.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import java.io.Serializable

class WhatToSeeActivity : BaseActivity() {

    override fun setup() {
        initWhatToSeeFragment()
    }

    override fun getActivityLayout() = R.layout.activity_what_to_see

    private fun initWhatToSeeFragment() {
        setFragment(
            R.id.containerWhatToSeeFragment,
            WhatToSeeFragment.newInstance(obtainMenu(), obtainSlugIndex())
        )
    }

    private fun obtainMenu(): MenuGuidePageModel {
        // The cast needs the extra written by getCallingIntent; a missing or differently typed
        // value makes it throw.
        return getExtra(KEY_MENU) as MenuGuidePageModel
    }

    private fun obtainSlugIndex(): String {
        return getExtraString(KEY_SLUG_INDEX, "")
    }

    companion object {

        private const val KEY_MENU = "KEY_MENU"
        private const val KEY_SLUG_INDEX = "KEY_SLUG_INDEX"
        fun getCallingIntent(context: Context, menuPage: MenuGuidePageModel, slugIndex: String): Intent {
            val intent = Intent(context, WhatToSeeActivity::class.java)
            // The cast picks the Serializable overload of putExtra.
            intent.putExtra(KEY_MENU, menuPage as Serializable)
            intent.putExtra(KEY_SLUG_INDEX, slugIndex)

            return intent
        }
    }
}
