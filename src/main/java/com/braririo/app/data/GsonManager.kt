/*
 * Provides a shared Gson instance, built on first read of `gson`, plus a fresh Gson with the same
 * settings except pretty printing. Both accept dates like "…T10:15:30+0100", serialize nulls and
 * include only @Expose fields.
 */
package com.braririo.app.data

import com.braririo.app.commons.date_utils.DateUtilsImpl
import com.braririo.modules.guide_pages.domain.models.CollectionPageModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonManager {

    private var GSON_INSTANCE: Gson? = null

    private val listCollectionPageTypeAdapter: Type
        get() {
            // The anonymous TypeToken subclass keeps the generic argument
            // List<CollectionPageModel?> at runtime, which `List::class.java` would lose.
            val listCollectionPageTypeToken = object : TypeToken<List<CollectionPageModel?>?>() {

            }.type

            return listCollectionPageTypeToken
        }

    val gson: Gson?
        get() {
            if (GSON_INSTANCE == null)
                init()
            return GSON_INSTANCE
        }

    // TODO: Change this, not Thread safe
    @Synchronized
    private fun init() {

        DateUtilsImpl()

        GSON_INSTANCE = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()
            .excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting()
            .create()

    }

    fun getGsonWithoutGuidePageAdapter(): Gson {
        DateUtilsImpl()
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }

}
