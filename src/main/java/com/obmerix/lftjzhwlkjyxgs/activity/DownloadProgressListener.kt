/*
 * Updates the shared download notification with each reported percentage, reposting under the same
 * id so one entry is refreshed instead of new ones added.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import androidx.core.app.NotificationCompat
import com.obmerix.lftjzhwlkjyxgs.R

internal class DownloadProgressListener(
    private val builder: NotificationCompat.Builder,
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // progress is read against a max of 100, e.g. 42 draws the bar at 42% and ends the text
        // with "42%".
        builder.setProgress(100, progress, false)
            .setContentText(activity.getString(R.string.download_progress) + "$progress%")
        activity.notificationManager.notify(activity.notificationId, builder.build())
    }
}
