/*
 * Wraps Firebase Performance traces keyed by name. getInstance creates one shared instance and
 * runs init only on the first call, so the isDebugOrTest value passed on later calls is ignored.
 * If that first value was true, performance stays null and start and stop only log.
 */
package com.braririo.core.app.commons.performance

import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class CorePerformanceImpl : CorePerformance {

    /**
     * Stays null until init runs with isDebugOrTest false. start reaches it through ?., so nothing
     * is traced while it is null.
     */
    private var performance: FirebasePerformance? = null
    /**
     * Holds started traces by name. Starting the same name twice overwrites the entry, and the
     * earlier trace is no longer stored.
     */
    private val mapTraces: MutableMap<String, Trace> = mutableMapOf()

    companion object {
        private lateinit var instance: CorePerformanceImpl
        fun getInstance(isDebugOrTest: Boolean): CorePerformanceImpl {
            if (!this::instance.isInitialized) {
                instance = CorePerformanceImpl()
                instance.init(isDebugOrTest)
            }
            return instance
        }
    }

    override fun init(isDebugOrTest: Boolean) {
        if (!isDebugOrTest) {
            performance = FirebaseApp.getInstance().get(FirebasePerformance::class.java) as FirebasePerformance
            (performance as FirebasePerformance).isPerformanceCollectionEnabled = true
        }
    }

    override fun start(name: String) {
        super.start(name)

        performance?.let { fp ->

            fp.newTrace(name)?.let { trace ->
                trace.start()
                mapTraces[name] = trace
            }
        }
    }

    override fun stop(name: String) {
        super.stop(name)

        // Matching entries are copied out first, so removal never happens while mapTraces is being
        // iterated. A name with no started trace stops nothing.
        val filterTraces = mutableMapOf<String, Trace>()
        mapTraces.forEach { trace ->

            if (trace.key == name)
                filterTraces[trace.key] = trace.value
        }

        filterTraces.forEach { trace ->
            trace.value.stop()
            mapTraces.remove(trace.key)
        }
    }
}
