/*
 * Gson-mapped version-update entry holding the target version code, whether the update is forced,
 * and the epoch-millisecond time it becomes due.
 */
package com.braririo.core.modules.version_checker.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VersionUpdateDataModel(
    @Expose @SerializedName("versionCode") val versionCode: Long,
    @Expose @SerializedName("forceUpdate") val isForceUpdate: Boolean,
    @Expose @SerializedName("whenUpdateMillis") val whenUpdateMillis: Long
) : CoreBaseModel()
