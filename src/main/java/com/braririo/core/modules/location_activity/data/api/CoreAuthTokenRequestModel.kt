package com.braririo.core.modules.location_activity.data.api

/**
 * Credentials sent to get an auth token; subclasses give the JSON names of the body.
 */
abstract class CoreAuthTokenRequestModel(
    open val user: String,
    open val pass: String
)
