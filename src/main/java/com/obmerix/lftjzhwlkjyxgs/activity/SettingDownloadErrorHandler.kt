/*
 * Turns a failed download into a notification update by reusing the caller's builder, setting a
 * failure title, the exception message or a fallback text, an error icon, and clearing the
 * progress bar.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import androidx.core.app.NotificationCompat
import com.obmerix.lftjzhwlkjyxgs.R

class SettingDownloadErrorHandler(
    private val builder: NotificationCompat.Builder,
    private val activity: SettingActivity
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // 更新通知为失败状态
        builder.setContentTitle(activity.getString(R.string.download_failed))
            .setContentText(exception.localizedMessage ?: activity.getString(R.string.unknown_error))
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setProgress(0, 0, false)
        // Reposting under the activity's notificationId replaces the existing notification instead
        // of adding a second one.
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
