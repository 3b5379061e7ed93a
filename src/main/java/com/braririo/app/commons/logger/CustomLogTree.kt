/*
 * Timber debug tree reused as is, adding no behavior of its own.
 */
package com.braririo.app.commons.logger

import timber.log.Timber

class CustomLogTree : Timber.DebugTree()
