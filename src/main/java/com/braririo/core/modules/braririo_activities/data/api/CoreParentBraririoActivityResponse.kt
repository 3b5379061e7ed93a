/*
 * Subclass of CoreBaseModel that declares no members of its own.
 */
package com.braririo.core.modules.braririo_activities.data.api

import com.braririo.core.app.data.models.CoreBaseModel

class CoreParentBraririoActivityResponse: CoreBaseModel() {
}
