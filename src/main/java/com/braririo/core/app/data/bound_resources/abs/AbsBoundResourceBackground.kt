package com.braririo.core.app.data.bound_resources.abs

import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * Esta clase está pensada para aquellas consultas que, si hay un problema de red, necesitan hacer
 * el request en segundo plano. Para ello, no usamos LiveData, sino [CallbackBackground].
 */
abstract class AbsBoundResourceBackground<ResultTypeModel> constructor(
    protected val appExecutors: AppExecutors,
    protected val callback: CallbackBackground<ResultTypeModel>? = null
) {

    /**
     * Stays uninitialized only if a subclass overrides setup without assigning it; postValue
     * checks for that.
     */
    private lateinit var value: CoreResource<ResultTypeModel>


    init {
        setup()
    }


    /**
     * The callback gets the loading state before executeBoundResource runs. The callback is
     * optional, so with none this only records the value.
     */
    open fun setup(){
        CoreResource.loading<ResultTypeModel>().apply {
            value = this
            callback?.postValue(this)
        }

        executeBoundResource()
    }


    abstract fun executeBoundResource()


    /**
     * The first value always goes out. After that, a value equal to the last one is dropped.
     */
    protected fun postValue(newValue: CoreResource<ResultTypeModel>) {
        // Solo se notifica si no hay valor previo o si el nuevo es distinto
        if (!::value.isInitialized || value != newValue) {
            value = newValue
            callback?.postValue(newValue)
        }
    }

}
