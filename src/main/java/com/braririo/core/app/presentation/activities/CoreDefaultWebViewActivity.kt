/*
 * Hosts a web view screen that opens the URL passed in its launch intent, decides for each link
 * whether it loads in place or goes to the navigator, and answers the page's file-chooser requests
 * with an image picker that can include a camera capture. The chrome client's file-chooser hook,
 * registered in setup, stores the page's callback and then shows the chooser or first asks for
 * camera and storage permissions. onActivityResult hands the picked or photographed Uri back to
 * that stored callback and clears it. The camera path written before the chooser opens is the one
 * read when the result returns.
 */
package com.braririo.core.app.presentation.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.url.CoreUrls
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultChromeClient
import com.braririo.kosmo.removeLastBar
import com.braririo.kosmo.string
import com.braririo.kosmo.of

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

open class CoreDefaultWebViewActivity: CoreAbsWebViewActivity() {

    companion object {

        const val KEY_URL = "KEY_URL"
        const val KEY_TITLE_TOOLBAR = "KEY_TITLE_TOOLBAR"

        /**
         * Builds an explicit intent for this class; a null title is stored as is, so
         * getTitleToolbar then returns null.
         */
        fun getCallingIntent(context: Context, url: String, titleToolbar: String?): Intent {
            val intent = Intent(context, CoreDefaultWebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE_TOOLBAR, titleToolbar)
            return intent
        }

        /**
         * Request code for the combined storage and camera request; onRequestPermissionsResult
         * reacts only to this value.
         */
        const val PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA = 7001
    }

    private fun getInitUrlFromExtras(): String {
        var mUrl = getExtraString(KEY_URL)

        // A URL ending in ".pdf" is prefixed with the Drive viewer URL so the web view can show
        // it; the startsWith check stops a URL that already carries the prefix from getting a
        // second one. getInitialUrl and the crash report use this.
        if (mUrl != null && !mUrl.startsWith(CoreUrls.DRIVE_VIEWER_PDF.value) && mUrl.endsWith(".pdf")) {
            mUrl = CoreUrls.DRIVE_VIEWER_PDF.value + mUrl
        }

        // With no KEY_URL extra the initial URL is the empty string rather than null.
        return mUrl ?: ""
    }

    /**
     * Both views are looked up once, on first access, and then cached by lazy.
     */
    private val toolbar: Toolbar by lazy {
        of(R.id.toolbar, this) as Toolbar
    }

    val defaultWebView: CoreDefaultWebView by lazy {
        of(R.id.defaultWebView, this) as CoreDefaultWebView
    }

    /**
     * Read only by the request-code-0 branch of onActivityResult.
     */
    private var fileUpload: ValueCallback<Uri>? = null
    /**
     * The page's pending chooser callback; it is held from the chooser request until a result
     * arrives and then set back to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The "file:"-prefixed path of the latest temp photo, which onActivityResult parses when the
     * camera returns no data.
     */
    private var cameraPhotoPath: String? = null
    private var takePictureIntent: Intent? = null
    private var imageFile: File? = null
    private var currentUrl: String? = null

    override fun setup() {
        super.setup()
        (defaultWebView.chromeClient as DefaultChromeClient).setOnShowFileChooser {
            openFileChooserWithPermissions(it)
        }
    }

    override fun onPageStarted(url: String) {
        super.onPageStarted(url)
        // Turns loading on at every page start, including pages loaded after redirects.
        setLoading(true)
    }

    @SuppressLint("ResourceType")
    override fun initToolbar() {
        super.initToolbar()

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBraririo))
    }

    override fun getTitleToolbar(): String? {
        return getExtraString(KEY_TITLE_TOOLBAR)
    }

    override fun getInitialUrl(): String {
        return getInitUrlFromExtras()
    }

    override fun getContainerView(): Int {
        return R.layout.container_default_web_view
    }

    override fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient> {
        return defaultWebView as AbsWebView<AbsWebViewClient, AbsWebChromeClient>
    }

    /**
     * Returning true means this activity handled the URL and the web view does not load it; false
     * lets it load in place. The home check runs before the baseUrl check, so the home page goes
     * external even if it starts with baseUrl. The contact check runs after it, so a contact URL
     * under baseUrl stays in the web view. Any other host goes external, except URLs containing
     * ".paypal.com".
     */
    override fun onShouldOverrideUrl(url: String): Boolean {
        val isCiviHome = url.removeLastBar() == "https://www.tours-portal.example/${coreLanguageUtils.getCurrentLanguage()}"

        return when {
            isCiviHome -> {
                coreNavigator.navigateToExternalWeb(this, url)
                true
            }
            url.startsWith(coreUrlUtils.baseUrl)
                    || url.startsWith(string(R.string.url_faq_partial)) -> false
            url == string(R.string.url_contact) -> {
                coreNavigator.navigateHelpWeb(this)
                true
            }
            else -> {
                if (url.contains(".paypal.com")) return false
                coreNavigator.navigateToExternalWeb(this, url)
                true
            }
        }

    }

    override fun onCheckoutError() {}

    /**
     * The camera intent is created on first use, or again after a failed photo file nulled it. Any
     * earlier callback gets null first so the page's previous request is answered before the new
     * one replaces it.
     */
    private fun openFileChooserWithPermissions(filePathCallback: ValueCallback<Array<Uri>>) {
        if (takePictureIntent == null) initTakePictureIntent()

        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback

        // Both permissions are needed before the camera is offered; otherwise the chooser waits
        // for onRequestPermissionsResult.
        if (checkTakePhotoPermissions()) {
            showFileChooserWithTakePhotoOrLocalStorage()
        } else {
            requestTakePhotoPermission()
        }
    }

    private fun checkTakePhotoPermissions(): Boolean {
        return checkWriteExternalStoragePermission() && checkCameraPermission()
    }

    private fun checkCameraPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkWriteExternalStoragePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * If the temp file can't be created, takePictureIntent is set to null, so the chooser offers
     * only local images.
     */
    private fun showFileChooserWithTakePhotoOrLocalStorage() {

        // Ensure that there's a camera activity to handle the intent
        takePictureIntent!!.resolveActivity(packageManager)?.also {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent!!.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                Timber.e(ex, "Unable to create Image File")
                CoreManager.crashlytics.setCustomKey("url", getInitUrlFromExtras())
                CoreManager.crashlytics.recordException(ex)
            }

            if (photoFile != null) {
                // The "file:" prefix makes Uri.parse in onActivityResult give a file Uri, for
                // example "file:/…/Pictures/JPEG_…_123.jpg".
                cameraPhotoPath = "file:${photoFile.absolutePath}"
                // EXTRA_OUTPUT makes the camera write the full image into photoFile instead of
                // returning it in the result intent.
                takePictureIntent!!.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile)
                )
            } else takePictureIntent = null
        }

        showFileChooserFromLocalStorage(takePictureIntent != null)
    }

    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss stamp and an underscore. createTempFile adds a
     * unique part and ".jpg" in the public Pictures directory and throws IOException when it can't
     * create the file. The file is also kept in imageFile.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            imageFile = this
        }
    }

    /**
     * Wraps an image-only ACTION_GET_CONTENT in a chooser and adds the camera intent as an extra
     * choice only when showCamera is true. Request code 1 matches the branch in onActivityResult
     * that answers filePathCallback.
     */
    private fun showFileChooserFromLocalStorage(showCamera: Boolean) {
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        val intentArray = if (showCamera) {
            arrayOf(takePictureIntent!!)
        } else {
            arrayOf<Intent>()
        }

        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        }

        startActivityForResult(chooserIntent, 1)
    }

    private fun requestTakePhotoPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA
        )
    }

    private fun initTakePictureIntent() {
        takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    /**
     * Any result code other than RESULT_OK answers the pending chooser callback with null, so the
     * page is not left waiting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val result = intent?.data
                    fileUpload!!.onReceiveValue(result)
                    fileUpload = null
                }
                // The camera returns no data intent when it writes to EXTRA_OUTPUT, so a null
                // intent or one without data means a photo was taken and cameraPhotoPath points to it; otherwise the
                // gallery's dataString is used.
                1 -> {
                    val resultList: Array<Uri>? = if (intent?.data == null) {
                        val photoPath = cameraPhotoPath
                        if (photoPath != null) {
                            arrayOf(Uri.parse(photoPath))
                        } else {
                            null
                        }
                    } else {
                        val resultString = intent?.dataString
                        if (resultString != null) {
                            arrayOf(Uri.parse(resultString))
                        } else {
                            null
                        }
                    }
                    // resultList is null when there is neither a photo path nor a data string, and
                    // the page then receives no file.
                    filePathCallback!!.onReceiveValue(resultList)
                    filePathCallback = null
                }
            }
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_AND_CAMERA) {
            // An empty grantResults, as when the request is interrupted, counts as blocked, the
            // same as any single denial.
            var permissionRequestBlocked = grantResults.isEmpty()

            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    permissionRequestBlocked = true
                }
            }

            if (!permissionRequestBlocked) {
                showFileChooserWithTakePhotoOrLocalStorage()
            } else {
                // Even without permissions the gallery-only chooser opens, so the page's callback
                // still gets an answer.
                showFileChooserFromLocalStorage(false)
            }
        }

    }
}
