package com.braririo.core.modules.user.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model for card associated to user
 *
 * @property id
 * @property name - Card name
 * @property number - Card number
 */
@Entity
data class CoreCardModel(

    @PrimaryKey(autoGenerate = false)
    var id: Int = 1,

    @Expose @SerializedName("name")
    var name: String? = null,

    @Expose @SerializedName("number")
    var number: String? = null

) : CoreBaseModel()
