/*
 * Contract for cookie handling: setup from an Application with a debug flag, listener
 * registration, and showing a dialog or notice in an activity.
 */
package com.braririo.core.modules.cookies

import android.app.Application

import androidx.appcompat.app.AppCompatActivity

interface CoreCookiesManager {

    fun initialize(application: Application, isDebug: Boolean)
    fun addEventListener()
    fun showCookiesDialog(activity: AppCompatActivity)
    fun forceShowCookiesNotice(activity: AppCompatActivity)

}
