/*
 * Creates one DownloadPdfRepository per view model and forwards each downloadFile call to it,
 * returning the repository's LiveData<Boolean> directly so observers see the download outcome.
 */
package com.braririo.core.modules.download_pdfs.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.download_pdfs.data.DownloadPdfRepository

class DownloadFileViewModel() : CoreBaseKtViewModel() {
    val repository : DownloadPdfRepository
    val result: MutableLiveData<Boolean>

    init {
        repository = DownloadPdfRepository()
        result = MutableLiveData()
    }

    fun downloadFile(fileUrl: String, fileName: String) : LiveData<Boolean>
    {
        return repository.downloadFile(fileUrl, fileName)
    }
}
