/*
 * Connects to an FTP server with Apache Commons Net, downloads one named file into a local folder
 * while reporting progress to a listener, and closes the session. The isDownloading flag is shared
 * between the download loop and closeFTP. A download sets it before copying; closeFTP clears it,
 * which stops the loop at its next chunk and reports the download as failed.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.nio.charset.StandardCharsets
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply

object FTPUtils {
    const val TAG = "TAG"
    private var isDownloading = true

    fun getFTPClient(
        ftpHost: String,
        ftpPort: Int,
        ftpUserName: String,
        ftpPassword: String
    ): FTPClient? {
        var ftpClient: FTPClient? = null

        // SocketException is a subclass of IOException, so the catch order below gives socket
        // failures a different log message from other I/O errors.
        try {
            ftpClient = FTPClient()
            ftpClient.connect(ftpHost, ftpPort) // 连接FTP服务器
            ftpClient.login(ftpUserName, ftpPassword) // 登陆FTP服务器
            ftpClient.setControlEncoding("UTF-8")
            ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE)
            ftpClient.enterLocalPassiveMode() // 被动模式

            // Checks the reply code of the last command sent to the server. When it is not a 2xx
            // completion, it logs and disconnects.
            if (!FTPReply.isPositiveCompletion(ftpClient.replyCode)) {
                Log.e(TAG, "getFTPClient: 未连接到FTP，用户名或密码错误")
                ftpClient.disconnect()
            } else {
                Log.e(TAG, "getFTPClient: FTP连接成功")
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            Log.e(TAG, "getFTPClient: FTP的IP地址可能错误，请正确配置")
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, "getFTPClient: FTP的端口错误,请正确配置")
        }

        return ftpClient
    }

    fun closeFTP(ftp: FTPClient): Boolean {
        try {
            // The flag is cleared first, so a download loop on another thread stops and reports
            // failure even if logout or disconnect then throws. The method returns true only when
            // both calls succeed.
            isDownloading = false
            ftp.logout()
            ftp.disconnect()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //下载FTP文件
    fun downLoadFTP(
        ftp: FTPClient,
        filePath: String,
        fileName: String,
        downPath: String,
        onDownloadListener: OnDownloadListener
    ) {
        try {
            // Called before any server command, so listeners hear of the start even when changing
            // directory or listing throws.
            onDownloadListener.onStartDownload()
            // 文件读取路径
            ftp.changeWorkingDirectory(filePath)
            ftp.enterLocalPassiveMode() // 被动模式
            ftp.setFileType(FTP.BINARY_FILE_TYPE)  // 2设置传输的二进制文件类型，可以是文本文件类型FTP.ASCII_FILE_TYPE,也可以是二进制文件类型 FTP.BINARY_FILE_TYPE
            val files = ftp.listFiles()
            // Every entry whose name equals fileName is downloaded. If none matches, only
            // onStartDownload fires, and neither success nor failure is reported.
            for (file in files) {
                if (file.name == fileName) {
                    // Offset 0 makes the transfer start at the first byte instead of resuming.
                    ftp.restartOffset = 0
                    // totalSize comes from the directory listing and is passed unchanged as the
                    // second argument of each progress callback.
                    val totalSize = file.size
                    isDownloading = true
                    val ftpHelpFile = File("$downPath/${file.name}")
                    // The path's bytes in the platform default charset are reinterpreted so that
                    // each byte becomes one ISO-8859-1 character.
                    val remotePath =
                        String("$filePath/${file.name}".toByteArray(), StandardCharsets.ISO_8859_1) //转为ISO_8859_1编码的字符串
                    // If this returns null, the read below throws, and the catch reports the
                    // failure.
                    val inputStream = ftp.retrieveFileStream(remotePath)
                    if (ftpHelpFile.exists() && ftpHelpFile.isFile) {
                        ftpHelpFile.delete()
                    }
                    val bis = BufferedInputStream(inputStream)
                    val fos = BufferedOutputStream(FileOutputStream(ftpHelpFile))
                    // 写文件
                    val bt = ByteArray(1024)
                    var i: Int
                    var downloadedSize: Long = 0
                    // A read can return fewer than 1024 bytes, so progress adds the actual count.
                    // A 2500-byte file read in full chunks reports 1024, 2048 and then 2500.
                    while (bis.read(bt).also { i = it } != -1) {
                        // The flag is checked after a chunk is read but before it is written, so
                        // the chunk in hand is dropped once closeFTP has cleared it.
                        if (!isDownloading) break
                        downloadedSize += i.toLong()
                        fos.write(bt, 0, i)
                        onDownloadListener.onDownloading(downloadedSize, totalSize)
                    }
                    fos.flush()
                    fos.close()
                    bis.close()
                    ftp.completePendingCommand() // 读完数据流后取走传输结束的应答，之后的命令才对得上
                    // A flag still set means the loop reached end of stream; a cleared flag means
                    // closeFTP cut the copy short.
                    if (isDownloading) {
                        onDownloadListener.onDownloadSuccess()
                    } else {
                        onDownloadListener.onDownloadFail("下载失败")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onDownloadListener.onDownloadFail("下载失败")
        }
    }
}
