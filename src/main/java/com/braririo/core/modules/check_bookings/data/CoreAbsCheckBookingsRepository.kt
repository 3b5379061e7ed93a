/*
 * Base for repositories that fetch bookings for the stored user. getBookings reads that user and,
 * only if it has both an email and a token, runs a subclass-built task on the networkIO executor
 * with the current language and credentials. Results and errors reach the caller only through the
 * two callbacks.
 */
package com.braririo.core.modules.check_bookings.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.check_bookings.data.tasks.CoreAbsGetExtendedBookingsTask
import com.braririo.core.modules.user.data.models.CoreUserModel
import org.jetbrains.anko.doAsyncResult
import java.util.concurrent.ExecutionException

abstract class CoreAbsCheckBookingsRepository : CoreBaseOrchestralRepository() {

    protected val api = coreApiApp
    protected val userDao = coreDatabase.userDao

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBookings(onSuccess: (response: BookingParentResponse) -> Unit, onException: (response: Exception) -> Unit) {

        val currentLanguage = CoreManager.languageUtils.getCurrentLanguage()
        // Blocks the calling thread until the background DAO read finishes. get() is where the
        // declared InterruptedException and ExecutionException come from.
        val user: CoreUserModel? = doAsyncResult { userDao.getUserWithoutLiveData() }.get()

        // With no user, or a user without email and token, the call returns without running either
        // callback.
        if (user?.hasEmailAndToken() == true) {
            val executors = CoreManager.executors
            executors.networkIO().execute(buildGetExtendedBookingsTask(api,
                        currentLanguage, CoreAuthRequest(user.email, user.token), {
                    onSuccess(it)
                }, {
                    onException(it)
                }))
        }
    }

    /**
     * Subclasses decide which bookings are fetched by returning a task bound to these arguments,
     * and the task is then executed on networkIO.
     */
    abstract fun buildGetExtendedBookingsTask(api: CoreApiApp,
                                              language: String,
                                              authRequest: CoreAuthRequest,
                                              onSuccess: (response: BookingParentResponse) -> Unit,
                                              onException: (response: Exception) -> Unit): CoreAbsGetExtendedBookingsTask
}
