package com.braririo.modules.braririo_activities.domain

/**
 * Null-safe equals and isNull checks, as in java.util.Objects.
 */
typealias CustomObjects = java.util.Objects
