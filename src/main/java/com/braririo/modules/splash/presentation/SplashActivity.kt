/*
 * Splash screen with no setup of its own. Each time it resumes, it shows the logo rendered from an
 * HTML string resource and schedules navigation to the main activity after 500 ms. It then
 * finishes itself. getCallingIntent builds the explicit intent that starts it.
 */
package com.braririo.modules.splash.presentation

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Html
import android.widget.TextView
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.CoreManager
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.of
import java.io.File

class SplashActivity : BaseActivity() {

    companion object {

        fun getCallingIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }


    override fun getActivityLayout(): Int = R.layout.activity_splash

    private val tvToolbarLogo: TextView by lazy { R.id.tvToolbarLogo.of(this) }


    private val delay = 500L

    override fun setup() { }


    override fun onResume() {
        super.onResume()

        // The string resource holds HTML markup, so it is parsed into styled text rather than
        // shown raw.
        tvToolbarLogo.text = Html.fromHtml(getString(R.string.special_code_guide_logo))

        // The no-argument Handler is bound to the looper of the current thread, here the main
        // thread, so the navigation runs on the UI thread.
        Handler().postDelayed({ goToMainActivity() }, delay)
    }


    private fun goToMainActivity() {
        navigator.navigateMainActivity(this)
        // Finishing the splash keeps it out of the back stack, so Back from the main screen does
        // not return here.
        finish()
    }

    private fun removeTempDb(path: String) {
        val file = File(path)
        if (file.delete()) {
            CoreManager.logger.d("Temporary database deleted successful")
        } else {
            CoreManager.logger.e("Temporary database wasn't deleted successful")
        }
    }
}
