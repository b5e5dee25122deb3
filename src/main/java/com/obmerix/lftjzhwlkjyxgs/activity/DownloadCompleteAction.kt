/*
 * Runs once a download finishes: it hands the APK file to the system installer and turns the
 * shared download notification into a finished entry that is dismissed when tapped.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.obmerix.lftjzhwlkjyxgs.R
import java.io.File

/**
 * Used as a no-argument callback; the builder and notificationId are the ones the progress
 * listener used, so this notify replaces that same notification.
 */
internal class DownloadCompleteAction(
    private val context: Context,
    private val file: File,
    private val builder: NotificationCompat.Builder,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        val apkUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // NEW_TASK lets a context that is not an Activity start the installer, and the read
            // grant lets the installer open the FileProvider content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
        // A max of 0 with indeterminate false removes the progress bar before the final post.
        builder.setContentTitle(activity.getString(R.string.download_completed))
            .setContentText(activity.getString(R.string.installing))
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setProgress(0, 0, false)
            .setAutoCancel(true)
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
