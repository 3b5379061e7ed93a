package com.braririo.core.modules.favourites_activities.domain

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel

/**
 * [CoreAbsFavouriteActivityViewModel]
 * view model y clases extendidas del módulo favorito de activdades.
 * Solo hay que utilizar el método publico [setCityName] y pasarle el parametro cityName: esta es
 * la ciudad en la que se van a buscar las actividades favoritas.
 *
 * @property repository se encargara de agregar el repository propio de la app.
 *
 */
abstract class CoreAbsFavouriteActivityViewModel : CoreBaseKtViewModel()  {

    //Repository y métodos abstractos----------------------------------------------------//////////

    abstract val repository: CoreAbsBraririoActivitiesRepository

    /**
     * The name says set, but nothing is stored here; each call starts a new repository lookup for
     * cityName and the result arrives only through callback.
     */
    fun setCityName(cityName : String, callback: (result: CoreResource<List<LocalActivityModel>>) -> Unit){
      repository.getActivitiesFromDestination(cityName,callback)
    }

}
