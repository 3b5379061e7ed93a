/*
 * Describes one migration from startVersion to endVersion as a list of SQL statements returned by
 * prepareQueries.
 */
package com.braririo.core.app.data.db

abstract class CoreAbsCustomMigrationModel(
    val startVersion: Int,
    val endVersion: Int,
) {

    abstract fun prepareQueries(): List<String>

}
