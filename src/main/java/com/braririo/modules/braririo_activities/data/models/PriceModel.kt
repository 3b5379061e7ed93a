package com.braririo.modules.braririo_activities.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.prices.CorePriceModel

/**
 * Room entity for the "prices" table, linked to an activity's db_id through the indexed activity
 * column. Deleting or re-keying an activity cascades to its prices.
 */
@Entity(tableName = "prices",
    foreignKeys = [ForeignKey(entity = CoreBraririoActivityModel::class, parentColumns = arrayOf("db_id"), childColumns = arrayOf("activity"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE )],
    indices = [Index(value = arrayOf("activity"), name = "activity_index")])
class PriceModel: CorePriceModel()
