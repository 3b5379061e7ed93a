/*
 * Concrete permissions class that takes all its behaviour unchanged from CorePermissionsImpl.
 */
package com.braririo.app.data.permissions

import com.braririo.core.app.commons.permissions.CorePermissionsImpl

class PermissionsImpl : CorePermissionsImpl()
