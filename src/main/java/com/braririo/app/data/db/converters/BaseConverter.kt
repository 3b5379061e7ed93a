package com.braririo.app.data.db.converters

import com.braririo.core.app.data.db.converters.CoreBaseConverter

/**
 * The app's converters share CoreBaseConverter's gson; they are not tied to one type.
 */
typealias BaseConverter = CoreBaseConverter<Any>
