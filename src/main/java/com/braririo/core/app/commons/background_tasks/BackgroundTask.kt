package com.braririo.core.app.commons.background_tasks

/**
 * Tarea de fondo ejecutable como [Runnable].
 */
abstract class BackgroundTask: Runnable
