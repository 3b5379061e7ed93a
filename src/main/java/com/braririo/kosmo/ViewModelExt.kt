/*
 * Fetches ViewModels scoped to an activity or fragment through ViewModelProvider. When the
 * instance is a KosmoViewModel, each fetch hands it a lambda returning its owner. The lazy
 * variants defer the lookup to first access. The loadWith variants fetch at once from a
 * ViewModel's KClass. The observe helpers tie LiveData callbacks to the owner's lifecycle.
 */
package com.braririo.kosmo

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * NONE skips synchronization, so first access should happen on a single thread.
 */
inline fun <reified V : ViewModel, A : AppCompatActivity> A.lazyViewModel() = lazy(LazyThreadSafetyMode.NONE) {
    val thisActivity = this

    ViewModelProvider(this).get(V::class.java).also {
        if (it is KosmoViewModel) it.setActivity { thisActivity }
    }
}

/**
 * Called as MyViewModel::class.loadWith(activity); setActivity runs on every call, even when the
 * provider returns an existing instance.
 */
inline fun <reified V : ViewModel, T : KClass<V>, A : AppCompatActivity> T.loadWith(activity: A) = ViewModelProvider(activity).get(V::class.java).also {
    if (it is KosmoViewModel) it.setActivity { activity }
}

fun <I> AppCompatActivity.observe(observable: LiveData<I>, callback: (I) -> Unit) =
    observable.observe(this, Observer<I> { callback(it) })

// Fragment ViewModel

inline fun <reified V : ViewModel, F : Fragment> F.lazyViewModel() = lazy(LazyThreadSafetyMode.NONE) {
    val thisFragment = this

    ViewModelProvider(this).get(V::class.java).also {
        if (it is KosmoViewModel) it.setFragment { thisFragment }
    }
}

inline fun <reified V : ViewModel, T : KClass<V>, F : Fragment> T.loadWith(fragment: F) = ViewModelProvider(fragment).get(V::class.java).also {
    if (it is KosmoViewModel) it.setFragment { fragment }
}

fun <I> Fragment.observe(observable: LiveData<I>, callback: (I) -> Unit) =
    observable.observe(this, Observer<I> { callback(it) })
