/*
 * Image reference made of a folder and a file name, which Gson serializes under those keys.
 */
package com.braririo.core.app.data.db.converters.image

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CoreImageModel : CoreBaseModel() {
    @Expose
    @SerializedName("file")
    var file: String? = null
    @Expose
    @SerializedName("folder")
    var folder: String? = null

    /**
     * Joins the two with no separator, e.g. "img/" and "a.png" give "img/a.png"; throws if either
     * is null.
     */
    fun getPath(): String = folder!! + file!!
}
