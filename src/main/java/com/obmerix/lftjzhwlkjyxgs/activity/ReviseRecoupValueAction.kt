package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils

/**
 * Sends the selected recoup value for the given gear and closes the dialog.
 */
internal class ReviseRecoupValueAction(
    private val recoupGearActivity: RecoupGearActivity,
    private val index: Int,
    private val recoupValue: Int,
) : () -> Unit {
    override fun invoke() {
        recoupGearActivity.showLoadingDialog()
        // The loading dialog is cleared on a fixed 2000 ms timer, not by a device reply; the value
        // is sent once, and the dialog closes right after sending.
        recoupGearActivity.handler.postDelayed(
            { recoupGearActivity.dismissLoadingDialog() },
            2000L
        )
        DataSendUtils.reviseRecoupValue(index, recoupValue)
        recoupGearActivity.dismissRecoupGearDialog()
    }
}
