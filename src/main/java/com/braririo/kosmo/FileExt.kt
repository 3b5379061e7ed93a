/*
 * Provides file helpers for attachments: a content Uri is checked against the allowed image and
 * document extensions, copied into a file under a parent directory and, for images, downsampled
 * and re-encoded in place as JPEG. The extension checks compare only the text after the last '/'
 * of a MIME type or name with the enum values. The stream helpers write an InputStream to a target
 * path and close both streams.
 */
package com.braririo.kosmo

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.text.Charsets

const val IMAGE_MAX_SIZE = 2048

/**
 * Decodes in two passes: first only the bounds, to pick a sample size, then the pixels at that
 * size. The decoded bitmap then overwrites this same path as JPEG at quality 80 and is returned.
 */
fun File.compressAndSaveFile(maxSize: Int = IMAGE_MAX_SIZE): Bitmap {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    try {
        FileInputStream(this).apply {
            BitmapFactory.decodeStream(this, null, options)
            close()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // Power-of-two sample size that brings the larger side down to maxSize
    val scale =
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // For maxSize 2048 and a 5000 px side, log(0.4096)/log(0.5) is about 1.29, ceil gives
            // 2, so scale is 4 and that side decodes to 1250 px.
            Math.pow(
                2.0, Math.ceil(
                    Math.log(
                        maxSize / Math.max(
                            options.outHeight, options.outWidth
                        ).toDouble()
                    ) /
                            Math.log(0.5)
                ).toInt().toDouble()
            ).toInt()
        } else {
            // Images within maxSize, or whose bounds could not be read, decode at full size.
            1
        }
    var bitmap: Bitmap? = null
    BitmapFactory.Options().apply { inSampleSize = scale }.let {
        try {
            bitmap = FileInputStream(this).run {
                BitmapFactory.decodeStream(this, null, it).also {
                    close()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // When decoding fails, the file on disk is left unchanged and a 1x1 placeholder is returned.
    if (bitmap == null) return Bitmap.createBitmap(
        1,
        1,
        Bitmap.Config.ARGB_8888
    )

    val file = File(path)
    try {
        FileOutputStream(file).apply {
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, this)
            flush()
            close()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap!!
}

/**
 * Joins the directory path and this name into one absolute File.
 */
fun String.getFile(path: String) =
    File(
        "${path.removeLastBar()}/$this"
    ).absolutePath.let { File(it) }

@Throws(IOException::class)
fun String.readText(path: String, charset: Charset = Charsets.UTF_8) =
    getFile(path).readText(charset)

/**
 * Works for a MIME type such as "image/png" or for a bare extension, since only the text after the
 * last '/' is looked up among the document and image enum values.
 */
fun String.isExtensionAvailableToAttach(): Boolean {
    val extension = this.split("/").last()
    val docsExtensions: Set<String> = DOCS_EXTENSIONS.values().map { it.value }.toSet()
    val mediaExtensions: Set<String> = IMAGES_EXTENSIONS.values().map { it.value }.toSet()
    val extensions = docsExtensions + mediaExtensions
    return extensions.contains(extension)
}

fun String.isImageExtension(): Boolean {
    val extension = this.split("/").last()
    val imageExtensions = IMAGES_EXTENSIONS.values().map { it.value }.toSet()
    return imageExtensions.contains(extension)
}


/**
 * Only builds the File object inside this directory, and nothing is created on disk here.
 */
fun File.createTempFile(
    filename: String = buildTempFilename(),
    extension: String? = null
): File? =
    (isDirectory).whenTrue {
        File(this, buildFilename(filename, extension))
    }

/**
 * Appends the extension unless the name already ends with it, so ("photo", "jpg") gives
 * "photo.jpg" and ("photo.jpg", "jpg") stays as it is.
 */
private fun buildFilename(filename: String, extension: String?): String =
    then(filename.endsWith("$extension")) {
        filename
    } ?: "$filename${then(extension.isNotNull(), ".$extension") ?: ""}"

private fun buildTempFilename(): String =
    "temp_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}"

/**
 * Returns null when the resolver reports no MIME type. Otherwise the content is copied only for an
 * allowed extension, and its name comes from the name argument, then the Uri's last segment, then
 * a timestamp.
 */
fun Uri.buildFile(
    contentResolver: ContentResolver,
    maxSize: Int = -1,
    parentDir: File,
    name: String? = null
): File? {

    val type = contentResolver.getType(this) ?: return null
    val extension = type.split("/").last()
    return then(extension.isExtensionAvailableToAttach()) {
        val filename = name.takeIf { it.isNotNullOrEmpty() } ?: run {
            getFilename() ?: buildTempFilename()
        }
        val f = parentDir.createTempFile(filename, extension)!!
        val descriptor = contentResolver.openFileDescriptor(this, "r")
        descriptor?.statSize?.toInt()
            .then {
                (isEnoughSize(this, maxSize) || extension.isImageExtension()).whenTrue {
                    FileInputStream(descriptor!!.fileDescriptor)
                }?.run {
                    // The whole stream is read into memory before any byte reaches the target
                    // file.
                    ByteArrayOutputStream().apply {
                        // An empty or unknown size would leave no room to read into
                        val data = ByteArray(if (this@then > 0) this@then else DEFAULT_BUFFER_SIZE)
                        var count: Int
                        // The loop reads until read returns -1 at end of stream, and each pass
                        // writes only the count bytes just read.
                        while (this@run.read(data).also { count = it } >= 0) {
                            write(data, 0, count)
                        }
                        close()
                        this@run.close()
                    }
                }
            }?.let { output ->
                BufferedOutputStream(FileOutputStream(f)).apply {
                    write(output.toByteArray())
                    flush()
                    close()
                }
                // The MIME subtype is checked again so that only jpeg, jpg and png files are
                // re-encoded; the copied file is returned in either case.
                f.apply { if (type.split("/").last().isImageExtension()) compressAndSaveFile() }
            }
    }
}

fun Uri.getFilename(): String? =
    lastPathSegment.then {
        split("/").last()
    }

fun InputStream.saveToFile(file: File) {
    // Splits the file into its parent directory, which is empty when there is none, and its name.
    saveToFile(file.absoluteFile.parent.orEmpty(), file.name)
}

fun InputStream.saveToFile(dir: File, filename: String) {
    saveToFile(dir.getDirAbsolutePath(), filename)
}

fun InputStream.saveToFile(dir: String, filename: String): Long {
    // use closes the input stream as well as the output, and the result is the number of bytes
    // copied.
    use {
        val file = File("${dir.removeLastBar()}${File.separator}$filename")
        FileOutputStream(file).use { fileStream ->
            return this.copyTo(fileStream)
        }
    }
}

// A last path segment containing a dot is taken as a file name, so its parent is returned
fun File.getDirAbsolutePath() =
    absolutePath.isNotEmptyKosmo().whenTrue {
        // For "/a/b/report.pdf" the last segment has a dot, which gives "/a/b", while "/a/b/docs"
        // is returned unchanged.
        absolutePath.removeLastBar().split("/").last().let {
            it.contains(".").whenTrue {
                parent.toString()
            } ?: absolutePath
        }
    } ?: absolutePath

private fun isEnoughSize(fileSize: Int, maxSize: Int): Boolean {
    // With maxSize 1000 a 1500-byte file fails the check, while maxSize -1 accepts any size.
    return fileSize <= maxSize || maxSize == -1
}
