package com.braririo.modules.bookings.domain.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.modules.bookings.data.repositories.BookingRepository

/**
 * Merges the bookings of several cities into one LiveData result, dropping bookings whose id was
 * already collected.
 */
abstract class AbsBookingMultipleCitiesViewModel: BaseKtViewModel() {

    //region VARIABLES GLOBALES

    protected val repository = BookingRepository()

    //para encolar las diferentes llamadas, a través del LiveData que facilita LD.observeForever
    private val citiesMutable = MutableLiveData<List<String>>()

    /**
     * Contendrá el MediatorLiveData que englobará a todos los livedata que mantendré en observeForever
     */
    internal val resultMediator = MediatorLiveData<CoreResource<List<CoreBookingModel>>>()

    /**
     * Lista de todas las reservas que se van consiguiendo,
     */
    internal val allBookings = ArrayList<CoreBookingModel>()
    /**
     * Kept alongside allBookings so duplicate checks go by id, not by model equality.
     */
    internal val bookingIds = ArrayList<Long>()

    //endregion


    //region CONSTRUCTOR


    init {

        //En el LiveData + MediatorLiveData vamos añadiendo las ciudades y observando los datos
        citiesMutable.observeForever { cities ->
            //Pedimos los datos de cada ciudad
            for (i in cities.indices) {
                // Each time a city list is set, one source per index is added; sources from
                // earlier lists stay attached.
                resultMediator.addSource(initSwitchMap(i)) { data ->
                    val newData = CoreResource<List<CoreBookingModel>>(data!!.status, allBookings, data.message)
                    // Bookings of every emission that carries data are merged into the shared list.
                    if (data.data != null) {
                        val newBookings = data.data
                        if (!newBookings.isNullOrEmpty()) {
                            for (bookingModel in newBookings) {
                                // The same booking returned for two cities is kept once, in the
                                // order first seen.
                                if (!bookingIds.contains(bookingModel.id)) {
                                    bookingIds.add(bookingModel.id)
                                    allBookings.add(bookingModel)
                                }
                            }
                        }
                    }
                     // Each emission carries the latest source's status and message, but always
                     // the whole accumulated list.
                     resultMediator.value = newData
                }
            }
        }
    }

    //endregion


    //region PÚBLICOS

    fun getBookings(): LiveData<CoreResource<List<CoreBookingModel>>> { return resultMediator }

    //endregion


    //region PRIVADOS

    /**
     * Carga las reservas de la ciudad que ocupa la posición indicada.
     */
    internal fun initSwitchMap(position: Int): LiveData<CoreResource<List<CoreBookingModel>>> {
       // Re-reads the city at this position on every new list; a shorter later list leaves
       // higher positions on an empty LiveData that emits nothing.
       return  Transformations.switchMap(citiesMutable) {
            if (position < it.size) findBookings(it[position])
            else MutableLiveData<CoreResource<List<CoreBookingModel>>>()

        }
    }

    //endregion


    //region ABSTRACTOS

    protected abstract fun findBookings(cityName: String):  LiveData<CoreResource<List<CoreBookingModel>>>

    //endregion


    //region UI

    /**
     * Introducir por parametro las ciudades.
     */
    fun setCityName( cityNames : List<String>){
            citiesMutable.value = cityNames
    }
    //endregion
}
