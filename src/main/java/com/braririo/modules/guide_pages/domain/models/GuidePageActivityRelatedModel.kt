/*
 * Gson model for one related activity that maps the JSON "url" key into slug.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GuidePageActivityRelatedModel : BaseModel() {
    @Expose
    @SerializedName("url")
    var slug: String? = null
}
