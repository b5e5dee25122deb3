package com.obmerix.lftjzhwlkjyxgs.activity

import androidx.core.app.NotificationCompat

internal class DownloadErrorHandler(
    private val builder: NotificationCompat.Builder,
    private val activity: MainActivity
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        builder.setContentTitle("下载失败")
            .setContentText(e.localizedMessage ?: "未知错误")
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setProgress(0, 0, false)
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
