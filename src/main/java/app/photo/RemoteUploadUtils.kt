/*
 * Streams a response body into a file in buffer-sized chunks. When the length is known it reports
 * the percent written after each chunk, and it deletes the partial file on an I/O error.
 */
package app.photo

import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

/** Writes a response body to a file, telling the share written so far in percent. */
class RemoteUploadUtils(private val body: ResponseBody, private val onProgress: (Int) -> Unit) {

    /** True once the whole body is in the file; false, and no file, when writing fails. */
    fun writeTo(file: File): Boolean = try {
        val total = body.contentLength()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var written = 0L
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    output.write(buffer, 0, count)
                    written += count
                    // A length of -1 (unknown) or 0 reports nothing; otherwise 500 of 2000 bytes
                    // reports 25.
                    if (total > 0) onProgress((written * 100 / total).toInt())
                }
            }
        }
        true
    } catch (e: IOException) {
        // Any partly written file is removed, so a false result never leaves a file behind.
        file.delete()
        false
    }
}
