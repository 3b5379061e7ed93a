/*
 * Deprecated model that holds three private, nullable lists of activities, each of which starts as
 * null.
 */
package com.braririo.modules.what_to_see.domain

import com.braririo.app.data.models.BaseModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

@Deprecated("")
class WhatToSeeModel : BaseModel() {
  
  private var monuments: List<CoreBraririoActivityModel>? = null
  private var activitiesTop: List<CoreBraririoActivityModel>? = null
  private var activitiesNearMe: List<CoreBraririoActivityModel>? = null
  
}
