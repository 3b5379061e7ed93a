/*
 * Holds the schema version that AppDatabase and its migrations are built against.
 */
package com.braririo.app.data.db

import com.braririo.core.app.data.db.CoreDatabaseVersion

interface DatabaseVersion : CoreDatabaseVersion {

  companion object {
    const val DATABASE_VERSION = 126
  }
}
