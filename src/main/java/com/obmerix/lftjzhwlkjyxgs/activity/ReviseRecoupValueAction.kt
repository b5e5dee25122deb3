package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Sends the selected recoup value for the given gear and closes the dialog.
 */
internal class ReviseRecoupValueAction(
    private val recoupGearActivity: RecoupGearActivity,
    private val index: Int,
    private val recoupValue: AtomicReference<Int?>,
) : () -> Unit {
    override fun invoke() {
        recoupGearActivity.showLoadingDialog()
        recoupGearActivity.handler.postDelayed(
            { recoupGearActivity.dismissLoadingDialog() },
            2000L
        )
        DataSendUtils.reviseRecoupValue(index, recoupValue.get()!!)
        recoupGearActivity.dismissRecoupGearDialog()
    }
}
