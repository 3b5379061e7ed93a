/*
 * Subclasses CoreLocationActivityModel unchanged, giving the nearby module its own concrete model
 * type.
 */
package com.braririo.modules.nearby.data

import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

class LocationActivityModel : CoreLocationActivityModel()
