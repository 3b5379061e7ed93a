package com.braririo.core.modules.zone_data.data.repositories

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.braririo.core.app.data.models.CoreBaseModel

/**
 * A zone (region) that groups cities; zone_city links it to its cities by url.
 */
@Entity(tableName = "zones")
class ZoneModel(
    @PrimaryKey
    var url: String,
    var name: String?,
    var urlTranslated: String?,
    var imageSlugCity: String?,
    var imageSlugCountry: String?,
    var language: String?
) : CoreBaseModel()
