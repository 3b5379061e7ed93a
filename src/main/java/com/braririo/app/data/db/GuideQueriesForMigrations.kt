/*
 * A QueryMigrations subclass whose legacy hook returns a query model for any single step. Only the
 * step to 15 carries queries, which rewrite a stored domain through updateDomain. Every other step
 * gets a model with no queries.
 */
package com.braririo.app.data.db

import com.braririo.core.app.data.db.CoreAbsCustomMigrationModel

class GuideQueriesForMigrations : QueryMigrations() {

  companion object {

    val MIGRATION_14_15 = object : CoreAbsCustomMigrationModel(14,15) {
      override fun prepareQueries(): List<String> =
        updateDomain("old-guide.example", "current-guide.example")
    }
  }



  /**
   * Keyed on the target version, so dbVersion 14 gives 15 and returns MIGRATION_14_15.
   */
  override fun buildLegacyMigration(dbVersion: Int): CoreAbsCustomMigrationModel {
    val nextDBVersion  = dbVersion + 1

    return when(nextDBVersion) {
      15 -> MIGRATION_14_15

      else -> object : CoreAbsCustomMigrationModel(dbVersion,nextDBVersion) {
        // An empty list means the step runs no SQL at all.
        override fun prepareQueries(): List<String> = emptyList()
      }
    }
  }
}
