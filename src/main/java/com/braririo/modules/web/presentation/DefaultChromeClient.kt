/*
 * Chrome client that turns WebView callbacks into replaceable lambda properties. Page progress
 * reports the current title through titleChanged, and each file-chooser request is handed to
 * openImage, openFile or openShowFileChooser together with the value callback the page is waiting
 * on. The host assigns these lambdas, and until it does the defaults do nothing.
 */
package com.braririo.modules.web.presentation

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.braririo.app.presentation.views.web_views.BaseWebViewChromeClient

open class DefaultChromeClient : BaseWebViewChromeClient() {
    
    var titleChanged: (String) -> Unit = { }
    var openImage: (ValueCallback<Uri>, Int) -> Unit = { _, _ -> }
    var openFile: (ValueCallback<Uri>, Int) -> Unit = { _, _ -> }
    var openShowFileChooser: (ValueCallback<Array<Uri>>) -> Unit = { }
    
    /**
     * Runs on every progress step, so titleChanged can receive the same title many times; a page
     * without a title yields an empty string.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        view.apply {
            titleChanged(this.title ?: "")
        }
    }
    
    @SuppressWarnings("unused")
    fun openFileChooser(fileUpload: ValueCallback<Uri>) {
        openImage(fileUpload, CODE_ICE_CREAM)
    }
    
    @SuppressWarnings("unused")
    fun openFileChooser(fileUpload: ValueCallback<Uri>, acceptType: String) {
        openFile(fileUpload, CODE_ICE_CREAM)
    }
    
    /**
     * Marked final so subclasses cannot change the routing; acceptType and capture are ignored,
     * and the request goes to openFile like the two-argument overload.
     */
    final override fun openFileChooser(fileUpload: ValueCallback<Uri>, acceptType: String, capture: String) {
        openFile(fileUpload, CODE_ICE_CREAM)
    }
    
    @SuppressLint("NewAPI")
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean {
        // Returning true tells WebView the chooser is handled here, so whoever sets
        // openShowFileChooser must eventually invoke filePathCallback.
        openShowFileChooser(filePathCallback)
        return true
    }

    /**
     * Request codes passed to the open lambdas; every openFileChooser overload here passes
     * CODE_ICE_CREAM.
     */
    companion object {
        const val CODE_ICE_CREAM: Int = 0
        const val CODE_LOLLIPOP: Int = 1
    }
    
}
