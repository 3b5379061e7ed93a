/*
 * Shows a web page in a WebView under a toolbar title and decides, for each navigation, whether to
 * show an error, close the screen, open an external browser or load the page in place. A
 * JavaScript interface named "mobileApp" reports cart changes into CartManager and booking steps.
 * Those steps update the title and the beforeStep counter. Back presses first walk back through
 * booking steps with a JavaScript call, then through WebView history, and finish when nothing is
 * left. File inputs on the page go through a chooser that can offer the camera once storage and
 * camera permissions are granted, and the chosen Uri goes back to the page's pending callback in
 * onActivityResult. With no network at setup, the start URL waits until onInternetAvailable.
 */
package com.braririo.core.app.presentation.web_views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.string_utils.CoreStringsTextsUtils
import com.braririo.core.app.commons.url.CoreUrls
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.bridges.BridgeDataModel
import com.braririo.core.app.presentation.bridges.MobileAppBridge
import com.braririo.core.app.presentation.dialogs.CoreSuccessDialog
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultChromeClient
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultWebViewClient
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.CoreAdditionalInformationActivity
import com.braririo.kosmo.of
import com.braririo.kosmo.upperCase
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * Open for subclasses, which can override initWebView, beforeStep, isAddCart, canGoBack,
 * setTitleToolbar and onBackActivityDetailsWithAddCart; goBack reads beforeStep and isAddCart, so
 * overriding them changes back navigation.
 */
open class WebActivity : DefaultActivity() {

    private val imgBack: ImageView by lazy {
        R.id.iconToolbar.of(this)
    }

    protected var hasCartItems = false
    protected var hasLoadCartFailed = false

    val tvTitle: TextView by lazy {
        R.id.tvTitle.of(this)
    }

    private val containerEmptyCart: ViewGroup by lazy {
        R.id.containerEmptyCart.of(this)
    }

    val defaultWebView: CoreDefaultWebView by lazy {
        R.id.defaultWebView.of(this)
    }

    private val layoutRes = R.layout.activity_web

    /**
     * Built on the first file request; set to null when the photo file can't be created, so the
     * next request builds a new one.
     */
    private var takePictureIntent: Intent? = null
    /**
     * Single-Uri callback from the image chooser path; it gets the picked Uri on request code 0,
     * or null on any non-OK result, and is then cleared.
     */
    private var fileUpload: ValueCallback<Uri>? = null
    /**
     * Only one multi-Uri callback is kept; an earlier pending one is answered with null before it
     * is replaced.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set when each page starts loading; isWebViewCalendar reads it to decide whether step titles
     * apply.
     */
    private var currentUrl: String? = null
    private var imageFile: File? = null
    /**
     * Holds "file:" plus the temp photo's absolute path, and is used as the result when the camera
     * returns no data string.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Booking step that back should return to; 0 means none, so back follows WebView history. A
     * bridge step of TICKET_TYPES (2) sets it to 1.
     */
    protected open var beforeStep = 0

    /**
     * Start URL deferred while offline; loaded once and cleared in onInternetAvailable.
     */
    private var lastUrlToLoad: String? = null

    /**
     * Step codes arrive as bridgeData.step; CALENDAR and TICKET_TYPES are consecutive, so step - 1
     * gives the previous step.
     */
    @Deprecated("")
    object CartStep {
        const val UNKNOWN = 0
        const val CALENDAR = 1
        const val TICKET_TYPES = 2
        const val ADD_CART_OK = 3
        const val ADD_CART_OVERRIDE = 4
        const val ADD_CART_KO = 5
    }

    override fun getActivityLayout(): Int {
        return layoutRes
    }

    override fun setup() {
        initTitle()
        initWebView()

        // The toolbar icon runs the same goBack path as the system back button.
        imgBack.setOnClickListener {
            if (it is ImageView)
                goBack()
        }
    }

    private fun initTitle() {
        val broken = getExtraString(KEY_TITLE)
        // Upper-cases only the first character, so "tickets" becomes "Tickets"; a missing extra
        // gives an empty title.
        val mended = broken?.let { it.substring(0, 1).upperCase() + it.substring(1) } ?: ""
        tvTitle.text = mended

        (defaultWebView.webClient as DefaultWebViewClient).setOnUrlPageStarted {
            onPageStarted(it)
        }

        (defaultWebView.chromeClient as DefaultChromeClient).setOnOpenImageChooser { uploadMsg, FILECHOOSER_RESULTCODE ->
            openImageChooser(uploadMsg, FILECHOOSER_RESULTCODE)
        }

        (defaultWebView.chromeClient as DefaultChromeClient).setOnShowFileChooser {
            openFileChooserWithPermissions(it)
        }

        (defaultWebView.webClient as DefaultWebViewClient).setOnShouldOverrideUrlLoading { view, url ->
            return@setOnShouldOverrideUrlLoading if (url == CoreUrls.BASE_URL.value || url == CoreUrls.BASE_URL.toString() + CoreManager.languageUtils.getCurrentLanguage() || url == CoreUrls.BASE_URL.toString() + CoreManager.languageUtils.getCurrentLanguage() + "/") {
                showUnknownErrorDialog()
                true
            } else if (url.contains(getString(R.string.url_relative_checkout_empty))) {
                finish()
                false
            } else if (!url.startsWith(CoreUrls.BASE_URL.value)) {
                // Pages off the site open in the browser, away from the mobileApp bridge.
                CoreManager.navigator.navigateToExternalWeb(this, url)
                true
            } else if (!isBookingConfirmed(url) && !isCheckoutConfirmation(url)) {
                view.loadUrl(url)
                true
            } else {
                false
            }
        }
    }

    private fun isCheckoutConfirmation(url: String) =
        CoreManager.stringTextUtilsAs(CoreStringsTextsUtils::class.java).isCheckoutConfirmation(
            url
        )

    private fun isBookingConfirmed(url: String): Boolean {
        // matches() needs the whole URL to fit the pattern from resources, not just a part of it;
        // the pattern is compiled on every call.
        val pattern = Pattern.compile(getString(R.string.url_pattern_booking_confirmed))
        val matcher = pattern.matcher(url)
        return matcher.matches()
    }

    private fun showUnknownErrorDialog() {
        UnknownErrorDialog(this).apply {
            setErrorMessage(getString(R.string.error_unknown))
        }.show()
    }

    private fun showSuccessDialog() {
        // A failure while building or showing the dialog is recorded as a non-fatal exception
        // instead of being thrown.
        try {
            CoreSuccessDialog(this).apply {
                setBody(getString(R.string.confirm_booking_in_your_email))
            }.show()
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }


    /**
     * Stores the callback, then asks for images only, with the request code given by the chrome
     * client; onActivityResult answers this callback only for request code 0.
     */
    private fun openImageChooser(uploadMsg: ValueCallback<Uri>, FILE_CHOOSER_RESULT_CODE: Int) {
        fileUpload = uploadMsg
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(
            Intent.createChooser(i, "File Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    private fun openFileChooser(uploadMsg: ValueCallback<Uri>, FILE_CHOOSER_RESULT_CODE: Int) {
        fileUpload = uploadMsg
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Order matters: make sure the camera intent exists, answer any pending callback with null so
     * the page is not left waiting, store the new callback, then show the chooser now or after the
     * permission result.
     */
    private fun openFileChooserWithPermissions(filePathCallback: ValueCallback<Array<Uri>>) {

        if (takePictureIntent == null) {
            initTakePictureIntent()
        }

        if (this.filePathCallback != null) {
            this.filePathCallback!!.onReceiveValue(null)
        }
        this.filePathCallback = filePathCallback

        if (checkTakePhotoPermissions()) {
            showFileChooserWithTakePhotoOrLocalStorage()
        } else {
            requestTakePhotoPermission()
        }
    }

    private fun initTakePictureIntent() {
        takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    /**
     * Both permissions are needed; if either is missing, both are requested together.
     */
    private fun checkTakePhotoPermissions() =
        checkWriteExternalStoragePermission() && checkCameraPermission()

    private fun checkWriteExternalStoragePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkCameraPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestTakePhotoPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA
        )
    }

    private fun showFileChooserWithTakePhotoOrLocalStorage() {
        // Only when a camera app can handle the intent is a temp file created and passed as
        // EXTRA_OUTPUT; if creating the file fails, the intent is cleared so the chooser leaves
        // out the camera.
        if (takePictureIntent!!.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent!!.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Timber.e(ex, "Unable to create Image File")
                CoreManager.crashlytics.setCustomKey("url", getInitUrlFromExtras())
                CoreManager.crashlytics.recordException(ex)
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix makes Uri.parse in onActivityResult give a file-scheme Uri
                // for the photo.
                cameraPhotoPath = "file:" + photoFile.absolutePath
                takePictureIntent!!.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile)
                )
            } else {
                takePictureIntent = null
            }
        }

        showFileChooserFromLocalStorage(takePictureIntent != null)
    }

    /**
     * The gallery GET_CONTENT intent is the main choice and the camera is an extra initial intent;
     * request code 1 sends the result to filePathCallback.
     */
    private fun showFileChooserFromLocalStorage(showCamera: Boolean) {
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"


        var intentArray: Array<Intent> = if (showCamera)
            arrayOf(takePictureIntent!!)
        else
            arrayOf()

        intentArray = intentArray.distinct().toTypedArray()

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        startActivityForResult(chooserIntent, 1)
    }

    /**
     * Request code 0 answers the single-Uri callback. Request code 1 prefers the picked content's
     * data string and falls back to the camera path. A camera capture that returns null data gives
     * an array holding only the file Uri. Any non-OK result answers both pending callbacks with
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val result = data?.data
                    fileUpload!!.onReceiveValue(result)
                    fileUpload = null
                }
                1 -> {
                    var results: Array<Uri>? = null
                    if (data == null) {
                        if (cameraPhotoPath != null) {
                            results = arrayOf(Uri.parse(cameraPhotoPath))
                        }
                    } else {
                        val dataString = data.dataString
                        if (dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        } else if (cameraPhotoPath != null) {
                            results = arrayOf(Uri.parse(cameraPhotoPath))
                        }
                    }
                    filePathCallback?.onReceiveValue(results)
                    filePathCallback = null
                }
            }
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            fileUpload?.onReceiveValue(null)
            fileUpload = null
        }
    }

    private fun onPageStarted(url: String) {
        currentUrl = url
    }

    override fun onInternetAvailable() {
        super.onInternetAvailable()
        // Runs only if a URL was deferred, and clears it so a later reconnect doesn't reload it.
        lastUrlToLoad?.let {
            defaultWebView.loadUrl(it)
            lastUrlToLoad = null
        }
    }

    protected open fun initWebView() {
        // The bridge gets two callbacks: cart updates go to onCartChanged and step reports go to
        // setActivityDetailsStep.
        val mobileAppBridge: MobileAppBridge =
            MobileAppBridge(this, defaultWebView, { onCartChanged(it) }, { setActivityDetailsStep(it) })
        // JavaScript is enabled and the interface added before the first load, so the page can see
        // "mobileApp" from the start.
        defaultWebView.settings.javaScriptEnabled = true
        defaultWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        defaultWebView.addJavascriptInterface(mobileAppBridge, "mobileApp")

        if (CoreManager.networkUtils.isInternetAvailable()) {
            defaultWebView.loadUrl(getInitUrlFromExtras())
        } else {
            lastUrlToLoad = getInitUrlFromExtras()
        }
    }

    private fun getInitUrlFromExtras(): String {
        var url = getExtraString(KEY_URL)
        // A URL ending in ".pdf" that doesn't already start with the PDF viewer prefix gets that
        // prefix; a missing extra gives "".
        if (url != null && !url.startsWith(CoreUrls.DRIVE_VIEWER_PDF.value)) {
            if (url.endsWith(".pdf")) {
                url = CoreUrls.DRIVE_VIEWER_PDF.value + url
            }
        }
        return url ?: ""
    }

    private fun onCartChanged(it: CoreCartModel?) {
        // A non-null cart replaces the shared one; null removes it.
        if (it != null) {
            CartManager.cart = it
        } else {
            CartManager.removeCart()
        }
    }

    private fun setActivityDetailsStep(bridgeData: BridgeDataModel) {
        // Views and beforeStep are only touched on the UI thread. Step 1 sets beforeStep to 0,
        // step 2 sets it to 1, and add-cart steps 3 to 5 end the screen through
        // onBackActivityDetailsWithAddCart.
        runOnUiThread {
            val step = bridgeData.step
            changeTitle(step)
            if (step == CartStep.CALENDAR || step == CartStep.TICKET_TYPES) {
                beforeStep = step - 1
            } else if (isAddCart(step)) {
                onBackActivityDetailsWithAddCart(step)
            }
        }
    }

    private fun isBookingConfirmationDetails(): Boolean {
        // A null WebView URL is checked as "", which only counts if the pattern or check accepts
        // an empty string.
        return if (isBookingConfirmed(defaultWebView.url ?: "") || isCheckoutConfirmation(defaultWebView.url ?: "")) {
            true
        } else false
    }

    override fun onBackPressed() {
        goBack()
    }

    open fun canGoBack(): Boolean {

        return defaultWebView.canGoBack()
    }

    fun goBack() {
        // Confirmation pages finish without setting a result. With no history and no pending step,
        // the result is CANCELED. Otherwise a pending step is undone before history is used. With
        // beforeStep 1, back calls toBookingStep(1), sets the date title and leaves beforeStep at
        // 0.
        if (isBookingConfirmationDetails()) {
            finish()
        } else if (!defaultWebView.canGoBack() && beforeStep == 0) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            if (beforeStep > 0) {
                if (beforeStep == CartStep.CALENDAR || beforeStep == CartStep.TICKET_TYPES) {
                    defaultWebView.loadUrl("javascript:toBookingStep($beforeStep)")
                    changeTitle(beforeStep)
                    beforeStep -= 1
                } else if (isAddCart(beforeStep)) {
                    onBackActivityDetailsWithAddCart(beforeStep)
                } else {
                    defaultWebView.goBack()
                }
            } else {
                defaultWebView.goBack()
            }
        }
    }

    /**
     * By default returns RESULT_OK with the step under KEY_STEP and closes.
     */
    open fun onBackActivityDetailsWithAddCart(step: Int) {
        val intent = Intent()
        intent.putExtra(KEY_STEP, step)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    private fun changeTitle(step: Int) {
        // Titles change only on the calendar page; other steps leave the title as it is.
        if (isWebViewCalendar()) {
            when (step) {
                CartStep.CALENDAR -> {
                    val title = getString(R.string.booking_activity_select_date)
                    refreshTitle(title)
                }
                CartStep.TICKET_TYPES -> {
                    val title = getString(R.string.booking_activity_select_hour_type_people)
                    refreshTitle(title)
                }
            }
        }
    }

    /**
     * Same as changeTitle(step), except the TICKET_TYPES title is the given date string.
     */
    protected fun changeTitle(step: Int, date: String) {
        if (isWebViewCalendar()) {
            when (step) {
                CartStep.CALENDAR -> {
                    val title = getString(R.string.booking_activity_select_date)
                    refreshTitle(title)
                }
                CartStep.TICKET_TYPES -> {
                    refreshTitle(date)
                }
            }
        }
    }


    private fun refreshTitle(title: String) {
        tvTitle.text = title
    }

    // The calendar page is the one whose last non-empty path segment starts with "app"
    private fun isWebViewCalendar(): Boolean {
        // A null URL, or one without "/", gives false. A URL ending "/appointment/" drops the
        // empty last part, and "appointment" gives true.
        currentUrl?.apply {
            return if (contains("/")) {
                split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().last().startsWith("app")
            } else {
                false
            }
        }

        return false
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        imageFile = image
        return image
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA -> {
                var denied = false
                // An empty result array counts as denied; if any one permission is denied, the
                // camera is dropped and a gallery-only chooser is shown.
                if (grantResults.isEmpty()) {
                    denied = true
                } else {
                    for (result in grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            denied = true
                        }
                    }
                }

                if (!denied) {
                    showFileChooserWithTakePhotoOrLocalStorage()
                } else {
                    showFileChooserFromLocalStorage(false)
                }
            }
        }
    }

    protected open fun setTitleToolbar(titleRes: Int) {
        // Resolves the string resource and hands it to the string overload, so an override of that
        // one covers both.
        setTitleToolbar(getString(titleRes))
    }

    protected open fun setTitleToolbar(title: String) {
        tvTitle.text = title
    }

    protected open fun isAddCart(step: Int): Boolean {
        // Steps 3, 4 and 5 are add-cart outcomes that end the screen with a result.
        return step == CartStep.ADD_CART_OK || step == CartStep.ADD_CART_OVERRIDE || step == CartStep.ADD_CART_KO
    }


    companion object {

        /**
         * Request code matched in onRequestPermissionsResult to resume the file chooser.
         */
        const val PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA = 7001

        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_URL = "KEY_URL"
        const val KEY_TITLE_TOOLBAR = "KEY_TITLE_TOOLBAR"
        const val KEY_STEP = "KEY_STEP"

        @JvmStatic
        fun buildArgs(url: String): Bundle = Bundle().apply {
            putString(KEY_URL, url)
        }

        @JvmStatic
        fun buildArgs(title: String, url: String): Bundle = Bundle().apply {
            putString(KEY_TITLE, title)
            putString(KEY_URL, url)
        }

        /**
         * Intent for this class carrying the URL and a toolbar title, which defaults to empty.
         */
        fun getCallingIntent(context: Context, url: String, titleToolbar: String = ""): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE_TOOLBAR, titleToolbar)
            }
        }
    }
}
