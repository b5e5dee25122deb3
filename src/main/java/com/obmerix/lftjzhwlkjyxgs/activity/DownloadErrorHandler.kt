/*
 * Turns the shared download notification into an error state when a download fails, reusing the
 * same builder and id so it replaces the progress entry.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import androidx.core.app.NotificationCompat
import com.obmerix.lftjzhwlkjyxgs.R

internal class DownloadErrorHandler(
    private val builder: NotificationCompat.Builder,
    private val activity: MainActivity
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Shows the exception's localized message, or the unknown_error string when that is null;
        // progress 0/0 hides the bar.
        builder.setContentTitle(activity.getString(R.string.download_failed))
            .setContentText(e.localizedMessage ?: activity.getString(R.string.unknown_error))
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setProgress(0, 0, false)
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
