/*
 * Holds how many times the app has been launched as a Gson-exposed field, and counts zero launches
 * as the first launch.
 */
package com.braririo.modules.app_data.data.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppDataModel(): BaseModel() {
    val isFirstTimeLaunch: Boolean
        get() = timesLaunch == 0

    @SerializedName("timesLaunch")
    @Expose
    var timesLaunch: Int = 0

    constructor(timesLaunch: Int) : this() {
        this.timesLaunch = timesLaunch
    }

    fun incrementTimesLaunch() {
        timesLaunch++
    }
}
