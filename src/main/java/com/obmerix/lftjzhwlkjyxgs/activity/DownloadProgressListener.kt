package com.obmerix.lftjzhwlkjyxgs.activity

import androidx.core.app.NotificationCompat

internal class DownloadProgressListener(
    private val builder: NotificationCompat.Builder,
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        builder.setProgress(100, progress, false)
            .setContentText("下载进度：$progress%")
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
