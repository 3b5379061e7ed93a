/*
 * Base, API, CDN, download, image and search URL values; those read from CoreManager.buildConfig
 * are fixed at enum initialisation, so later changes to it are not seen.
 */
package com.braririo.core.app.commons.url

import com.braririo.core.CoreManager

enum class CoreUrls(val value: String) : EnumUrl {

    BASE_URL(CoreManager.buildConfig.baseUrl),
    /**
     * Interpolation uses the overridden toString, giving the base value plus "api/app/". An entry
     * may interpolate only entries declared above it, since later ones are still null at that
     * point.
     */
    BASE_API_APPS_URL("${BASE_URL}api/app/"),

    BASE_API_BRARIRIO_URL(CoreManager.buildConfig.urlApiBraririo),
    BASE_API_SHORT_URL(CoreManager.buildConfig.urlApiShort),

    DRIVE_VIEWER_PDF("https://docs.google.com/gview?embedded=true&url="),

    URL_CDN_NOT_SECURE(CoreManager.buildConfig.urlCdnNotSecure),
    URL_CDN(CoreManager.buildConfig.urlCdn),

    /**
     * "%1s" is a width-one string slot, not an argument index, so format arguments fill the slots
     * in order.
     */
    URL_DOWNLOAD_ACTIVITY_VOUCHER_PDF("$BASE_URL%1s/voucher/%2s/%3s/1/pdf"),
    URL_DOWNLOAD_TRANSFER_VOUCHER_PDF("$BASE_URL%1s/voucher/%2s/%3s/2/pdf"),
    URL_DOWNLOAD_ACTIVITY_PKPASS("https://api.travel-platform.example/v2/items/%1s/%2s/passbook"),

    URL_IMAGE_FORMAT("$URL_CDN%1s/%2s/%3s-m.jpg"),
    URL_RELATIVE_PRINT_PDF_FROM_DRIVE("print=true"),

    GUIDE_IMAGE_PREFIX_SIZE("-portada-m"),

    IMAGE_PREFIX_SIZE("-m"),
    IMAGE_EXTENSION(".jpg"),

    URL_AJAX_SEARCH_SHORT("$BASE_URL%1s/ajaxsearch/%2s"),
    URL_AJAX_SEARCH_ALL("$BASE_URL%1s/ajaxsearchall/%2s"),

    TRANSFERS_URL("$BASE_URL%1s/%2s/%3s")

    ;

    override fun toString(): String {
        return value
    }

}
