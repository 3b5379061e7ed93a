package com.braririo.app.commons

import android.graphics.Bitmap

import com.braririo.kosmo.compressAndSaveFile

import java.io.File

class ImageUtils {
    companion object {
        // Compress the image file and save it
        @JvmStatic
        fun compressAndSaveFile(file: File): Bitmap {
            return file.compressAndSaveFile()
        }
    }
}
