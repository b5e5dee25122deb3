/*
 * Handles a failed download by printing the exception, showing an error toast, then cancelling the
 * activity's progress dialog after a one-second pause.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast

class CodeMeterDownloadFailureAction(private val activity: CodeMeterUpgradeActivity) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        it.printStackTrace()
        showErrToast(activity.getString(R.string.firmware_download_failed))
        Thread.sleep(1000)
        activity.progressDialog.cancel()
    }
}
