/*
 * Hosts the gift web view fragment inside a device-pay screen and ties the fragment's page history
 * to back navigation. setup calls the base setup, logs an add-payment-info analytics event, titles
 * the toolbar and places the fragment in containerGift. The fragment's callbacks can close the
 * screen or hand over a toolbar to act as the action bar. When any launched screen returns, its
 * result code is passed on and this screen closes.
 */
package com.braririo.core.modules.gift_webview.presentation.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.device_pay.presentation.CoreDevicePayActivity
import com.braririo.core.modules.gift_webview.presentation.fragment.CoreGiftWebViewFragment
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

open class CoreGiftWebViewActivity : CoreDevicePayActivity() {

    //region ***** PARAMS *****
    private val layoutRes = R.layout.activity_gift_webview
    /**
     * Views are looked up once, on first access, without locking, so they must first be read on
     * the UI thread after the layout from getActivityLayout is in place.
     */
    private val toolbar : Toolbar by lazy(LazyThreadSafetyMode.NONE) { R.id.toolbar.of(this) }
    open val tvToolbarTitle : TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvToolbarTitle.of(this) }
    val iconToolbar : ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.iconToolbar.of(this) }
    //endregion



    //region ***** LIFECYCLE *****
    override fun getActivityLayout(): Int { return layoutRes }

    override fun setup() {
        super.setup()
        // Logged on every setup run, so recreating the activity logs the event again.
        CoreManager.analytics.logAddPaymentInfo()
        initToolbar()
        setupCartFragment()
    }
    //endregion



    //region ***** FRAGMENTS SETUP *****
    private fun setupCartFragment(){
        val fragment = CoreGiftWebViewFragment.newInstance()
        fragment.setOnActionSearch {
            finish()
        }
        // The toolbar comes from the fragment and becomes the support action bar; its home-as-up
        // button then reaches onOptionsItemSelected's android.R.id.home branch, which calls
        // onBackPressed.
        fragment.setOnActionBack {  toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }

        setFragment(R.id.containerGift, fragment)
    }
    //endregion



    //region ***** TOOLBAR *****
    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.my_profile_gift)
        iconToolbar.setOnClickListener {
            if (it is ImageView)
                onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    //endregion



    //region ***** NAVIGATION *****
    override fun onBackPressed() {
        // Back first steps back through the fragment's page history; the default back runs only
        // when no fragment is in containerGift or it cannot go back.
        val cartFragment = getFragment(R.id.containerGift) as CoreGiftWebViewFragment?

        if (cartFragment != null) {
            when {
                cartFragment.canGoBack() -> cartFragment.goBack()
                else -> super.onBackPressed()
            }
        }
        else
            super.onBackPressed()
    }

    fun navigateDetailsBookingCompleted(cartToken : String, cartPin: String) {
        CoreManager.navigator.navigateDetailsBookingCompleted(this,
            cartToken, cartPin, NavigatorRequestCode.REQUEST_CODE_FROM_CART)
    }

    /**
     * Whatever request returns, including the booking-completed screen, only the result code is
     * passed on, not the data Intent, and this screen then closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)

        finish()
    }
    //endregion

    //region ***** GETTERS AND SETTERS *****
    companion object {
        fun getCallingIntent(context: Context): Intent {
            // An explicit intent for this class with no extras.
            return Intent(context, CoreGiftWebViewActivity::class.java)
        }
    }
    //endregion

    override val btnTestGooglePay: Button by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnTestGooglePay.of(this)
    }
}
