/*
 * Opens a map screen focused on one FavouritePageModel passed through the launching Intent.
 * getCallingIntent stores the page under KEY_GUIDE_PAGE. setup then requests both location
 * permissions, reads the page back and configures the toolbar. Finally it hands the page to the
 * MapPagesAndActivitiesFragment that the layout holds under R.id.map_interactive.
 */
package com.braririo.modules.map_page_point

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.braririo.R
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.fragmentOf
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import kotlin.LazyThreadSafetyMode

class MapInteractiveActivity : BaseActivity() {

    companion object {

        fun getCallingIntent(context: Context, page : FavouritePageModel): Intent {
            val intent = Intent(context, MapInteractiveActivity::class.java)
            intent.putExtra(KEY_GUIDE_PAGE, page)
            return intent
        }

        const val KEY_GUIDE_PAGE = "KEY_GUIDE_PAGE"

    }

    lateinit var page: FavouritePageModel

    /**
     * Resolved on first access without synchronization, so it must only be read from the thread
     * that runs initToolbar.
     */
    private val toolbar by lazy(LazyThreadSafetyMode.NONE) { findViewById<Toolbar>(R.id.toolbar) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_maps_interactive
    }

    override fun setup() {
        withPermissions(PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionModel(Manifest.permission.ACCESS_COARSE_LOCATION))

        obtainPageFromExtras()

        if (!this::page.isInitialized) finish()

        initToolbar()

        // The cast throws ClassCastException if the fragment resolved for R.id.map_interactive is
        // of any other type.
        val fragment = R.id.map_interactive.fragmentOf(this) as MapPagesAndActivitiesFragment
        fragment.clickPage(page)
    }

    private fun obtainPageFromExtras() {
        // Casting to the non-null type throws if getExtra yields null or an object of another
        // class.
        page = getExtra(KEY_GUIDE_PAGE) as FavouritePageModel
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_date_back)
        toolbar.setTitle(R.string.map_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun hasExtras(): Boolean {
        return intent.extras != null
    }

    /**
     * Returns false rather than failing when the Intent carries no extras bundle at all, so the !!
     * is reached only after hasExtras has confirmed a bundle.
     */
    override fun extrasContainsKey(key : String): Boolean {
        return (hasExtras() && intent.extras!!.containsKey(key))
    }

}
