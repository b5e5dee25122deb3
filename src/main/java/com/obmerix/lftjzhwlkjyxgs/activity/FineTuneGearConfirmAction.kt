/*
 * On confirm, sends the chosen gear and angle through reviseAfterGearAngleCommand or
 * reviseBreGearAngleCommand depending on activity.isAfter, then closes the gear dialog.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import kotlin.jvm.internal.Ref

/**
 * The IntRef values are read only when invoked, so later changes to them are what gets sent.
 */
class FineTuneGearConfirmAction(private val activity: FineTuneGearActivity, private val gearValue: Ref.IntRef, private val gearAngleValue: Ref.IntRef) : () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog()
        // The loading dialog closes after a fixed 2000 ms, whatever the device does.
        activity.handler.postDelayed({
            activity.dismissLoadingDialog()
        }, 2000)
        if (activity.isAfter) {
            DataSendUtils.reviseAfterGearAngleCommand(gearValue.element, gearAngleValue.element)
        } else {
            DataSendUtils.reviseBreGearAngleCommand(gearValue.element, gearAngleValue.element)
        }
        activity.dismissGearDialog()
    }
}
