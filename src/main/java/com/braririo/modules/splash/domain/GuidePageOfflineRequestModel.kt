/*
 * Holds the city URL, the city and the language for one offline guide-page request.
 */
package com.braririo.modules.splash.domain

import com.braririo.app.data.models.BaseModel

class GuidePageOfflineRequestModel(
    val urlCity: String,
    val city: String,
    val language: String
) : BaseModel()
