/*
 * Room entity for the "photos" table. Each image's activity column references an activity db_id,
 * updates and deletes cascade from that activity, and the column is indexed for lookups.
 */
package com.braririo.modules.braririo_activities.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.braririo.core.app.data.db.converters.image.CoreImageModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

@Entity(tableName = "photos",
    foreignKeys = [ForeignKey(entity = CoreBraririoActivityModel::class, parentColumns = arrayOf("db_id"), childColumns = arrayOf("activity"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE )],
    indices = [Index(value = arrayOf("activity"), name = "activity_index")])
class ImageModel: CoreImageModel()
