package com.braririo.core.app.components

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.braririo.core.app.domain.models.CoreResource
import kotlin.reflect.KClass

/**
 * ViewModelHelper
 *
 * Clase auxiliar que proporciona operativa para relacionar distintos viewmodels y poder escucharlos/comunicarse entre ellos
 */
class ViewModelHelper {
    class ScreenEntity<T : ViewModel, U : Any>(
        val where: () -> AppCompatActivity,
        val clazz: KClass<T>, val fragment: () -> Fragment? = { null },
        val elementClass: KClass<U>, val callback: (CoreResource<U>) -> (Unit) = {}, var liveDataName: String = ""
    ) {

        // fragment is a lambda that is evaluated on every call, so the result can change over the
        // screen's life.
        fun isFragment(): Boolean {
            return fragment() != null
        }
    }

    companion object {
        /**
         * Relación entre activity-where y el padre de toda la vida
         */
        internal val lifecycleOwnerMap: MutableMap<String, ScreenEntity<*, *>> = mutableMapOf()

        /**
         * viewModelMap
         *
         * Relación entre el nombre activity-ViewModel y la instancia de ese ViewModel
         */
        private val viewModelMap: MutableMap<String, ViewModel> = mutableMapOf()

        /**
         * mutableLiveMap
         *
         * Relación de clases de tipo MutableLiveData y la instancia de esas clases
         */
        private val mutableLiveMap: MutableMap<String, MutableLiveData<Any>> = mutableMapOf()

        /**
         * observe
         *
         * Habilita la seguridad para lanzar mensajes que lleguen a ciertas capas de la aplicación
         *
         * Sirve para que cuando T reciba un valor en el LiveData lanzado en KClass<U> se lanzará una clausula con el valor
         * modificado del MutableLiveData.
         *
         * @param clazz Es la clase de la capa O activity desde la que en la que la clausula podrá recibir eventos de un live sito en otra clase
         * @param elementClass Es la clase de referencia del valor de tipo CoreResource
         * @param what MutableLiveData de interés que participará de este evento
         */
        fun <T : ViewModel, U : Any> observe(clazz: KClass<T>, elementClass: KClass<U>, screenEntity: ScreenEntity<T, U>,
                                                what: (viewModel: T) -> LiveData<CoreResource<U>>) {
            createViewModel(clazz, screenEntity)

            // The lookup key uses only the activity class name plus the ViewModel class name, so
            // every instance of one activity class shares the entry that was stored first. A
            // fragment does not change the key.
            val data = if (viewModelMap.containsKey(activityViewModelRelationName(clazz, screenEntity))) {
                @Suppress("UNCHECKED_CAST")
                what.invoke(viewModelMap[activityViewModelRelationName(clazz, screenEntity)] as T)
            } else {
                // This branch is only a fallback, because createViewModel has just filled
                // viewModelMap for this key.
                MutableLiveData<CoreResource<U>>()
            }

            // The name returned by name() is the key in mutableLiveMap. Observers that map to the
            // same name share the first LiveData stored under it.
            screenEntity.liveDataName = data.name()

            // Only the first LiveData seen for a name is kept here. updateMutableData is what
            // replaces it later.
            if (!mutableLiveMap.containsKey(screenEntity.liveDataName)) {
                @Suppress("UNCHECKED_CAST")
                mutableLiveMap[screenEntity.liveDataName] = data as MutableLiveData<Any>
            }

            // The observer is only attached when this screen has an entry in lifecycleOwnerMap.
            // createViewModel above guarantees that entry unless the key changed in the meantime.
            if (mutableLiveMap.containsKey(screenEntity.liveDataName) &&
                lifecycleOwnerMap.containsKey(activityAndFragmentName(clazz, screenEntity))) {
                val screenKey = activityAndFragmentName(clazz, screenEntity)
                mutableLiveMap[screenEntity.liveDataName]?.observe(screenEntity.fragment.invoke()?.let { if (it.view != null) it.viewLifecycleOwner else it }
                    ?: screenEntity.where.invoke(), Observer {
                    // Each emission reaches only the screen that made this observe call, and only
                    // while its entry is still registered.
                    lifecycleOwnerMap.forEach { entity ->
                        if (entity.key == screenKey) {

                            screenEntity.let { screenEntity ->
                                @Suppress("UNCHECKED_CAST")
                                screenEntity as ScreenEntity<T, U>

                                // A fragment entity only gets the callback while its fragment is
                                // attached and its view exists. Otherwise the callback runs only
                                // when the hosting activity is not destroyed.
                                if (screenEntity.isFragment() &&
                                    !screenEntity.fragment.invoke()!!.isDetached &&
                                    screenEntity.fragment.invoke()!!.view != null) {
                                    screenEntity.callback.invoke(it as CoreResource<U>)
                                } else {
                                    // lanzo safe para que el observe lance correctamente la información a la UI.
                                    runCatching {
                                        if (!screenEntity.where.invoke().isDestroyed) {
                                            screenEntity.callback.invoke(it as CoreResource<U>)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }

        /**
         * updateMutableData
         *
         * Actualiza el MutableLiveData de los ViewModels registrados del tipo indicado
         *
         * Sirve para que cuando T reciba un valor en el LiveData lanzado en KClass<U> se lanzará una clausula con el valor
         * modificado del MutableLiveData.
         *
         * @param clazz Es la clase de la capa O activity desde la que en la que la clausula podrá recibir eventos de un live sito en otra clase
         * @param elementClass Es la clase de referencia del valor de tipo CoreResource
         * @param what MutableLiveData de interés que participará de este evento
         * @param data CoreResource que contiene el valor modificado del MutableLiveData
         */
        fun <T : ViewModel, U : Any> updateMutableData(clazz: KClass<T>, elementClass: KClass<U>,
                                                          what: (viewModel: T) -> MutableLiveData<CoreResource<U>>,
                                                          data: CoreResource<U>) {
            // Actualizo la data del MutableLiveData....
            // Permite actualizar la data sin necesidad de acceder a la instancia de la clase.
            viewModelMap.forEach { entity ->
                if (entity.value.javaClass.simpleName == clazz.java.simpleName) {
                    // Matching goes by simple class name, so the value is posted to every stored
                    // ViewModel of that class, whichever activity it is stored for.
                    @Suppress("UNCHECKED_CAST")
                    what.invoke(entity.value as T).run {
                        // Setting value directly requires the main thread, as MutableLiveData
                        // does.
                        value = data
                        mutableLiveMap[name()] = this as MutableLiveData<Any>
                    }
                }
            }
        }

        /**
         * forget
         *
         * Olvida una entidad (incluyendo posibles fragmentos) para olvidar conexiones relacionadas con suyo con el ViewModel
         * de cara a evitar liberaciones incorrectas o eventos en la observación.
         *
         * @param clazz Clase del ViewMode subjeto a olvido
         * @param where AppCompatActivity que antaño atribuyó el ViewModel
         */
        fun <T : ViewModel> forget(clazz: KClass<T>, where: () -> AppCompatActivity, fragment: () -> Fragment? = { null }) {
            // The two keys are built from throwaway entities. Only where, clazz and fragment feed
            // the keys, so Any::class and the default callback have no effect.
            viewModelMap.remove(activityViewModelRelationName(clazz, ScreenEntity(where, clazz, fragment, Any::class)))
            // Without this removal, the entity and its activity and fragment lambdas stay
            // referenced from the static map after the screen is gone.
            lifecycleOwnerMap.remove(activityAndFragmentName(clazz, ScreenEntity(where, clazz, fragment, Any::class)))
        }

        /**
         * viewModel
         *
         * Devuelve el ViewModel relacionado con la activity, creándolo a través de ViewModelProviders si aún no existe
         * @param clazz El tipo de viewmodel que desees obtener
         * @return T
         */
        fun <T : ViewModel> viewModel(clazz: KClass<T>, where: () -> AppCompatActivity, fragment: () -> Fragment? = { null }): T {
            // The fragment argument does not take part in this key, so a fragment receives the
            // activity-scoped ViewModel.
            return if (viewModelMap.containsKey(activityViewModelRelationName(clazz, ScreenEntity(where, clazz, fragment, Any::class)))) {
                @Suppress("UNCHECKED_CAST")
                viewModelMap[activityViewModelRelationName(clazz, ScreenEntity(where, clazz, fragment, Any::class))] as T
            } else createViewModel(clazz, ScreenEntity(where, clazz, fragment, Any::class))
        }

        /**
         * createViewModel
         *
         * Crea un ViewModel y el relacione a través de la clase donde se instancie
         *
         * Si es nuevo regsitraá los componentes relacionados con el ViewModel en mapas de datos para generación
         * condicional con ciertas operaciones
         *
         * @param clazz Clase del ViewModel que se solicita
         * @param screenEntity Cada entidad (tipo activity) que use observe/subscribe
         */
        private fun <T : ViewModel, U : Any> createViewModel(clazz: KClass<T>, screenEntity: ScreenEntity<T, U>): T {
            if (!viewModelMap.containsKey(activityViewModelRelationName(clazz, screenEntity))) {
                // The ViewModel is always scoped to the activity through ViewModelProviders, even
                // for fragment entities. The cast assumes an AppCompatActivity, which is a
                // FragmentActivity.
                viewModelMap[activityViewModelRelationName(clazz, screenEntity)] = ViewModelProviders.of(screenEntity.where.invoke() as FragmentActivity).get(clazz.java)
            }

            // The first entity registered for a key wins. A later observe with a different
            // callback for the same screen and ViewModel does not replace it.
            if (!lifecycleOwnerMap.containsKey(activityAndFragmentName(clazz, screenEntity))) {
                lifecycleOwnerMap[activityAndFragmentName(clazz, screenEntity)] = screenEntity
            }

            @Suppress("UNCHECKED_CAST")
            return viewModelMap[activityViewModelRelationName(clazz, screenEntity)] as T
        }

        /**
         * activityViewModelRelationName
         *
         * Representa el nombre de la relación entre Activity-ViewModel. El ViewModel relacionado con suActivity
         */
        private fun <T : ViewModel, U : Any> activityViewModelRelationName(clazz: KClass<T>, screenEntity: ScreenEntity<T, U>): String {
            // Example: an activity class named MainActivity with a ViewModel class named
            // HomeViewModel gives the key "MainActivityHomeViewModel".
            return screenEntity.where.invoke().javaClass.simpleName + clazz.java.simpleName
        }

        /**
         * activityAndFragmentName
         *
         * Representa el nombre que identifica la instancia de la Activity, el Fragment (si lo hay) y el ViewModel
         */
        private fun <T : ViewModel, U : Any> activityAndFragmentName(clazz: KClass<T>, screenEntity: ScreenEntity<T, U>): String {
            // This key adds the activity hashCode, and the fragment class and hashCode when there
            // is one. Each live screen instance therefore gets its own lifecycleOwnerMap entry,
            // while viewModelMap keeps only one per activity class.
            return screenEntity.where.invoke().javaClass.simpleName + screenEntity.where.invoke().hashCode() +
                    "${if (screenEntity.isFragment()) screenEntity.fragment.invoke()!!.javaClass.simpleName + screenEntity.fragment.invoke()!!.hashCode() else ""}" + clazz.java.simpleName
        }
    }
}

/**
 * U and A are reified so that U::class can be passed on as the expected result type.
 */
inline fun <T : ViewModel, reified U : Any, reified A : AppCompatActivity> A.observe(
    clazz: KClass<T>,
    noinline what: (viewModel: T) -> LiveData<CoreResource<U>>,
    noinline callback: (CoreResource<U>) -> Unit
) = ViewModelHelper.observe(
    clazz = clazz,
    elementClass = U::class,
    screenEntity = ViewModelHelper.ScreenEntity(
        where = { this },
        clazz = clazz,
        elementClass = U::class,
        callback = callback
    ),
    what = what
)

/**
 * The activity lambda casts the host to AppCompatActivity, so the fragment must be attached to one
 * when the lambda runs, or the cast throws.
 */
inline fun <T : ViewModel, reified U : Any, reified A : Fragment> A.observe(
    clazz: KClass<T>,
    noinline what: (viewModel: T) -> LiveData<CoreResource<U>>,
    noinline callback: (CoreResource<U>) -> Unit
) = ViewModelHelper.observe(
    clazz = clazz,
    elementClass = U::class,
    screenEntity = ViewModelHelper.ScreenEntity(
        where = { activity as AppCompatActivity },
        clazz = clazz,
        fragment = { this },
        elementClass = U::class,
        callback = callback
    ),
    what = what
)

inline fun <T : ViewModel, reified I, reified U : List<I>, reified A : AppCompatActivity> A.observeList(
    clazz: KClass<T>,
    noinline what: (viewModel: T) -> LiveData<CoreResource<U>>,
    noinline callback: (CoreResource<U>) -> Unit
) = ViewModelHelper.observe(
    clazz = clazz,
    elementClass = U::class,
    screenEntity = ViewModelHelper.ScreenEntity(
        where = { this },
        clazz = clazz,
        elementClass = U::class,
        callback = callback
    ),
    what = what
)

inline fun <T : ViewModel, reified I, reified U : List<I>, reified A : Fragment> A.observeList(
    clazz: KClass<T>,
    noinline what: (viewModel: T) -> LiveData<CoreResource<U>>,
    noinline callback: (CoreResource<U>) -> Unit
) = ViewModelHelper.observe(
    clazz = clazz,
    elementClass = U::class,
    screenEntity = ViewModelHelper.ScreenEntity(
        where = { activity as AppCompatActivity },
        clazz = clazz,
        fragment = { this },
        elementClass = U::class,
        callback = callback
    ),
    what = what
)

fun <T : ViewModel, U : Any, A : AppCompatActivity> A.updateMutableData(
    clazz: KClass<T>, elementClass: KClass<U>, what: (viewModel: T) -> MutableLiveData<CoreResource<U>>,
    callback: CoreResource<U>
) = ViewModelHelper.updateMutableData(clazz, elementClass, what, callback)

fun <T : ViewModel, U : Any, A : Fragment> A.updateMutableData(
    clazz: KClass<T>, elementClass: KClass<U>, what: (viewModel: T) -> MutableLiveData<CoreResource<U>>,
    callback: CoreResource<U>
) = ViewModelHelper.updateMutableData(clazz, elementClass, what, callback)

inline fun <reified T : ViewModel> AppCompatActivity.viewModel(action: (viewModel: T) -> Unit) =
    action(ViewModelHelper.viewModel(clazz = T::class, where = { this }))

inline fun <reified T : ViewModel> Fragment.viewModel(action: (viewModel: T) -> Unit) {
    // If the fragment is detached, activity is null, so no view model is looked up and action is
    // never called.
    activity?.let {
        ViewModelHelper.viewModel(
            clazz = T::class,
            where = { it as AppCompatActivity },
            fragment = { this })
    }?.let { action(it) }
}

inline fun <reified T : ViewModel> AppCompatActivity.forget() =
    ViewModelHelper.forget(clazz = T::class, where = { this })

inline fun <reified T : ViewModel> Fragment.forget() {
    // Does nothing when the fragment has no activity, unlike the activity version, which always
    // calls forget.
    activity?.let {
        ViewModelHelper.forget(
            clazz = T::class,
            where = { it as AppCompatActivity },
            fragment = { this })
    }
}

/**
 * The name is the identity hash code unless a LiveData subclass overrides hashCode, so two
 * distinct instances can collide and it changes across process restarts.
 */
@PublishedApi
internal fun <T : LiveData<*>> T.name(): String = hashCode().toString()
