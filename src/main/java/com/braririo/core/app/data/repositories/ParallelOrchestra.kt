/*
 * Holds local and remote suspend loaders with their result callbacks; every property must be
 * assigned before it is read, or Kotlin throws.
 */
package com.braririo.core.app.data.repositories

import com.braririo.core.app.domain.models.CoreResource

class ParallelOrchestra<T, V> {
    lateinit var localPost: (CoreResource<T>) -> Unit
    lateinit var remotePost: (CoreResource<V>) -> Unit
    lateinit var localOrchestra: suspend () -> T?
    lateinit var remoteOrchestra: suspend () -> V
}
