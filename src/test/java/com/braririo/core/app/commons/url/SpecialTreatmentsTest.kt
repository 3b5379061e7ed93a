/*
 * Tests the treatAs string extension for three of its types. For SEARCH_ALL, a JSON array of three
 * objects is merged into one object that holds all their keys. A malformed search array comes back
 * unchanged. For ANY_LIST, a bare array is wrapped under "results".
 */
package com.braririo.core.app.commons.url

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The config replaces the app's own application class with the plain one, so none of the app's
 * start code runs for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecialTreatmentsTest {

    @Test
    fun searchResponseIsMergedFromItsThreeParts() {
        val merged = JSONObject(
            """[{"destinations":["nyc"]},{"totalActivities":2,"activities":[1,2]},{"alternateLangActivities":[3]}]"""
                .treatAs(SpecialTreatments.Type.SEARCH_ALL)
        )
        assertEquals(2, merged.getInt("totalActivities"))
        assertEquals("nyc", merged.getJSONArray("destinations").getString(0))
        assertEquals(3, merged.getJSONArray("alternateLangActivities").getInt(0))
    }

    @Test
    fun malformedSearchResponsePassesThrough() {
        // An array holding one empty object is not the three-part form, so SEARCH_SHORT returns
        // the input string unchanged.
        assertEquals("[{}]", "[{}]".treatAs(SpecialTreatments.Type.SEARCH_SHORT))
    }

    @Test
    fun bareListIsWrappedUnderResults() {
        // The leading newline checks that whitespace before the array is still recognised as a
        // list.
        val wrapped = JSONObject("[\n{\"id\":1}]".treatAs(SpecialTreatments.Type.ANY_LIST))
        assertEquals(1, wrapped.getJSONArray("results").getJSONObject(0).getInt("id"))
    }
}
