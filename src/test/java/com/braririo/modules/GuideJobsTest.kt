/*
 * Drives the guide screens under Robolectric on the guide data read through JobScreens.database,
 * without resetting any server. Tests open a screen with screens.open or screens.openMain and wait
 * with Wait.until for texts or fragments. They then check the next screen through the intent
 * assertStarted returns, or through shadowOf(...).nextStartedActivity for chooser and browser
 * intents. Every slug is built as home plus a path; menuPage reads a MenuGuidePageModel by slug,
 * and finalPage finds the what-to-see section that holds a title and opens FinalPageActivity on
 * that place. sections counts the section views of the pager page with a given title while it is
 * attached, which lets a test compare a page before and after ViewPager builds it again.
 */
package com.braririo.modules

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.Wait
import com.braririo.modules.JobScreens.Companion.assertStarted
import com.braririo.modules.JobScreens.Companion.database
import com.braririo.modules.JobScreens.Companion.first
import com.braririo.modules.JobScreens.Companion.frame
import com.braririo.modules.JobScreens.Companion.grantLocation
import com.braririo.modules.JobScreens.Companion.idle
import com.braririo.modules.JobScreens.Companion.moveDevice
import com.braririo.modules.JobScreens.Companion.row
import com.braririo.modules.JobScreens.Companion.shown
import com.braririo.modules.JobScreens.Companion.texts
import com.braririo.modules.JobScreens.Companion.views
import com.braririo.modules.braririo_activity_details.presentation.BraririoActivityDetailsActivity
import com.braririo.modules.final_page.presentation.FinalPageActivity
import com.braririo.modules.final_page.presentation.FinalPageFragment
import com.braririo.modules.final_page.presentation.ItemFinalPageFragment
import com.braririo.modules.full_search_query.presentation.FullSearchQueryActivity
import com.braririo.modules.gallery.presentation.GalleryActivity
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.guide_pages.presentation.GuidePageActivity
import com.braririo.modules.guide_pages.presentation.GuidePageFromSearchActivity
import com.braririo.modules.main.domain.SearchResponse
import com.braririo.modules.nearby.presentation.NearbyActivity
import com.braririo.modules.search_braririo_activity.presentation.BraririoActivityDetailsFromSearchActivity
import com.braririo.modules.what_to_see.presentation.WhatToSeeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The offline city guide (APP-NOTES A1-A8): the Guide tab's menu, guide pages with their sections,
 * related activities and share, the leaf pages' pager, what to see, pages opened by address, the
 * gallery, the search and favourite pages, all read from the guide database shipped in the assets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GuideJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every guide slug in these tests is this string followed by a path, so both expected slugs
     * and lookups are built as "$home/...".
     */
    private val home = app.getString(R.string.url_inicio)
    private val screens = JobScreens()

    @After
    fun close() = screens.close()

    @Test
    fun guideTabOpensItsPagesWhatToSeeAndNearby() {
        val main = screens.openMain()
        val grid = main.findViewById<RecyclerView>(R.id.recyclerItemGuide)
        // The grid is read only once all six menu items are in the adapter.
        Wait.until("the guide menu") { grid.adapter?.itemCount == 6 }

        assertEquals(listOf("What to see", "Museums", "Parks", "Getting around", "Airports", "Climate"),
            JobScreens.rowTexts(grid, R.id.tvGuideItemName))
        row(grid, "Museums").performClick()
        // The guide page gets the whole MenuGuidePageModel of the tapped item, whose slug
        // identifies the section.
        assertEquals("$home/museums", (assertStarted(main, GuidePageActivity::class.java).getSerializableExtra("KEY_MENU_PAGE") as MenuGuidePageModel).slug)
        row(grid, "What to see").performClick()
        assertStarted(main, WhatToSeeActivity::class.java)
        // Nearby is reached from its own container, not from a row of the grid.
        main.findViewById<View>(R.id.containerNearby).performClick()
        assertStarted(main, NearbyActivity::class.java)
    }

    @Test
    fun guidePageShowsItsSectionsAndSharesItsAddress() {
        // menuPage gives the same model from the database that the grid would pass.
        val page = screens.open(GuidePageActivity::class.java, GuidePageActivity.getCallingIntent(app, menuPage("$home/museums")))
        Wait.until("the page") { texts(page).contains("Museum of Modern Art (MoMA)") }

        val texts = texts(page)
        assertTrue(texts.contains("Museums"))
        // Only the start of the introduction is matched, because it is a longer text.
        assertTrue(texts.any { it.startsWith("New York has some of the greatest museums") })
        assertTrue(texts.containsAll(listOf("The Metropolitan Museum of Art", "American Museum of Natural History", "Solomon R. Guggenheim Museum")))

        page.findViewById<View>(R.id.imgShareTransparent).performClick()
        // Share goes through a chooser; the wrapped intent carries the page's slug as EXTRA_TEXT.
        val share = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("$home/museums", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // A first favourite explains where favourites are kept.
        shown(page, R.id.imgFavouriteItemFinalPageTransparent).performClick()
        // The explanation is found as an InfoFavouriteView anywhere in the decor view, not in a
        // dialog.
        assertTrue(views(page.window.decorView).any { it is InfoFavouriteView })

        // A section without pages of its own opens as a page of text.
        val climate = screens.open(GuidePageActivity::class.java, GuidePageActivity.getCallingIntent(app, menuPage("$home/climate")))
        Wait.until("the climate page") { texts(climate).contains("Climate of New York") }
        // For a section without pages of its own, the screen holds an ItemFinalPageFragment.
        assertTrue(climate.supportFragmentManager.fragments.any { it is ItemFinalPageFragment })
    }

    @Test
    fun finalPagesShowTheDistanceAndRelatedActivitiesAndSwipeThroughTheSection() {
        grantLocation()
        // Statue of Liberty is the first place of its section, so the pager starts at item 0.
        val screen = finalPage("Statue of Liberty")
        val pager = screen.findViewById<ViewPager>(R.id.viewPagerItemsFinalPage)
        Wait.until("the related activity") { texts(screen).contains("Statue of Liberty and Ellis Island ferry") }
        frame(screen)
        moveDevice(40.758, -73.9855)
        // From this device position, the page shows the statue as 9.1 km away.
        Wait.until("the distance from the device") { texts(screen).contains("9.1 km") }

        assertEquals(0, pager.currentItem)
        // On the first item the previous link is INVISIBLE, which hides it while still keeping its
        // space.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.containerPreviousItemFinalPage).visibility)
        // Counts the sections while the first page is still attached; the same count is expected
        // after the page is built again.
        val sections = sections(pager, "Statue of Liberty")
        // The next title shows the section's order: Statue of Liberty, then Empire State Building,
        // then Times Square.
        assertEquals("Empire State Building", screen.findViewById<TextView>(R.id.tvNextItemFinalPage).text.toString())
        // The related activity row opens the activity's details on this page.
        row(screen.window.decorView, "Statue of Liberty and Ellis Island ferry").performClick()
        assertStarted(screen, BraririoActivityDetailsActivity::class.java)

        screen.findViewById<View>(R.id.containerNextItemFinalPage).performClick()
        // Lets the pager's move finish before currentItem and the link titles are read.
        idle(1000)
        assertEquals(1, pager.currentItem)
        assertEquals("Statue of Liberty", screen.findViewById<TextView>(R.id.tvPreviousItemFinalPage).text.toString())
        assertEquals("Times Square", screen.findViewById<TextView>(R.id.tvNextItemFinalPage).text.toString())

        // Two pages on, the first page is taken down; back on it, its sections are drawn once.
        screen.findViewById<View>(R.id.containerNextItemFinalPage).performClick()
        idle(1000)
        // Two backward taps from item 2 return to item 0, with an idle after each tap.
        repeat(2) { screen.findViewById<View>(R.id.containerPreviousItemFinalPage).performClick(); idle(1000) }
        // sections is null while no attached page has that title, so this waits until the first
        // page is built again.
        Wait.until("the first page again") { sections(pager, "Statue of Liberty") != null }
        // A larger count than the one taken earlier would mean the sections were added again on
        // rebuilding.
        assertEquals(sections, sections(pager, "Statue of Liberty"))
    }

    @Test
    fun whatToSeeOpensOnTheSectionShowsHowFarItsPlacesAreAndOpensTheirPages() {
        grantLocation()
        val menu = menuPage("$home/what-to-see")
        // The screen opens on the parks section, which is item 2 of the three sections.
        val screen = screens.open(WhatToSeeActivity::class.java, WhatToSeeActivity.getCallingIntent(app, menu, "$home/parks"))
        val pager = screen.findViewById<ViewPager>(R.id.viewPagerWhatToSee)
        Wait.until("the sections") { pager.adapter?.count == 3 }
        idle(1000)
        frame(screen)
        // At Brooklyn Bridge.
        moveDevice(40.7061, -73.9969)

        assertEquals(2, pager.currentItem)
        // The row is looked up again on each call, since rows may be bound again when a location
        // arrives.
        val distance = { place: String -> row(screen.window.decorView, place).findViewById<TextView>(R.id.tvDistance) }
        // Distances stay hidden until the device position is known.
        Wait.until("the distances") { distance("Statue of Liberty").isShown }
        assertEquals("4.4 km", distance("Statue of Liberty").text.toString())
        // From Brooklyn Bridge the statue is shown at 4.4 km and Central Park at 8.9 km.
        assertEquals("8.9 km", distance("Central Park").text.toString())
        row(screen.window.decorView, "Central Park").performClick()
        val page = assertStarted(screen, GuidePageFromSearchActivity::class.java)
        assertEquals("$home/central-park", page.getStringExtra("KEY_SLUG"))
        // A place opened from what to see carries KEY_FROM_WHAT_TO_SEE set to true along with its
        // slug.
        assertTrue(page.getBooleanExtra("KEY_FROM_WHAT_TO_SEE", false))
        // The intent is replayed to check that it really ends in a final page.
        val opened = screens.open(GuidePageFromSearchActivity::class.java, page)
        Wait.until("its page") { opened.supportFragmentManager.fragments.any { it is FinalPageFragment } }
    }

    @Test
    fun pageOpenedByAddressShowsItsPageOrWhatToSeeOrTheBrowser() {
        // A museum: its page in the museums' pager.
        val moma = screens.open(GuidePageFromSearchActivity::class.java, GuidePageFromSearchActivity.getCallingIntent(app, "moma", false))
        Wait.until("the MoMA page") { moma.supportFragmentManager.fragments.any { it is FinalPageFragment } }
        Wait.until("its title") { texts(moma).contains("Museum of Modern Art (MoMA)") }
        // A page that is found stays open, while the hand-off cases below finish.
        assertFalse(moma.isFinishing)

        // A section of "What to see": that screen, on the section.
        val landmarks = screens.open(GuidePageFromSearchActivity::class.java, GuidePageFromSearchActivity.getCallingIntent(app, "$home/landmarks", false))
        // A what-to-see section is passed on as KEY_SLUG_INDEX so that the screen can open on that
        // section.
        assertEquals("$home/landmarks", assertStarted(landmarks, WhatToSeeActivity::class.java).getStringExtra("KEY_SLUG_INDEX"))
        assertTrue(landmarks.isFinishing)

        // No such page in the guide: the browser.
        val unknown = screens.open(GuidePageFromSearchActivity::class.java, GuidePageFromSearchActivity.getCallingIntent(app, "nowhere-to-be-found", false))
        // The lookup finishes later, so the test waits for the screen to finish before reading the
        // browser intent.
        Wait.until("the browser") { unknown.isFinishing }
        val browser = shadowOf(unknown).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser address is home followed by the slug given.
        assertEquals("$home/nowhere-to-be-found", browser.dataString)
    }

    @Test
    fun galleryShowsThePagesPhotosFromTheOneTapped() {
        val page = finalPage("Statue of Liberty")
        // imgSecond is the page's second photo; it is tapped only once it is shown.
        Wait.until("the photos") { JobScreens.views(page.window.decorView).any { it.id == R.id.imgSecond && it.isShown } }

        shown(page, R.id.imgSecond).performClick()
        val gallery = screens.open(GalleryActivity::class.java, assertStarted(page, GalleryActivity::class.java))
        val pager = gallery.findViewById<ViewPager>(R.id.viewPagerGallery)
        val title = gallery.findViewById<TextView>(R.id.tvImageTitle)
        // The gallery holds the page's two photos and opens on the tapped one, at index 1.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("Liberty Island from the ferry", title.text.toString())

        // Setting the page directly, then idling, updates the title to the first photo's caption.
        pager.currentItem = 0
        idle()
        assertEquals("Statue of Liberty", title.text.toString())
        gallery.findViewById<View>(R.id.containerClose).performClick()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun searchFindsGuidePagesAndActivitiesAndOpensThem() {
        // The query is padded with spaces and comes with an empty SearchResponse; the results
        // asserted below are found anyway.
        val screen = screens.open(FullSearchQueryActivity::class.java, FullSearchQueryActivity.getCallingIntent(app, " statue ", SearchResponse()))
        Wait.until("the results") { texts(screen).containsAll(listOf("Statue of Liberty", "Statue of Liberty and Ellis Island ferry")) }

        row(screen.window.decorView, "Statue of Liberty").performClick()
        // A guide page result opens GuidePageFromSearchActivity with that page's slug.
        assertEquals("$home/statue-of-liberty", assertStarted(screen, GuidePageFromSearchActivity::class.java).getStringExtra("KEY_SLUG"))
        row(screen.window.decorView, "Statue of Liberty and Ellis Island ferry").performClick()
        // An activity result opens the activity's own address screen instead.
        assertStarted(screen, BraririoActivityDetailsFromSearchActivity::class.java)
    }

    @Test
    fun favouritePageIsSavedAndRemoved() {
        val screen = finalPage("Times Square")
        Wait.until("the page") { texts(screen).contains("Times Square") }
        // The favourite state is read from the guide page DAO rather than from the icon.
        val dao = database.guidePageDao

        shown(screen, R.id.imgFavouriteItemFinalPageTransparent).performClick()
        // Exactly one favourite must be stored, and it must be this page.
        Wait.until("the favourite") { dao.getOnlyFavouriteGuidePages().first().map { it.slug } == listOf("$home/times-square") }

        // The same icon, tapped again, removes the favourite.
        shown(screen, R.id.imgFavouriteItemFinalPageTransparent).performClick()
        Wait.until("no favourite") { dao.getOnlyFavouriteGuidePages().first().isEmpty() }
    }

    private fun menuPage(slug: String): MenuGuidePageModel = database.menuGuidePageDao.getMenuPageBySlug(slug).first()

    /** How many sections the pager's page with this title shows, or null without such a page. */
    private fun sections(pager: ViewPager, title: String): Int? = (0 until pager.childCount).map { pager.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tvTitleBottom).text.toString() == title }
        ?.findViewById<ViewGroup>(R.id.containerGuidePage)?.childCount

    /** A place of "What to see", in the pager of its section's places. */
    private fun finalPage(title: String): FinalPageActivity {
        // Finds the what-to-see section whose places include the title; !! throws if a section or
        // its places are null, and first throws if no section matches.
        val section = menuPage("$home/what-to-see").options!!.first { section -> section.options!!.any { it.title == title } }
        val selected = section.options!!.first { it.title == title }
        // The activity gets both the section and the chosen place, so its pager can list the
        // section's places from that one.
        return screens.open(FinalPageActivity::class.java, FinalPageActivity.getCallingIntent(app, section, selected))
    }
}
