package com.braririo.core.modules.download_pdfs.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.data.repositories.CoreBaseRepository
import java.io.File

/**
 * Downloads a file into the app's files directory under the given name, where the booking screens
 * read it back to open or share it. The LiveData gets true once the file is written, false on any
 * failure.
 */
class DownloadPdfRepository : CoreBaseRepository() {

    fun downloadFile(fileUrl: String, fileName: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The download runs on the network executor, so the result is posted rather than set.
        CoreManager.executors.networkIO().execute {
            try {
                val response = coreApiApp.downloadFileWithDynamicUrlSync(fileUrl).execute()
                val body = response.body()
                // A non-successful status or an empty body posts false without recording anything.
                if (response.isSuccessful && body != null) {
                    // An existing file with the same name is overwritten.
                    val file = File(CoreManager.contextLambda().filesDir, fileName)
                    body.byteStream().use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                    result.postValue(true)
                } else {
                    result.postValue(false)
                }
            } catch (e: Exception) {
                CoreManager.crashlytics.recordException(e)
                result.postValue(false)
            }
        }
        return result
    }
}
