/*
 * A WebChromeClient that forwards load progress, page titles and file-chooser requests to
 * replaceable lambdas. Each lambda is a no-op until a caller sets it, either through the property
 * or through the matching setOn… function. onProgressChanged drives both progress and title, while
 * the two chooser overrides hand their ValueCallback to the caller.
 */
package com.braririo.core.app.presentation.web_views.abs

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

abstract class AbsWebChromeClient : WebChromeClient() {

    companion object {
        /**
         * Codes passed as the second argument of onOpenImageChooser; only CODE_ICE_CREAM is sent
         * by this class.
         */
        const val CODE_ICE_CREAM = 0
        const val CODE_LOLLIPOP_OR_HIGHER = 1
    }

    var onProgress: (progress: Int) -> Unit = {}
    /**
     * The generated setters are renamed so that they don't clash on the JVM with the explicit
     * setOn… functions below.
     */
    @set:JvmName("assignOnTitleChanged")
    var onTitleChanged: (title: String) -> Unit = {}
    @set:JvmName("assignOnOpenImageChooser")
    var onOpenImageChooser: (uploadMsg: ValueCallback<Uri>, code: Int) -> Unit = {_, _ ->}
    @set:JvmName("assignOnShowFileChooser")
    var onShowFileChooser: (filePathCallback: ValueCallback<Array<Uri>>) -> Unit = {}

    // Callers set the callbacks in the Java listener style.
    fun setOnTitleChanged(onTitleChanged: (title: String) -> Unit) {
        this.onTitleChanged = onTitleChanged
    }

    fun setOnOpenImageChooser(onOpenImageChooser: (uploadMsg: ValueCallback<Uri>, code: Int) -> Unit) {
        this.onOpenImageChooser = onOpenImageChooser
    }

    fun setOnShowFileChooser(onShowFileChooser: (filePathCallback: ValueCallback<Array<Uri>>) -> Unit) {
        this.onShowFileChooser = onShowFileChooser
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        onProgress(newProgress)
        // The title is reported on every progress step, so the same title can arrive many times,
        // and it arrives as "" while the WebView has none.
        onTitleChanged(view.title ?: "")
    }

    /**
     * The legacy single-file chooser callback; acceptType and capture are ignored.
     */
    override fun openFileChooser(fileUpload: ValueCallback<Uri>, acceptType: String, capture: String) {
        onOpenImageChooser(fileUpload, CODE_ICE_CREAM)
    }

    override fun onShowFileChooser(
        webView: WebView, 
        filePathCallback: ValueCallback<Array<Uri>>, 
        fileChooserParams: FileChooserParams
    ): Boolean {

        onShowFileChooser(filePathCallback)
        // Returning true tells WebView the request is taken, so the lambda must eventually call
        // filePathCallback.onReceiveValue, with null to cancel.
        return true
    }
}
