/*
 * Passes each download progress value to the upgrade screen's progress dialog, and posts every
 * update to the UI thread.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

class DownloadProgressCallback(private val activity: UpgradeDetailsActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.runOnUiThread {
            activity.progressDialog.setProgress(progress)
        }
    }
}
