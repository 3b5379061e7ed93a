package com.braririo.core.app.domain.models

/**
 * State of a [CoreResource]: loaded, loading, or the kind of error that ended the load.
 */
enum class Status {
    /**
     * Only SUCCESS makes CoreResource.isSuccess true.
     */
    SUCCESS,
    LOADING,
    ERROR,
    ERROR_NETWORK,
    ERROR_UNKNOWN,
    ERROR_DB
}
