/*
 * Handles a finished firmware download. It shows a success toast and sets the activity's
 * isDownload flag. It relabels the download button to start the upgrade on the UI thread, then
 * cancels the progress dialog after a one-second pause.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast

class DownloadSuccessCallback(private val activity: UpgradeDetailsActivity) : () -> Unit {
    override fun invoke() {
        showNormalToast(activity.getString(R.string.firmware_download_success))
        activity.isDownload = true
        activity.runOnUiThread {
            activity.binding.tvDownloadButtonText.text = activity.getString(R.string.start_upgrade)
        }
        Thread.sleep(1000)
        activity.progressDialog.cancel()
    }
}
