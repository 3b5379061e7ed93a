/*
 * Loads a booking calendar for an activity id. setRequest stores the id, and an observer that is
 * always active starts a repository call on the IO dispatcher. The repository's callback posts
 * each resource to a background live data, and bookingCalendar re-emits those resources to UI
 * observers.
 */
package com.braririo.core.modules.booking_process_calendar.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.booking_process_calendar.data.repositories.CoreBookingCalendarRepository
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreBookingCalendarViewModel : CoreBaseKtViewModel() {
    internal val repository = CoreBookingCalendarRepository()

    private var request = MutableLiveData<Int>()
    /**
     * Must be declared above bookingCalendar, because that property's initializer reads it. If it
     * were declared later, it would still be null during construction.
     */
    internal val bookingCalendarBackground = MutableLiveData<CoreResource<CoreParentBookingCalendarModel>>()
    val bookingCalendar: LiveData<CoreResource<CoreParentBookingCalendarModel>> = bookingCalendarLiveData()

    init {
        // Each new activity id loads its calendar on the IO dispatcher and posts the result to the background live data
        request.observeForever {
            viewModelScope.launch(Dispatchers.IO) {
                repository.getBookingCalendar(it, object : CallbackBackground<CoreParentBookingCalendarModel> {
                    override fun postValue(value: CoreResource<CoreParentBookingCalendarModel>) {
                        bookingCalendarBackground.postValue(value)
                    }
                })
            }
        }
    }

    private fun bookingCalendarLiveData(): LiveData<CoreResource<CoreParentBookingCalendarModel>> =
        bookingCalendarBackground.switchMap { liveData { emit(it) } }

    fun setRequest(activityId: Int) {
        // This uses setValue, so callers must be on the main thread. LiveData notifies observers
        // even when the id repeats, so each call starts a fresh load.
        request.value = activityId
    }
}
