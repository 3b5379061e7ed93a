/*
 * Current schema version, 126, the target of MIGRATION_125_126.
 */
package com.braririo.core.app.data.db

interface CoreDatabaseVersion {
    companion object {
        const val DATABASE_VERSION = 126
    }
}
