/*
 * Room entity mapping categories to the "categories" table. Each row's activity column references
 * an activity's db_id, so deleting or re-keying the activity cascades to its categories, and
 * activity is indexed.
 */
package com.braririo.modules.braririo_activities.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

@Entity(tableName = "categories",
    foreignKeys = [
        ForeignKey(entity = CoreBraririoActivityModel::class, parentColumns = arrayOf("db_id"), childColumns = arrayOf("activity"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE )
    ], indices = [Index(value = arrayOf("activity"), name = "activity_index")])
class CategoryModel: CoreCategoryModel()
