/*
 * Handles a failed firmware download for the upgrade screen: it logs the exception, shows an error
 * toast, waits one second and then cancels the progress dialog.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast

class DownloadFailureCallback(private val activity: UpgradeDetailsActivity) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        e.printStackTrace()
        showErrToast(activity.getString(R.string.firmware_download_failed))
        Thread.sleep(1000)
        activity.progressDialog.cancel()
    }
}
