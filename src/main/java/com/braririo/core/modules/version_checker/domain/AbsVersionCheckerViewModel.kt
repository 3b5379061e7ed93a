/*
 * Maps a version code supplied by the caller to an observable update verdict.
 * setCurrentVersionCode feeds currentVersionCode, and versionUpdate follows the repository's
 * LiveData for the latest code.
 */
package com.braririo.core.modules.version_checker.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.version_checker.data.AbsVersionCheckerRepository
import com.braririo.core.modules.version_checker.domain.models.VersionCheckerType

abstract class AbsVersionCheckerViewModel : CoreBaseKtViewModel() {

    abstract fun getRepository(): AbsVersionCheckerRepository

    /**
     * Called once while the base class is being constructed, before the subclass's property
     * initializers run.
     */
    private val repository: AbsVersionCheckerRepository = getRepository()

    private val currentVersionCode: MutableLiveData<Int> = MutableLiveData()

    // Re-queries the repository each time a new version code is set
    val versionUpdate: LiveData<CoreResource<VersionCheckerType>> = Transformations.switchMap(currentVersionCode) {
        repository.getVersionChecker(it)
    }

    fun setCurrentVersionCode(versionCode: Int) {
        // Setting value needs the main thread, and versionUpdate emits nothing before the first
        // call.
        this.currentVersionCode.value = versionCode
    }

}
