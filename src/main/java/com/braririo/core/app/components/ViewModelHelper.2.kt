package com.braririo.core.app.components

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braririo.core.app.domain.models.CoreResource
import kotlin.reflect.KClass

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
