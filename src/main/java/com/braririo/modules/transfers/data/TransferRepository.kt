/*
 * Transfer repository whose absolute URLs are the base, the language and the partial path joined
 * by "/". The base is first trimmed with removeLastBar and the partial with removeFirstAndLastBar.
 */
package com.braririo.modules.transfers.data

import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.removeLastBar

class TransferRepository :
  CoreAbsTransferRepository() {

  override fun buildAbsoluteUrl(
    baseUrl: String,
    relativeUrl: String,
    language: String,
    urlPartial: String) = baseUrl.removeLastBar() + "/" + language + "/" + urlPartial.removeFirstAndLastBar()
}
