/*
 * Clears locally held user data and grouped-booking data as a WorkManager job. Both deletions are
 * started and success is returned right away. The user deletion's callback is empty, so the result
 * never depends on how either deletion turns out.
 */
package com.braririo.core.modules.user.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.modules.bookings_grouped.data.repositories.CoreBookingsGroupedRepository
import com.braririo.core.modules.user.data.CoreUserRepository

class CoreLogOutWorker(context: Context, workerParams: WorkerParameters) : CoreBaseWorker(context, workerParams) {

    private val userRepository = CoreUserRepository()
    private val bookingsGroupedRepository = CoreBookingsGroupedRepository()

    override fun doWork(): Result {
        userRepository.deleteAll {
        }

        bookingsGroupedRepository.deleteAll()

        return Result.success()
    }

}
