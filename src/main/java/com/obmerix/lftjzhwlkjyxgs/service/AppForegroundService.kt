/*
 * Runs as a started, unbound service that promotes itself to the foreground with a low-importance
 * notification as soon as it is created. A companion flag records whether an instance is currently
 * alive.
 */
package com.obmerix.lftjzhwlkjyxgs.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.obmerix.lftjzhwlkjyxgs.R

class AppForegroundService : Service() {

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so other code can check whether the service
         * exists without binding to it.
         */
        var isRunning = false
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        // The channel must exist before startForeground posts a notification that names it. Both
        // calls use the same channel id string.
        createNotificationChannel()
        startForegroundNotification()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "app_foreground_channel",
            getString(R.string.foreground_service),
            NotificationManager.IMPORTANCE_LOW
        )
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    private fun startForegroundNotification() {
        val notification: Notification = NotificationCompat.Builder(this, "app_foreground_channel")
            .setContentTitle(getString(R.string.app_running))
            .setContentText(getString(R.string.keep_background_bluetooth_connection))
            .setSmallIcon(R.mipmap.app_logo)
            .build()
        // Android does not accept id 0 for startForeground, so a fixed non-zero id is used.
        startForeground(1, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }
}
