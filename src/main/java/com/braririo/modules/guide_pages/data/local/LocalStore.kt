/*
 * Base class that reads JSON bundled in the app's assets and parses it with the shared Gson
 * instance. Subclasses call the protected loaders. loadListFromAssets first checks that the file
 * is listed in the folder, then joins the path, decodes a few HTML entities and parses the text
 * into a list type built by ListOfSomething. Read errors are printed and produce an empty string
 * or an empty list rather than an exception.
 */
package com.braririo.modules.guide_pages.data.local

import android.content.res.AssetManager

import com.braririo.app.CityGuidesApplication
import com.braririo.app.commons.gson
import com.braririo.modules.splash.domain.ListOfSomething

import java.io.IOException

import kotlin.text.Regex

open class LocalStore {

    /**
     * Read from the application singleton when the object is built, so the application must exist
     * before any LocalStore is created.
     */
    private val assetManager: AssetManager = CityGuidesApplication.application.assets

    /**
     * nameFile is used exactly as given, with no path normalisation. If reading fails, Gson
     * receives an empty string.
     */
    protected fun <T> loadObjectFromAssets(typeToken: Class<T>, nameFile: String): T {
        val result = loadFile(nameFile)
        return gson.fromJson(result, typeToken)
    }

    protected fun <T> loadListFromAssets(
        typeToken: Class<T>,
        path: String,
        nameFile: String
    ): List<T> {

        try {
            val files = assetManager.list(path)
            // Only the direct listing of path is checked, by exact file name. If the name is
            // missing, the method falls through to the empty list.
            if (listOf(*files).contains(nameFile)) {
                var result = loadFile(buildFullPathFile(path, nameFile))
                // HTML entities are decoded before parsing. The escaped apostrophe form, a
                // backslash followed by &#039;, is replaced first. If the plain form went first,
                // the backslash would stay behind and come before a quote in the JSON.
                result = result.replace(Regex(" &amp; "), " & ")
                result = result.replace(Regex("\\\\&#039;"), "'")
                result = result.replace(Regex("&#039;"), "'")
                // ListOfSomething(typeToken) is handed to Gson as the target type for a List of
                // the given class.
                return gson.fromJson(result, ListOfSomething(typeToken))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return listOf()
    }

    /**
     * Trims one leading and one trailing slash from path and makes nameFile start with a single
     * slash. For example, "/guides/" and "en.json" become "guides/en.json".
     */
    private fun buildFullPathFile(path: String, nameFile: String): String {
        var path = path
        var nameFile = nameFile

        if (path.startsWith("/")) {
            path = path.substring(1)
        }

        if (path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }

        if (!nameFile.startsWith("/")) {
            nameFile = "/$nameFile"
        }

        if (nameFile.endsWith("/")) {
            nameFile = nameFile.substring(0, nameFile.length - 1)
        }

        return path + nameFile
    }

    private fun loadFile(nameFile: String): String {
        try {
            val input = assetManager.open(nameFile)
            // The buffer is sized from available(), filled in one read, and decoded with the
            // platform default charset.
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            return String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }
}
