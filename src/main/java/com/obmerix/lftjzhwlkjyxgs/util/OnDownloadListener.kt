/*
 * Callbacks a download reports through: start, progress, success, or failure with a message.
 */
package com.obmerix.lftjzhwlkjyxgs.util

// 下载回调
interface OnDownloadListener {
    fun onDownloadSuccess()

    //正在下载
    fun onDownloading(progress: Long, totalProgress: Long)

    //下载异常
    fun onDownloadFail(msg: String)

    //开始下载
    fun onStartDownload()
}
