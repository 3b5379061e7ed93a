/*
 * Checks the guide database that the app opens at start and the DAOs built on it. Reads that
 * return LiveData go through awaitValue, which turns the main looper by hand until Room delivers a
 * first value. Direct queries and every write go through onBackground, a one-shot executor,
 * because Room rejects them on the test's thread. The favourite tests each insert a row, read it
 * back through several DAOs, delete that same object and check that the reads come back empty.
 */
package com.braririo.app.data.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.math.cos
import kotlin.math.sin

/**
 * The app's start (CityGuidesApplication.onCreate, run by Robolectric) opens the guide database
 * shipped in the assets; the guide's DAOs read its rows and the favourites go in and out through
 * theirs.
 */
@RunWith(RobolectricTestRunner::class)
class GuideDatabaseTest {

    /**
     * Robolectric builds a new application for each test, so this context and the strings read
     * from it belong to the current test only.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every slug asserted below starts with this prefix, because the stored slugs are full
     * addresses rather than bare paths.
     */
    private val urlInicio = context.getString(R.string.url_inicio)
    /**
     * A getter rather than a stored value, so each access reads the database that the current
     * test's application start put into CoreManager; the cast fails if CoreManager holds another
     * type.
     */
    private val database: AppDatabase get() = CoreManager.database as AppDatabase

    @Test
    fun appStartOpensTheShippedGuideDatabase() {
        // The format string takes the city name as its argument, so the offline city's name
        // produces the file name asserted next.
        val name = context.getString(R.string.db_name, context.getString(R.string.city_name_load_guide_offline))
        assertEquals("cityguides_nueva-york.db", name)

        // The query runs before the file and version checks, so Room has opened the database by
        // the time they look at it.
        val menu = database.menuGuidePageDao.getMenuPageList(urlInicio).awaitValue()!!

        // Room accepted the copied file: same version and identity hash as AppDatabase_Impl.
        assertTrue(context.getDatabasePath(name).exists())
        // The SQLite version of the opened file must equal the one Room was built with; it is read
        // on the executor like the other direct reads.
        assertEquals(DatabaseVersion.DATABASE_VERSION, onBackground { database.openHelper.readableDatabase.version })
        // The titles are compared as a list, so both their order and their count are checked.
        assertEquals(listOf("What to see", "Museums", "Parks", "Getting around", "Airports", "Climate"), menu.map { it.title })
        assertEquals("$urlInicio/what-to-see", menu[0].slug)
        assertEquals(listOf("Landmarks", "Museums", "Parks"), menu[0].options!!.map { it.title })
        // Three levels down: the first top entry, its first option, and that option's first
        // option.
        assertEquals("$urlInicio/statue-of-liberty", menu[0].options!![0].options!![0].slug)
    }

    @Test
    fun guidePagesComeWithTextsPhotosCollectionsAndCoordinates() {
        val slug = "$urlInicio/statue-of-liberty"

        // The !! fails the test with an exception when no page has this slug.
        val page = database.guidePageDao.getGuidePage(slug).awaitValue()!!

        assertEquals("Statue of Liberty", page.title)
        // Doubles are compared with a tolerance of 1e-6 degrees.
        assertEquals(40.6892, page.latitude, 1e-6)
        assertEquals(-74.0445, page.longitude, 1e-6)
        assertEquals(sin(Math.toRadians(40.6892)), page.latitudeSinRad, 1e-9)
        assertEquals(14, page.pageCategory!!.number)
        assertEquals(3, page.collectionGuidePage!!.textPageList.size)
        assertEquals(2, page.collectionGuidePage!!.galleryList[0].galleryItems.size)
        assertEquals("statue-of-liberty-and-ellis-island-ferry", page.activitiesRelated!![0].slug)
        assertTrue(page.hasNearbyPlaces())

        val museums = database.guidePageDao.getGuidePage("$urlInicio/museums").awaitValue()!!
        assertEquals(4, museums.collectionGuidePage!!.highlightList[0].items!!.size)

        // The second argument is a pattern with % on both sides, so it matches any value
        // containing "statue"; exactly one page is expected to match.
        val found = database.guidePageDao.filterBy("en", "%statue%").awaitValue()!!
        assertEquals(listOf(slug), found.map { it.slug })

        val categories = database.categoryPageDao.categoriesPagesWithLocation.awaitValue()!!
        // Compared as sets, so neither the order nor any repeated number matters.
        assertEquals(setOf(2, 10, 14, 16, 20), categories.map { it.number }.toSet())
    }

    @Test
    fun nearbyActivitiesAreReadAroundAGuidePage() {
        val lat = Math.toRadians(40.6892)
        val lng = Math.toRadians(-74.0445)

        // The query is given sines and cosines rather than degrees, each computed here from the
        // radian values.
        val nearby = database.nearbyActivitiesDao
            .getNearbyActivitiesWithoutDistanceLimit("en", sin(lat), cos(lat), sin(lng), cos(lng))
            .awaitValue()!!

        // Five is the number of rows the shipped data returns for "en" around this point.
        assertEquals(5, nearby.size)
    }

    @Test
    fun favouritePagesRoundTripThroughTheirDao() {
        val dao = database.guidePageDao
        val slug = "$urlInicio/central-park"
        // updatedAt is set through apply because it is not a constructor argument.
        val favourite = FavouritePageDbModel(slug, "en", 12).apply { updatedAt = Date() }

        onBackground { dao.insertFavouritePage(favourite) }

        assertEquals(listOf(slug), dao.getOnlyFavouriteGuidePages().awaitValue()!!.map { it.slug })
        // This query returns its row directly instead of as LiveData, so it must also run off the
        // test's thread.
        assertTrue(onBackground { dao.getGuidePageWithFavouriteState(slug) }.isFavourite)

        // The same object that was inserted is deleted, so both operations refer to the same row.
        onBackground { dao.deleteFavouritePage(favourite) }

        assertTrue(dao.getOnlyFavouriteGuidePages().awaitValue()!!.isEmpty())
        assertFalse(onBackground { dao.getGuidePageWithFavouriteState(slug) }.isFavourite)
    }

    @Test
    fun favouriteActivitiesRoundTripThroughTheirDao() {
        val urlAbsolute = "$urlInicio/tours/empire-state-building-observatory"
        val favourite = CoreFavouriteActivityDbModel(urlAbsolute, "en", 1002, CoreFavouriteActivityDbModel.ANONYMOUS_EMAIL)
            .apply { updatedAt = Date() }

        // The write goes through one DAO and the reads below go through two others, so the test
        // shows that they all see the same rows.
        onBackground { database.braririoActivityDao.insertFavouriteActivity(favourite) }

        val favourites = database.favouriteActivitiesDao.getOnlyFavouriteActivities().awaitValue()!!
        assertEquals(listOf(1002), favourites.map { it.activity.id })
        assertTrue(favourites[0].isFavourite)
        // The lookup key is the absolute address, which is the model's first argument.
        assertNotNull(onBackground { database.favouritesActivitiesDao.getFavouriteActivityBySlug(urlAbsolute) })

        onBackground { database.braririoActivityDao.deleteFavouriteActivity(favourite) }

        assertTrue(database.favouriteActivitiesDao.getOnlyFavouriteActivities().awaitValue()!!.isEmpty())
    }

    /** Room refuses queries on the main thread (the test's thread). */
    private fun <T> onBackground(block: () -> T): T {
        // A new executor for each call, shut down in finally so that its thread ends even when
        // block throws; get() rethrows a failure from block wrapped in an ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable { block() }).get()
        } finally {
            executor.shutdown()
        }
    }

    /** Observes until Room delivers the first value, running the main looper meanwhile. */
    private fun <T> LiveData<T>.awaitValue(): T? {
        // Delivery happens on the main looper, and the test itself runs on that thread, so these
        // locals can be set without synchronisation.
        var value: T? = null
        // A separate flag, so that a null delivered value still ends the wait.
        var delivered = false
        val observer = Observer<T> {
            value = it
            delivered = true
        }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        // The wait is bounded by a ten-second deadline; each pass runs the main looper's queued
        // tasks, then sleeps so Room's background query can finish.
        while (!delivered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed before the assertion, so it is detached even when nothing
        // arrived.
        removeObserver(observer)
        assertTrue("no value from the database", delivered)
        // The result can be null, which is why callers add !!.
        return value
    }
}
