/*
 * Hosts the cart screen on top of the device-pay base activity: it titles the toolbar, logs
 * payment-info analytics, and embeds a cart fragment loaded with an optional URL taken from the
 * launching intent. getCallingIntent stores that URL as an extra, which setup reads back. Back
 * presses go to the fragment first, which may step back internally before the activity closes.
 * When a launched screen returns, its result code is passed on as this activity's result and the
 * activity finishes.
 */
package com.braririo.core.modules.cart.presentation.activity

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
import com.braririo.core.modules.cart.presentation.fragment.CoreCartFragment
import com.braririo.core.modules.device_pay.presentation.CoreDevicePayActivity
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

open class CoreCartActivity : CoreDevicePayActivity() {

    companion object {
        private const val KEY_URL = "KEY_URL"

        /**
         * The URL defaults to empty, and setup also falls back to an empty string when the extra
         * is missing.
         */
        fun getCallingIntent(context: Context, url: String = ""): Intent {
            val intent = Intent(context, CoreCartActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }

        const val REQUEST_CODE_FROM_CART = 7020
    }

    /**
     * Views are looked up lazily on first access, without synchronization, so they must only be
     * touched from the main thread.
     */
    override val btnTestGooglePay: Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnTestGooglePay.of(this) }
    val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.iconToolbar.of(this) }
    private val toolbar by lazy { R.id.toolbar.of(this) as Toolbar }
    open val tvToolbarTitle by lazy { R.id.tvToolbarTitle.of(this) as TextView }

    /**
     * Assigned in setupCartFragment; onBackPressed checks isInitialized because a back press can
     * arrive before setup has run.
     */
    lateinit var cartFragment: CoreCartFragment

    override fun getActivityLayout(): Int = R.layout.activity_cart


    override fun setup() {
        super.setup()

        // Logged every time setup runs, before the toolbar and fragment are prepared.
        CoreManager.analytics.logAddPaymentInfo()

        initToolbar()

        setupCartFragment(getExtraString(KEY_URL) ?: "")
    }

    private fun setupCartFragment(url: String) {
        cartFragment = CoreCartFragment.newInstance(url)
        // A search action from the fragment simply closes the cart.
        cartFragment.setOnActionSearch {
            finish()
        }

        // The fragment passes in a toolbar to become the action bar with Up enabled, so Up taps
        // reach onOptionsItemSelected as android.R.id.home.
        cartFragment.setOnActionBack {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }

        setFragment(R.id.containerCart, cartFragment)
    }

    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.payment)
        iconToolbar.setOnClickListener {
            if (it is ImageView) {
                onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The fragment's own history is used first; only when it cannot go back is it removed and the
     * default back handling run.
     */
    override fun onBackPressed() {

        if (::cartFragment.isInitialized) {
            if (cartFragment.canGoBack()) {
                cartFragment.goBack()
            } else {
                removeFragment(cartFragment)
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun navigateDetailsBookingCompleted(
        cartToken: String,
        cartPin: String
    ) {
        CoreManager.navigator.navigateDetailsBookingCompleted(
            this,
            cartToken,
            cartPin,
            NavigatorRequestCode.REQUEST_CODE_FROM_CART)
    }

    /**
     * Any request and result code ends the cart: the base class handles the result first, then the
     * same result code is set and the activity finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }
}
