/*
 * Exposes the signed-in user's data from the user repository, and logs out by queuing a one-time
 * background work request instead of doing the work on the calling thread.
 */
package com.braririo.modules.account.domain

import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreLogOutWorker

class AccountViewModel: BaseKtViewModel() {
    private val repository = CoreUserRepository()

    /**
     * This is a getter, so each read calls repository.getUser() again rather than caching one
     * LiveData.
     */
    val user: LiveData<CoreResource<CoreUserModel>>
        get() = repository.getUser()

    fun logOut() {
        val workManager = WorkManager.getInstance()
        val request = OneTimeWorkRequest
            .Builder(CoreLogOutWorker::class.java)
            .build()
        workManager.enqueue(request)
    }
}
