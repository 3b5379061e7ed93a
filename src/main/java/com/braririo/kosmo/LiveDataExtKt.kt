/*
 * Adapts LiveData observation to plain lambdas and builds combinations on top of it. Several
 * sources can feed one callback with a snapshot of their latest values, two sources can be merged
 * into a MediatorLiveData, and a thread off the main looper can wait for a matching value.
 * Observation follows the given lifecycle owner, except the blocking wait, which observes forever
 * and removes itself.
 */
package com.braririo.kosmo

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

fun <R, T: LiveData<R>>T.observeOn(lifecycleOwner: LifecycleOwner, observer: (R) -> Unit) {
    this.observe(lifecycleOwner, Observer<R>{ value ->
        observer(value)
    })
}

fun <T: LiveData<*>>T.observeAnyOn(lifecycleOwner: LifecycleOwner, observer: (Any) -> Unit) {
    this.observe(lifecycleOwner, Observer { value ->
        observer(value)
    })
}

fun LifecycleOwner.joinObservers(liveData: Array<LiveData<*>>, observer: (List<*>) -> Unit) {
    // Slots start as null, so sources that have not emitted appear as null; with three sources
    // where only the second emitted, the callback gets [null, v, null].
    val observedValues = arrayOfNulls<Any>(liveData.size)
    var index = 0

    liveData.forEach { live ->
        val actualIndex = index

        live.observeAnyOn(this) { anyValue ->
            observedValues[actualIndex] = anyValue
            observer(observedValues.toList())
        }

        index++
    }
}

fun <T, A, B> LiveData<A>.combineAndCompute(other: LiveData<B>, onChange: (A, B) -> T): MediatorLiveData<T> {
    var source1emitted = false
    var source2emitted = false

    val result = MediatorLiveData<T>()

    // Computes only once both sources have emitted at least once
    val mergeF = {
        val value1: A? = this.value
        val value2: B? = other.value

        when {
            // Emitted flags are used instead of null checks, so a source counts once it has
            // emitted at all.
            source1emitted && source2emitted -> {
                result.value = onChange.invoke(value1!!, value2!!)
            }
        }
    }

    result.addSource(this) { source1emitted = true; mergeF.invoke() }
    result.addSource(other) { source2emitted = true; mergeF.invoke() }

    return result
}

/**
 * Returns at once if the current value is non-null and passes predicate; otherwise it waits up to
 * millisDelay (20 s by default) and returns null on timeout. Must not run on the main thread,
 * because the observer is attached by a post to the main looper while this thread blocks on the
 * latch.
 */
fun <T, X: LiveData<T>>X.asyncValue(millisDelay: Long = 20000, predicate: (T) -> Boolean = { _ -> true }): T? {
    var theValue: T? = null
    val latch = CountDownLatch(1)

    if (this.value != null && predicate(this.value!!)) {
        return this.value!!
    } else {
        val anyObserver = object : Observer<T> {
            override fun onChanged(value: T) {
                if (predicate(value)) {
                    theValue = value
                    latch.countDown()
                    // Removing inside onChanged stops later emissions from overwriting theValue
                    // after the latch opens.
                    removeObserver(this)
                }
            }
        }

        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { this.observeForever(anyObserver) }

        if (!latch.await(millisDelay, TimeUnit.MILLISECONDS)) {
            // On timeout the observer is removed on the main thread too, otherwise observeForever
            // would keep it attached.
            mainHandler.post { removeObserver(anyObserver) }
        }

        return theValue
    }
}
