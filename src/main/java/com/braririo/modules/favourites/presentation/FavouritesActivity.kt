/*
 * Hosts the favourites screen as a tab strip over a ViewPager whose fragments come from
 * FavouritesPagerFactory. setup first runs the base setup, then sets the toolbar title and back
 * action, then fills the pager. navigateActivities and navigatePages close the screen with
 * RESULT_OK and an Intent whose KEY_REQUEST_CODE extra holds one of the two constants. That tells
 * the calling screen which choice was made.
 */
package com.braririo.modules.favourites.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.braririo.R
import com.braririo.app.presentation.activities.BaseToolbarActivity
import com.braririo.app.presentation.adapters.ViewTabPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.of
import com.google.android.material.tabs.TabLayout

class FavouritesActivity : BaseToolbarActivity() {

    // region Members
    private val favouritesPagerFactory by lazy { FavouritesPagerFactory() }
    private val viewPagesAdapter by lazy {
        ViewTabPagerAdapter(this.supportFragmentManager)
    }
    private val containerFavourites: ViewGroup by lazy {
        of<ViewGroup>(R.id.containerFavourites, this) }
    private val tabFavourite: TabLayout by lazy {
        of<TabLayout>(R.id.tabFavourites, this) }
    private val viewPagerFavourite: ViewPager by lazy {
        of<ViewPager>(R.id.viewPagerFavourites, this) }
    private val toolbar: Toolbar by lazy { of<Toolbar>(R.id.toolbar, this) }
    private val iconToolbar: ImageView by lazy { of<ImageView>(R.id.iconToolbar, this) }
    private val tvToolbarTitle: TextView by lazy { of<TextView>(R.id.tvToolbarTitle, this) }
    /**
     * This is cleared before it is refilled, so running initViewPager again cannot add the
     * fragments twice.
     */
    private val favouritesViewPageList = mutableListOf<CoreBaseFragment>()
    // endregion

    // region Lifecycle
    override fun getActivityLayout() = R.layout.activity_favourites

    /**
     * Exposes the content container to callers outside the activity.
     */
    fun rootView(): ViewGroup = containerFavourites

    override fun setup() {
        super.setup()
        initToolbar()
        initViewPager()

        iconToolbar.setOnClickListener {
            when (it) {
                is ImageView -> onBackPressed()
            }
        }
    }

    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.favourites)

        // Only an ImageView triggers back navigation. iconToolbar is declared as one, so every tap
        // goes back.
        iconToolbar.setOnClickListener {
            when (it) {
                is ImageView -> onBackPressed()
            }
        }
    }

    private fun initViewPager() {
        favouritesViewPageList.clear()
        favouritesViewPageList.addAll(favouritesPagerFactory.build())

        viewPagesAdapter.apply {
            addViewPages(favouritesViewPageList)
        }

        // Setting the limit to the page count keeps every fragment alive; with the factory's 2
        // pages the limit is 2, so swiping never recreates either tab.
        viewPagerFavourite.offscreenPageLimit = favouritesViewPageList.size
        viewPagerFavourite.adapter = viewPagesAdapter
        viewPagerFavourite.setCurrentItem(0, true)

        // Passing true makes the tabs refresh themselves whenever the adapter's content changes.
        tabFavourite.setupWithViewPager(viewPagerFavourite, true)
    }

    internal fun navigateActivities() {
        navigateTo(FAVOURITES_ACTIVITIES)
    }

    internal fun navigatePages() {
        navigateTo(FAVOURITES_PAGES)
    }

    /**
     * setResult must come before finish so the result reaches the caller; the Intent carries only
     * the code.
     */
    private fun navigateTo(requestCode: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra(KEY_REQUEST_CODE, requestCode)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {

        const val KEY_REQUEST_CODE = "REQUEST_CODE"
        /**
         * These two codes are what callers compare the KEY_REQUEST_CODE extra against.
         */
        const val FAVOURITES_ACTIVITIES = 5010
        const val FAVOURITES_PAGES = 5020

        fun getCallingIntent(context: Context): Intent =
            Intent(context, FavouritesActivity::class.java)
    }
    // endregion

}
