/*
 * A function object that returns the activity it was built with on every call.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import androidx.appcompat.app.AppCompatActivity

class LazyViewModel2Activity(private val activity: AppCompatActivity) : () -> AppCompatActivity {
    override fun invoke(): AppCompatActivity {
        return activity
    }
}
