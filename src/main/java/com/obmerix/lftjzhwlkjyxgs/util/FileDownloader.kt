/*
 * Downloads a URL into a local file asynchronously and reports through optional callbacks. The
 * request is enqueued on the shared client. Transport errors and non-success status codes go to
 * onFailure. Otherwise the body is streamed to disk in 2 KB chunks, with percentage progress after
 * each chunk, and then onSuccess is called. Callbacks run on OkHttp's worker thread, not the
 * caller's.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object FileDownloader {
    /**
     * A single client serves every download, so all calls share its dispatcher and connection
     * pool.
     */
    private val client = OkHttpClient()

    fun downloadFile(
        url: String,
        destFilePath: String,
        onProgress: ((Int) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure?.invoke(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    onFailure?.invoke(IOException("Failed to download file: ${response.code}"))
                    return
                }

                // This is -1 when the length is unknown or there is no body, and in that case no
                // progress is reported.
                val contentLength = response.body?.contentLength() ?: -1L
                val inputStream: InputStream? = response.body?.byteStream()
                val destFile = File(destFilePath)

                destFile.parentFile?.mkdirs()
                val outputStream = FileOutputStream(destFile)

                try {
                    val buffer = ByteArray(2 * 1024)
                    var read: Int
                    var totalRead: Long = 0

                    inputStream?.let {
                        while (it.read(buffer).also { read = it } != -1) {
                            outputStream.write(buffer, 0, read)
                            totalRead += read
                            if (contentLength > 0) {
                                // Multiplying in Long before dividing keeps precision, e.g.
                                // 512,000 of 1,000,000 bytes gives 51.
                                val progress = (totalRead * 100 / contentLength).toInt()
                                onProgress?.invoke(progress)
                            }
                        }
                    }

                    outputStream.flush()
                    onSuccess?.invoke()
                } catch (e: Exception) {
                    onFailure?.invoke(e)
                } finally {
                    inputStream?.close()
                    outputStream.close()
                }
            }
        })
    }

}
