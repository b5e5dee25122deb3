/*
 * Starts the update download: on Android 13 and up it only asks for notification permission and
 * returns, and below that it prepares a notification and downloads the APK into the app's external
 * downloads folder.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Build
import android.os.Environment

internal class InstallUpdateAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.requestNotificationPermission()
            return
        }
        val builder = activity.initNotification(activity)
        // e.g. versionName 1.2.0 gives wheel-top-1.2.0.apk; both !! throw if versionInfo or
        // downUrl is still null.
        val apkPath = "${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/wheel-top-" +
            "${activity.versionInfo!!.getString("versionName")}.apk"
        activity.downloadFileWithNotification(activity, activity.downUrl!!, apkPath, builder)
    }
}
