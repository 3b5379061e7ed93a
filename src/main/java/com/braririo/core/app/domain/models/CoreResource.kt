/*
 * A load state, optional data and optional message, built through the companion factories, each of
 * which fixes one Status.
 */
package com.braririo.core.app.domain.models

/**
 * A value loaded from the database or the api, with the state of its load and an error message.
 */
open class CoreResource<T>(val status: Status, val data: T?, val message: String?) {

    /**
     * This is true only for SUCCESS. LOADING and all four error statuses give false.
     */
    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    companion object {
        /**
         * A success result never carries a message.
         */
        fun <T> success(data: T?): CoreResource<T> = CoreResource(Status.SUCCESS, data, null)

        fun <T> loading(data: T? = null): CoreResource<T> = CoreResource(Status.LOADING, data, null)

        fun <T> error(message: String?, data: T? = null): CoreResource<T> = CoreResource(Status.ERROR, data, message)

        fun <T> errorUnknown(message: String? = null, data: T? = null): CoreResource<T> =
            CoreResource(Status.ERROR_UNKNOWN, data, message)

        /**
         * Takes the throwable's message, or null when the throwable is null, and never carries
         * data.
         */
        fun <T> errorUnknown(throwable: Throwable?): CoreResource<T> =
            CoreResource(Status.ERROR_UNKNOWN, null, throwable?.message)

        fun <T> errorNetwork(message: String?, data: T? = null): CoreResource<T> =
            CoreResource(Status.ERROR_NETWORK, data, message)

        fun <T> errorDb(message: String?, data: T?): CoreResource<T> = CoreResource(Status.ERROR_DB, data, message)
    }
}
