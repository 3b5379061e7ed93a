/*
 * Shows a booking's vouchers as a pager with one page per voucher, at full screen brightness.
 * getCallingIntent packs the booking fields and voucher list as extras, and obtainExtras reads
 * them back under the same keys. setup then builds one page fragment per voucher, hands the
 * fragments to the adapter and tracks the visible page. On each swipe, the fragment being left is
 * paused and the new one is notified. Extras must be loaded before the pages are built, because
 * every page copies the booking fields.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.adapters.ViewPagerAdapter
import com.braririo.core.app.presentation.view_pagers.CustomViewPager
import com.braririo.core.app.presentation.view_pagers.ScaleInOutPageTransformer
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherDataModel
import com.braririo.kosmo.of
import java.util.ArrayList
import org.jetbrains.anko.sdk27.coroutines.onClick

class VoucherQrBarcodeActivity : DefaultActivity() {

    companion object {
        /**
         * These keys are shared by getCallingIntent and obtainExtras; if a key is missing from the
         * intent, the matching !! read throws.
         */
        const val KEY_BOOKING_NUMBER = "KEY_BOOKING_NUMBER"
        const val KEY_IMG_URL = "KEY_IMG_URL"
        const val KEY_ITEM_VOUCHERS = "KEY_ITEM_VOUCHERS"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_ORIGINAL_TITLE = "KEY_ORIGINAL_TITLE"
        const val KEY_PROVIDER_CODE = "KEY_PROVIDER_CODE"
        const val KEY_TOTAL_PRICE = "KEY_TOTAL_PRICE"
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_PHONE = "KEY_PHONE"
        const val KEY_PASSENGER_NAME = "KEY_PASSENGER_NAME"

        fun getCallingIntent(
            context: Context,
            bookingNumber: String,
            imgUrl: String,
            vouchers: List<VoucherDataModel>,
            title: String,
            originalTitle: String,
            providerCode: String,
            totalPriceText: String,
            email: String,
            phone: String,
            name: String
        ) =
            Intent(context, VoucherQrBarcodeActivity::class.java).also {
                it.putExtra(KEY_BOOKING_NUMBER, bookingNumber)
                it.putExtra(KEY_IMG_URL, imgUrl)
                // Copying the list into an ArrayList lets it be stored as a Serializable extra;
                // obtainExtras casts it back to ArrayList.
                it.putExtra(KEY_ITEM_VOUCHERS, ArrayList(vouchers))
                it.putExtra(KEY_TITLE, title)
                it.putExtra(KEY_ORIGINAL_TITLE, originalTitle)
                it.putExtra(KEY_PROVIDER_CODE, providerCode)
                it.putExtra(KEY_TOTAL_PRICE, totalPriceText)
                it.putExtra(KEY_EMAIL, email)
                it.putExtra(KEY_PHONE, phone)
                it.putExtra(KEY_PASSENGER_NAME, name)
            }
    }

    private val layoutRes = R.layout.activity_voucher_qr_barcode

    override fun getActivityLayout(): Int = layoutRes

    private val iconToolbar by lazy { R.id.iconToolbar.of<ImageView>(this) }
    private val tvToolbarTitle by lazy { R.id.tvToolbarTitle.of<TextView>(this) }
    private val viewPager by lazy { R.id.viewPager.of<CustomViewPager>(this) }

    private lateinit var bookingNumber: String
    private lateinit var imgUrl: String
    private lateinit var vouchers: List<VoucherDataModel>
    private lateinit var title: String
    private lateinit var originalTitle: String
    private lateinit var providerCode: String
    private lateinit var totalPriceText: String
    private lateinit var email: String
    private lateinit var phone: String
    private lateinit var passengerName: String

    /**
     * Holds one fragment per voucher in the same order, so a pager position indexes straight into
     * this list.
     */
    private lateinit var pagesFragments: MutableList<BaseFragment>
    private var swipeEnabled = true

    private lateinit var viewPagerAdapter: ViewPagerAdapter<BaseFragment>
    /**
     * The fragment on screen; pageChange reads it to pause the page that is being left.
     */
    private lateinit var lastPageFragment: BaseFragment


    /**
     * The toolbar needs no extras, but setupViewPager does, so obtainExtras must stay before it.
     */
    override fun setup() {
        initToolbar()
        obtainExtras()
        setupViewPager()
        raiseBrightness()
    }

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.booking_details)

        iconToolbar.onClick { onBackPressed() }
    }

    private fun obtainExtras() {
        // Each !! throws NullPointerException when the intent lacks that key, as when the activity
        // is started without getCallingIntent.
        bookingNumber = getExtraString(KEY_BOOKING_NUMBER)!!
        imgUrl = getExtraString(KEY_IMG_URL)!!
        @Suppress("UNCHECKED_CAST")
        vouchers = (getExtra(KEY_ITEM_VOUCHERS) as ArrayList<VoucherDataModel>).toList()
        title = getExtraString(KEY_TITLE)!!
        originalTitle = getExtraString(KEY_ORIGINAL_TITLE)!!
        providerCode = getExtraString(KEY_PROVIDER_CODE)!!
        totalPriceText = getExtraString(KEY_TOTAL_PRICE)!!
        email = getExtraString(KEY_EMAIL)!!
        phone = getExtraString(KEY_PHONE)!!
        passengerName = getExtraString(KEY_PASSENGER_NAME)!!
    }

    /**
     * The listener is added only after page 0 is selected, so the first page never goes through
     * pageChange; only later selections do.
     */
    private fun setupViewPager() {
        buildPages()
        initViewPager()
        fillViewPager()
        showPagerCurrentPosition(0)

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                pageChange(position)
            }
        })
    }

    private fun raiseBrightness() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.attributes = window.attributes.apply { screenBrightness = 1f }
    }

    private fun pageChange(position: Int) {
        // The outgoing fragment is paused before the reference moves, so the page that was visible
        // receives onPause.
        lastPageFragment.onPause()
        lastPageFragment = pagesFragments[position]
        lastPageFragment.onBecomesVisible()
    }

    private fun initViewPager() {
        // With 1 voucher, swiping is disabled; with 3 it is enabled. An empty list fails later in
        // fillViewPager at pagesFragments[0] with IndexOutOfBoundsException, so at least one
        // voucher is required.
        swipeEnabled = vouchers.size > 1

        viewPager.pagingEnabled = swipeEnabled
        viewPagerAdapter = ViewPagerAdapter<BaseFragment>(supportFragmentManager, viewPager).setViewPages(pagesFragments)

        viewPager.setPageTransformer(false, ScaleInOutPageTransformer())
    }

    private fun fillViewPager() {
        // Page 0 is the one shown first, so pageChange has a page to pause on the first swipe.
        lastPageFragment = pagesFragments[0]
        // The limit equals the voucher count, so every page stays alive offscreen; for example, 3
        // vouchers keep all 3 fragments alive.
        viewPager.offscreenPageLimit = vouchers.size
        viewPager.adapter = viewPagerAdapter
    }

    private fun buildPages(){
        pagesFragments = mutableListOf()

        vouchers.forEachIndexed { index, item ->
            pagesFragments.add(buildVoucherSinglePage(item, index +1))
        }
    }

    private fun buildVoucherSinglePage(voucherData: VoucherDataModel, currentPosition: Int): VoucherQrBarcodePageFragment {
         return VoucherQrBarcodePageFragment.newInstance(
            bookingNumber,
            imgUrl,
            voucherData,
            title,
            originalTitle,
            providerCode,
            currentPosition,
            vouchers.size,
            totalPriceText,
            email,
            phone,
            passengerName
        )
    }

    private fun showPagerCurrentPosition(currentPosition: Int) {
        // Passing false jumps straight to the page without smooth scrolling.
        viewPager.setCurrentItem(currentPosition, false)
    }
}
