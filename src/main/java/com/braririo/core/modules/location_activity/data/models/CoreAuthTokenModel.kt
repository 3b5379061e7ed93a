/*
 * Each token is a row of the Room table auth_tokens, and Gson reads the same two fields from the
 * JSON keys "token" and "expiresIn".
 */
package com.braririo.core.modules.location_activity.data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * The token string is the primary key, so two rows in auth_tokens cannot hold the same token.
 */
@Entity(tableName = "auth_tokens", primaryKeys = ["token"])
open class CoreAuthTokenModel(
    @Expose
    @SerializedName("token")
    val token:      String,
    @Expose
    @SerializedName("expiresIn")
    val expiresIn:  LocalDateTime):CoreBaseModel()
