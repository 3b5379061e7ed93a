/*
 * The three verdicts a version check can yield, from mandatory update to none.
 */
package com.braririo.core.modules.version_checker.domain.models

enum class VersionCheckerType {
    FORCE_UPDATE, ASK_UPDATE, NOTHING
}
