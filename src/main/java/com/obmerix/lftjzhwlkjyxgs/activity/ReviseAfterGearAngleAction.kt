/*
 * Shows a loading dialog, posts its dismissal two seconds later on the activity's handler, then
 * sends the gear-angle revision command with the activity's current values.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils

internal class ReviseAfterGearAngleAction(
    private val activity: ToggleGearActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog()
        activity.handler.postDelayed({ activity.dismissLoadingDialog() }, 2000)
        DataSendUtils.reviseAfterGearAngleCommand(activity.afterGear, activity.afterAngleValue)
    }
}
