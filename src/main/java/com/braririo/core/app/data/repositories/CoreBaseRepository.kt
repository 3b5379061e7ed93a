/*
 * Empty open class that repositories can extend; it declares no members.
 */
package com.braririo.core.app.data.repositories

open class CoreBaseRepository
