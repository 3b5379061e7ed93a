/*
 * Builds Resource values tagged with one of the CoreResource statuses through named factory
 * methods instead of a raw status argument. Each overload fills the data or message it omits with
 * null, so loading() and errorUnknown() with no arguments carry neither.
 */
package com.braririo.app.domain.models

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status

/**
 * Adds no members of its own; status, data and message go straight to CoreResource.
 */
class Resource<T>(status: Status, data: T?, message: String?) : CoreResource<T>(status, data, message) {

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        @JvmStatic
        fun <T> loading(): Resource<T> {
            return loading(null)
        }

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        @JvmStatic
        fun <T> error(msg: String?): Resource<T> {
            // Data is null here, unlike the two-argument overload, which keeps a partial result
            // alongside the error.
            return Resource(Status.ERROR, null, msg)
        }
        @JvmStatic
        fun <T> error(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        @JvmStatic
        fun <T> errorUnknown(): Resource<T> {
            return errorUnknown(null, null)
        }

        fun <T> errorUnknown(msg: String?): Resource<T> {
            return errorUnknown(msg, null)
        }

        fun <T> errorUnknown(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR_UNKNOWN, data, msg)
        }

        fun <T> errorNetwork(msg: String?): Resource<T> {
            return errorNetwork(msg, null)
        }

        fun <T> errorNetwork(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR_NETWORK, data, msg)
        }

        /**
         * There is no message-only overload for database errors, so data must be passed, even if
         * it is null.
         */
        fun <T> errorDb(msg: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR_DB, data, msg)
        }
    }
}
