/*
 * Shows a toolbar screen with tabs over a view pager whose pages come from NearbyPagerFactory.
 * setup first binds the views by id and makes the back image call onBackPressed. It then creates
 * the pager adapter on supportFragmentManager before initViewPager fills it, so that order must be
 * kept. The page list is built once, when the activity object is constructed.
 */
package com.braririo.modules.nearby.presentation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.activities.BaseToolbarActivity
import com.braririo.app.presentation.adapters.ViewTabPagerAdapter
import com.braririo.kosmo.of
import com.google.android.material.tabs.TabLayout

class NearbyActivity : BaseToolbarActivity() {

    companion object {
        fun getCallingIntent(context: Context) = Intent(context, NearbyActivity::class.java)
    }

    override val activityLayout: Int
        get() = R.layout.activity_nearby

    lateinit var containerNearby: ViewGroup

    lateinit var viewPagerNearby: ViewPager

    lateinit var tabNearby: TabLayout

    lateinit var imgBack: ImageView

    private lateinit var viewPagesAdapter: ViewTabPagerAdapter

    private val nearbyPagerFactory = NearbyPagerFactory()

    /**
     * Built during construction, so the page fragments exist before setup, and the same instances
     * are handed to the adapter.
     */
    private val nearbyViewPageList = nearbyPagerFactory.build()

    override fun setup() {
        super.setup()

        containerNearby = of(R.id.containerNearby, this)
        viewPagerNearby = of(R.id.viewPagerNearby, this)
        tabNearby = of(R.id.tabNearby, this)
        imgBack = of(R.id.imgBack, this)

        // Back navigation runs only when the clicked view is an ImageView.
        imgBack.setOnClickListener {
            if (it is ImageView) {
                onBackPressed()
            }
        }
        viewPagesAdapter = ViewTabPagerAdapter(supportFragmentManager)
        initViewPager()
    }

    /**
     * Returns the container bound in setup; calling it earlier throws, since the field is
     * lateinit.
     */
    fun rootView(): ViewGroup {
        return containerNearby
    }

    fun navigateToCart() {
        navigator.navigateToCart(this)
    }

    private fun initViewPager() {
        viewPagesAdapter.addViewPages(nearbyViewPageList)
        // A limit equal to the page count keeps every page alive while switching tabs; with the
        // factory's two fragments the limit is 2.
        viewPagerNearby.offscreenPageLimit = nearbyViewPageList.size

        viewPagerNearby.adapter = viewPagesAdapter
        viewPagerNearby.setCurrentItem(0, true)
        // Runs after the adapter is attached so the tabs mirror its pages, and autoRefresh keeps
        // them in step if the adapter changes.
        tabNearby.setupWithViewPager(viewPagerNearby, true)
    }

}
