// Stand-in for io.didomi.sdk.functionalinterfaces.DidomiCallable (Didomi SDK, not served by Maven Central): a
// callback the SDK calls, e.g. when it fails to initialise.
package io.didomi.sdk.functionalinterfaces

interface DidomiCallable<T> {
    fun call()
}
