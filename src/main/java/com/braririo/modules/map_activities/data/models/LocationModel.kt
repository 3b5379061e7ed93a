/*
 * Gives the map activity code a local name for the core location model; both names are the same
 * type.
 */
package com.braririo.modules.map_activities.data.models

import com.braririo.core.modules.location.data.CoreLocationModel

typealias LocationModel = CoreLocationModel
