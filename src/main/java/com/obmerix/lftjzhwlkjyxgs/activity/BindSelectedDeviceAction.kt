/*
 * Binds the nearby device at the activity's current position; currPosition must be set, since !!
 * throws on null.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.entity.BleDeviceInfo

internal class BindSelectedDeviceAction(private val activity: NearbyDeviceActivity) : () -> Unit {
    override fun invoke() {
        val bleDeviceInfo: BleDeviceInfo = activity.ableDevices.get(activity.currPosition!!)
        activity.deviceBinding(bleDeviceInfo)
    }
}
