/*
 * Function object that, when invoked, calls DataSendUtils.shutdownDevice; it holds an
 * EDSHomeActivity reference.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils

class ShutdownConfirmAction(private val activity: EDSHomeActivity) : () -> Unit {
    override fun invoke() {
        // 设备关机
        DataSendUtils.shutdownDevice()
    }
}
