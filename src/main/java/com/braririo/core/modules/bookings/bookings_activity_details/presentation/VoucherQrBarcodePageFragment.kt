/*
 * Shows one page of a booking voucher: the booking title, image, number, supplier reference, a QR
 * code or barcode, an optional page counter and an optional list of other references. newInstance
 * packs every value into the fragment's argument Bundle, and setupLayout first copies them into
 * fields through obtainArgs, then fills the views one step at a time. Views are bound through
 * lazyOn delegates and read only from setupLayout and the click handlers. Tapping the QR code, the
 * barcode or a reference row opens a full-size image through CoreManager.navigator.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherDataModel
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherOtherReferencesModel
import com.braririo.kosmo.lazyOn

/**
 * One instance is one voucher page; paging data comes in as currentPage and totalPage arguments
 * rather than from a pager.
 */
class VoucherQrBarcodePageFragment : BaseFragment() {

    companion object {
        const val KEY_BOOKING_NUMBER = "KEY_BOOKING_NUMBER"
        const val KEY_IMG_URL = "KEY_IMG_URL"
        const val KEY_VOUCHERS = "KEY_VOUCHERS"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_ORIGINAL_TITLE = "KEY_ORIGINAL_TITLE"
        const val KEY_PROVIDER_CODE = "KEY_PROVIDER_CODE"
        const val KEY_CURRENT_PAGE = "KEY_CURRENT_PAGE"
        const val KEY_TOTAL_PAGE = "KEY_TOTAL_PAGE"
        const val KEY_TOTAL_PRICE = "KEY_TOTAL_PRICE"
        const val KEY_EMAIL = "KEY_EMAIL"
        const val KEY_PHONE = "KEY_PHONE"
        const val KEY_NAME = "KEY_NAME"

        /**
         * Builds the fragment with everything in its arguments Bundle, so the values are restored
         * by Android along with the fragment when it is recreated, without extra state handling.
         */
        fun newInstance(
            bookingNumber: String,
            imgUrl: String,
            voucher: VoucherDataModel,
            title: String,
            originalTitle: String,
            providerCode: String,
            currentPage: Int,
            totalPage: Int,
            totalPriceText: String,
            email: String,
            phone: String,
            paxName: String,
        ): VoucherQrBarcodePageFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_BOOKING_NUMBER, bookingNumber)
            bundle.putSerializable(KEY_IMG_URL, imgUrl)
            bundle.putSerializable(KEY_VOUCHERS, voucher)
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_ORIGINAL_TITLE, originalTitle)
            bundle.putString(KEY_PROVIDER_CODE, providerCode)
            bundle.putInt(KEY_CURRENT_PAGE, currentPage)
            bundle.putInt(KEY_TOTAL_PAGE, totalPage)
            bundle.putString(KEY_TOTAL_PRICE, totalPriceText)
            bundle.putString(KEY_EMAIL, email)
            bundle.putString(KEY_PHONE, phone)
            bundle.putString(KEY_NAME, paxName)
            val fragment = VoucherQrBarcodePageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * All lateinit fields are assigned only in obtainArgs; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookingNumber: String
    private lateinit var imgUrl: String
    private lateinit var voucher: VoucherDataModel
    private lateinit var title: String
    private lateinit var originalTitle: String
    private lateinit var providerCode: String
    private lateinit var totalPriceText: String
    private lateinit var email: String
    private lateinit var phone: String
    private lateinit var paxName: String
    private lateinit var othersReferencesAdapter: OthersReferencesAdapter
    /**
     * Stays 0 until obtainArgs runs, which keeps the page counter hidden if arguments are never
     * read.
     */
    private var currentPage = 0
    private var totalPages = 0

    /**
     * obtainArgs must run first because every later step reads the fields it assigns; the rest
     * only touch separate views, so their order matters little.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        obtainArgs()
        loadImageActivity()
        setTitle()
        setOriginalTitle()
        setBookingNumber()
        setupQrOrBarcode()
        setSupplierReference()
        setVoucherCount()
        setupOthersReferences()
    }

    private fun obtainArgs() {
        bookingNumber = getArgumentString(KEY_BOOKING_NUMBER)
        imgUrl = getArgumentString(KEY_IMG_URL)
        // The cast is non-null, so arguments created outside newInstance without a voucher make
        // this line throw instead of continuing with a null voucher.
        voucher = arguments?.getSerializable(KEY_VOUCHERS) as VoucherDataModel
        title = getArgumentString(KEY_TITLE)
        originalTitle = getArgumentString(KEY_ORIGINAL_TITLE)
        providerCode = getArgumentString(KEY_PROVIDER_CODE)
        currentPage = getArgumentInt(KEY_CURRENT_PAGE)
        totalPages = getArgumentInt(KEY_TOTAL_PAGE)
        totalPriceText = getArgumentString(KEY_TOTAL_PRICE)
        email = getArgumentString(KEY_EMAIL)
        phone = getArgumentString(KEY_PHONE)
        paxName = getArgumentString(KEY_NAME)
    }

    override fun onCreateFragment() {
        // Sets the layout that the lazyOn view delegates below look up their ids in.
        withViews(R.layout.fragment_voucher_qr_barcode)
    }

    private fun loadImageActivity() {
        CoreManager.imageUtils.with(imgActivity.context).load(imgUrl).into(imgActivity)
    }

    private fun setTitle() {
        tvTitle.text = title
    }

    private fun setOriginalTitle() {
        // An empty original title hides the view; otherwise its visibility is left as the layout
        // defines it.
        if (originalTitle.isEmpty()) {
            tvOriginalTitle.visibility = View.GONE
        } else {
            tvOriginalTitle.text = originalTitle
        }
    }

    private fun setBookingNumber() {
        tvBookingId.text = bookingNumber
    }

    private fun setupQrOrBarcode() {
        // QR is checked first, so a voucher for which both checks hold shows only the QR; if
        // neither holds, this method makes no container visible.
        when {
            voucher.isQr() -> initQr()
            voucher.isBarcode() -> initBarcode()
        }
    }

    private fun initQr() {
        containerQr.visibility = View.VISIBLE
        // A null qrCode is swapped for an empty string so the loader never gets null.
        CoreManager.imageUtils.with(imgQr.context).load(voucher.qrCode.orEmpty()).into(imgQr)
        imgQr.setOnClickListener {
            if (it is ImageView) {
                openBigQr()
            }
        }
    }

    private fun initBarcode() {
        containerBarcode.visibility = View.VISIBLE
        CoreManager.imageUtils.with(imgBarcode.context).load(voucher.barcode.orEmpty())
            .into(imgBarcode)
        imgBarcode.setOnClickListener {
            if (it is ImageView) {
                openBigBarcode()
            }
        }
        // A null barcodeText gives an empty TextView.
        tvReferenceBarcode.text = voucher.barcodeText
    }

    private fun openBigBarcode() {
        CoreManager.navigator.navigateBarcodeImg(
            requireContext(),
            GalleryImageModel(voucher.barcode.orEmpty(), voucher.barcodeText.orEmpty())
        )
    }

    private fun openBigQr() {
        // The full-size QR view is captioned with ticketRefNumber, whereas the barcode view uses
        // barcodeText.
        CoreManager.navigator.navigateQrImg(
            requireContext(),
            GalleryImageModel(voucher.qrCode.orEmpty(), voucher.ticketRefNumber)
        )
    }

    private fun setSupplierReference() {
        tvSupplierReference.text = voucher.ticketRefNumber
    }

    private fun setVoucherCount() {
        // The counter appears only for multi-page vouchers; for currentPage 2 and totalPages 3 it
        // shows "2" and "3". The numbers are shown exactly as passed in, so the caller decides
        // whether pages count from 0 or 1.
        if (totalPages > 1) {
            containerTotalPages.visibility = View.VISIBLE
            tvVoucherCount.text = currentPage.toString()
            tvTotalVouchers.text = totalPages.toString()
        }
    }

    private fun setupOthersReferences() {
        // The adapter field is initialized only inside this branch, so nothing else may read it
        // when the voucher has no other references.
        if (voucher.hasOtherReferences()) {
            containerOthersReferences.visibility = View.VISIBLE
            // The adapter must be created before the recycler setup, which assigns it and feeds it
            // data.
            initOthersReferencesAdapter()
            initOthersReferencesRecycler()
        }
    }

    private fun initOthersReferencesRecycler() {
        recyclerOthersReferences.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerOthersReferences.adapter = othersReferencesAdapter
        voucher.otherReferences?.let { list ->
            othersReferencesAdapter.setData(list)
            // last() throws on an empty list. When the final reference is of text type, an extra
            // separator is shown under the list.
            if (list.last().isTextType()) {
                separatorOtherReferencesText.visibility = View.VISIBLE
            }
        }
    }

    private fun initOthersReferencesAdapter() {
        // Each row click from the adapter is forwarded with its reference item to onClickBarcode.
        othersReferencesAdapter = OthersReferencesAdapter(requireContext()) {
            onClickBarcode(it)
        }
    }

    /**
     * The parameter shadows the voucher field, so inside this method voucher means the clicked
     * reference, not the page's voucher.
     */
    private fun onClickBarcode(voucher: VoucherOtherReferencesModel) {
        // References without a valueImage do nothing when clicked.
        voucher.valueImage?.let {
            CoreManager.navigator.navigateBarcodeImg(
                requireContext(),
                GalleryImageModel(it, voucher.valueText)
            )
        }
    }

    override fun onBackPressed() {
        // No process back
    }

    override fun onBecomesVisible() {
        // No process
    }

    /**
     * These views are resolved through lazyOn on this fragment, so they are only usable once the
     * layout set in onCreateFragment is in place.
     */
    private val imgActivity: ImageView by R.id.imgActivity.lazyOn(this)
    private val tvBookingId: TextView by R.id.tvBookingId.lazyOn(this)
    private val containerOthersReferences: LinearLayout by R.id.containerOthersReferences.lazyOn(this)
    private val recyclerOthersReferences: RecyclerView by R.id.recyclerOthersReferences.lazyOn(this)
    private val separatorOtherReferencesText: View by R.id.separatorOtherReferencesText.lazyOn(this)
    private val tvTitle: TextView by R.id.tvTitle.lazyOn(this)
    private val tvOriginalTitle: TextView by R.id.tvOriginalTitle.lazyOn(this)
    private val containerQr: LinearLayout by R.id.containerQr.lazyOn(this)
    private val imgQr: ImageView by R.id.imgQr.lazyOn(this)
    private val containerBarcode: LinearLayout by R.id.containerBarcode.lazyOn(this)
    private val imgBarcode: ImageView by R.id.imgBarcode.lazyOn(this)
    private val tvReferenceBarcode: TextView by R.id.tvReferenceBarcode.lazyOn(this)
    private val tvSupplierReference: TextView by R.id.tvSupplierReference.lazyOn(this)
    private val containerTotalPages: LinearLayout by R.id.containerTotalPages.lazyOn(this)
    private val tvVoucherCount: TextView by R.id.tvVoucherCount.lazyOn(this)
    private val tvTotalVouchers: TextView by R.id.tvTotalVouchers.lazyOn(this)
}
