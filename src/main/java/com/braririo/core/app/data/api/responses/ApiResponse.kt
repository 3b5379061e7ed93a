/*
 * Wraps the outcome of a Retrofit call as a status code, parsed body or error text, plus the
 * rel-keyed links from a Link header. Failure constructors map a thrown error to 500, or to 503
 * when no connection is reported, and isErrorFromNetworkConnection then recognizes 503. The
 * response constructor keeps the body on success and the error body text otherwise. It also parses
 * the link header that getNextPage reads.
 */
package com.braririo.core.app.data.api.responses

import androidx.collection.ArrayMap
import com.braririo.core.CoreManager
import java.io.IOException
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

open class ApiResponse<T> {

    companion object {
        private const val NEXT_LINK = "next"
        /**
         * Matches entries like </items?page=3>; rel="next", capturing the target in group 1 and
         * the rel name in group 2.
         */
        private val LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"")
        /**
         * The word boundary stops a name such as subpage=2 from matching.
         */
        private val PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)")
    }

    val code: Int
    /**
     * Only the constructors that receive a Call set this, so it stays null for the Throwable-only
     * ones.
     */
    var call: Call<T>? = null

    val body: T?
    val errorMessage:String?
    val links: Map<String, String>

    constructor(error: Throwable) {
        code = 500
        body = null
        errorMessage = error.message
        links = emptyMap()
    }

    constructor(error: Throwable, isInternetConnected: Boolean) {
        code = if (isInternetConnected) {
            500
        } else {
            503
        }
        body = null
        errorMessage = error.message
        links = emptyMap()
    }

    constructor(call: Call<T>, error: Throwable, isInternetConnected: Boolean) {
        this.call = call
        code = if (isInternetConnected) {
            500
        } else {
            503
        }
        body = null
        errorMessage = error.message
        links = emptyMap()
    }

    constructor(call:Call<T>, response: Response<T>){
        this.call = call
        code = response.code()
        if (response.isSuccessful) {
            body = response.body()
            errorMessage = null
        } else {
            var message: String? = null
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody()!!.string()
                } catch (ignored: IOException) {
                    Timber.e(ignored, "error while parsing response")
                }

            }

            // An error body made only of spaces or newlines counts as absent, so the HTTP status
            // message is used instead.
            errorMessage = if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                response.message()
            } else {
                message
            }
            body = null
        }
        val linkHeader: String? = response.headers()["link"]
        if (linkHeader == null) {
            links = emptyMap()
        } else {
            val linkMap = ArrayMap<String, String>()
            val matcher = LINK_PATTERN.matcher(linkHeader)

            while (matcher.find()) {
                val count = matcher.groupCount()
                if (count == 2) {
                    // A later entry with the same rel replaces an earlier one.
                    linkMap[matcher.group(2)] = matcher.group(1)
                }
            }
            links = linkMap
        }
    }

    val isSuccessful: Boolean get() {
        return code >= 200 && code < 300
    }


    val isErrorFromNetworkConnection: Boolean get() {
        return code == 503 || code == 504
    }

    fun getNextPage(): Int? {
        val next = links[NEXT_LINK]
        var result: Int? = null
        if (next != null) {
            val matcher = PAGE_PATTERN.matcher(next)
            // Only the first page= number in the next link is used: /items?page=3 yields 3. The
            // result is null when there is no next link or no page parameter.
            if (matcher.find() && matcher.groupCount() == 1) {
                try {
                    result = Integer.parseInt(matcher.group(1))
                } catch (ex: NumberFormatException) {
                    CoreManager.crashlytics.log("cannot parse next page from $next")
                    CoreManager.crashlytics.recordException(ex)
                }
            }

        }
        return result
    }

    override fun toString(): String {
        return CoreManager.gson.toJson(this) ?: ""
    }


}
