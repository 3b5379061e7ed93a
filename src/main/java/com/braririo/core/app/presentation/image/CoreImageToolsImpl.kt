/*
 * Wraps Glide in a fluent chain: with() obtains a RequestManager, load() builds a RequestBuilder
 * and attaches a failure listener, the optional steps configure that builder, and into() starts
 * the load into an ImageView. Each step reads the two lateinit fields set by earlier steps, so
 * with() must run before load(), and load() before any builder step, or lateinit access throws. On
 * a failed string load, the listener posts a retry against a second CDN host and reports the error
 * to crash reporting. It also forwards success and failure to the optional ImageRequestListener.
 */
package com.braririo.core.app.presentation.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.braririo.core.CoreManager

/**
 * This class is an implementation from interface [ImageTools]
 */

open class CoreImageToolsImpl : ImageTools, ImageLoad, ImageRequest {

    /**
     * Set by with() and reused by every later load() and by cancelRequest().
     */
    private lateinit var instanceImageLoading: RequestManager
    /**
     * Holds the builder of the latest load(); each new load() overwrites it.
     */
    private lateinit var requestBuilder: RequestBuilder<Drawable>

    /**
     * Read only when a Glide callback fires, so it may be set after load() as long as that happens
     * before the result arrives.
     */
    private var onListener: ImageRequestListener? = null

    override fun with(context: Context): CoreImageToolsImpl {
        instanceImageLoading = Glide.with(context)
        // The memory category applies to the shared Glide instance, so it affects every request in
        // the app, not just this one.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH)
        return this
    }

    override fun applyDefaultOptions(requestOptions: CustomRequestOptions): CoreImageToolsImpl {
        // Default options are applied to builders created afterwards, so call this before load().
        instanceImageLoading.applyDefaultRequestOptions(requestOptions.requestOptions)
        return this
    }

    override fun load(url: String): CoreImageToolsImpl {
        requestBuilder = instanceImageLoading.load(url)
        // Runs after the assignment so the listener attaches to the new builder rather than a
        // previous one.
        setupListener()
        return this
    }

    override fun load(drawable: Drawable): CoreImageToolsImpl {
        requestBuilder = instanceImageLoading.load(drawable)
        setupListener()
        return this
    }

    enum class CustomDiskCacheStrategy {
        DISK_CACHE_ALL,
        DISK_CACHE_AUTOMATIC,
        DISK_CACHE_DATA,
        DISK_CACHE_NONE,
        DISK_CACHE_RESOURCE,
    }

    override fun diskCacheStrategy(strategy: CustomDiskCacheStrategy): CoreImageToolsImpl {
        when (strategy) {
            CustomDiskCacheStrategy.DISK_CACHE_ALL -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
            }
            CustomDiskCacheStrategy.DISK_CACHE_AUTOMATIC -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            }
            CustomDiskCacheStrategy.DISK_CACHE_DATA -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
            CustomDiskCacheStrategy.DISK_CACHE_NONE -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                // Also skips the memory cache, so the image is fetched again on every load.
                requestBuilder.skipMemoryCache(true)
            }
            CustomDiskCacheStrategy.DISK_CACHE_RESOURCE -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            }
        }
        return this
    }

    override fun error(drawable: Drawable): ImageRequest {
        requestBuilder.error(drawable)
        return this
    }

    private fun setupListener(): ImageRequest {
        // The shared builder is replaced by later loads, so the retry keeps this request's own.
        val builder = requestBuilder
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, url: Any, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                // Posting defers the retry until this callback has returned.
                Handler().post {
                    loadAgainModifyCdn(url, target, isFirstResource, e, builder)
                }

                // Notified at once, before the posted retry runs.
                onListener?.onLoadFailed(e, url, isFirstResource)
                // False lets Glide continue its own failure handling, such as showing the error
                // drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                url: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onListener?.onResourceReady(resource, url)
                // False lets Glide place the resource on the target as usual.
                return false
            }
        })
        return this
    }

    override fun apply(requestOptions: CustomRequestOptions): CoreImageToolsImpl {
        // The returned builder is stored back, and the listener attached in load() is kept on it.
        requestBuilder = requestBuilder.apply(requestOptions.requestOptions)
        return this
    }

    override fun onListener(listener: ImageRequestListener): ImageRequest {
        onListener = listener
        return this
    }

    /**
     * Only String models are retried, so a failed Drawable load is never reloaded. A URL on the
     * first host is reloaded with the same path on the second host; any other URL is reloaded
     * unchanged. The clone has its listener removed, so a failing retry does not trigger another
     * retry, and its result never reaches onListener.
     */
    fun loadAgainModifyCdn(
        url: Any, target: Target<Drawable>, firstResource: Boolean, glideException: GlideException?,
        builder: RequestBuilder<Drawable> = requestBuilder
    ) {
        if (url is String) {
            val modifyCdn = url.replace(
                "https://cdn.tours.example/", "https://cdn2.tours.example/"
            )
            builder.clone().listener(null).load(modifyCdn).into(target)
            // Recorded right after the retry starts, whatever the retry's outcome; when Glide
            // gives no exception, a new one naming the URL is recorded instead.
            CoreManager.crashlytics.recordException(
                glideException ?: Exception("Cannot load url $url")
            )
        }
    }

    override fun into(imageView: ImageView) {
        Handler()

            // Starts the request built by the most recent load().
            requestBuilder.into(imageView)

    }

    override fun cancelRequest(imageView: ImageView) {
        Handler()
        // Cancels any pending load for the view and releases its resources.
        instanceImageLoading.clear(imageView)
    }
}
