/*
 * Gives start and stop default bodies that only log through CoreManager.logger.
 * CorePerformanceImpl calls these defaults before doing its own tracing.
 */
package com.braririo.core.app.commons.performance

import com.braririo.core.CoreManager

interface CorePerformance {
    fun init(isDebugOrTest: Boolean)

    fun start(name: String) {
        CoreManager.logger.d("Start new trace called $name")
    }

    fun stop(name: String) {
        CoreManager.logger.d("Start new trace called $name")
    }

}
