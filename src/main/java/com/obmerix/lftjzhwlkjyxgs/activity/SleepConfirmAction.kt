/*
 * Function object that, when invoked, calls DataSendUtils.sleepDevice; it holds an EDSHomeActivity
 * reference.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils

class SleepConfirmAction(private val activity: EDSHomeActivity) : () -> Unit {
    override fun invoke() {
        // 设备休眠
        DataSendUtils.sleepDevice()
    }
}
