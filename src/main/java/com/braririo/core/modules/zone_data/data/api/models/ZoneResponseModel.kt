package com.braririo.core.modules.zone_data.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel

/**
 * One item of the "zones" array of the destinations response.
 */
class ZoneResponseModel : CoreBaseModel()
