/*
 * Serves nearby guide pages as an observable resource read only from the local database, with no
 * network step. getNearbyPages wraps a DbBoundResource whose database load turns the caller's
 * coordinates into radians and hands their sines and cosines, plus the current language, to the
 * DAO query. The query's result is passed on unchanged.
 */
package com.braririo.modules.nearby.data

import androidx.lifecycle.LiveData
import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.CoreManager
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.data.db.GuidePageDao
import com.braririo.modules.nearby.domain.LocationPageModel
import kotlin.math.cos
import kotlin.math.sin

class NearbyPagesRepository : BaseRepository() {

    private val dao: GuidePageDao = database.guidePageDao

    fun getNearbyPages(currentLatitude: Double, currentLongitude: Double):
            LiveData<CoreResource<List<LocationPageModel>>> {
        return object : DbBoundResource<List<LocationPageModel>, List<LocationPageModel>>(executors) {
            override fun loadRequestDataFromDb(): LiveData<List<LocationPageModel>> {
                // The sines and cosines are computed here because the DAO query takes only these
                // terms, not raw degrees; for example, latitude 0 gives sin 0 and cos 1.
                val latitudeScopeRad = Math.toRadians(currentLatitude)
                val latitudeSinScopeRad = sin(latitudeScopeRad)
                val latitudeCosScopeRad = cos(latitudeScopeRad)

                val longitudeScopeRad = Math.toRadians(currentLongitude)
                val longitudeSinScopeRad = sin(longitudeScopeRad)
                val longitudeCosScopeRad = cos(longitudeScopeRad)

                return dao.getNearbyPages(
                        CoreManager.languageUtils.getCurrentLanguage(), latitudeSinScopeRad,
                        latitudeCosScopeRad, longitudeSinScopeRad, longitudeCosScopeRad)
            }

            /**
             * This is an identity transform, since the DAO already returns the domain type.
             */
            override fun transformResultFromDb(model: List<LocationPageModel>): List<LocationPageModel>
                    = model
        }.asLiveData()
    }

}
