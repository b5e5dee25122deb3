/*
 * Removes the code meter at the given position from the fragment. If that meter's mac matches the
 * connected Bluetooth code meter, it first disconnects, clears that global and turns off
 * reconnecting. It then saves the remaining list as JSON in preferences and refreshes the adapter
 * and view visibility.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter

internal class RemoveCodeMeterAction(
    private val fragment: MineDeviceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val codeMeter = fragment.codeMeterDevices[position]
        if (SystemParameter.bluetoothDeviceCodeMeter != null && SystemParameter.bluetoothDeviceCodeMeter!!.bleAddress == codeMeter.mac) {
            fragment.wearManager.disconnectDevice()
            SystemParameter.bluetoothDeviceCodeMeter = null
            fragment.isNeedReconnect = false
        }
        fragment.codeMeterDevices.remove(codeMeter)
        fragment.defaultSp.edit().putString(Constants.CODE_METER_DEVICE_LIST, Gson().toJson(fragment.codeMeterDevices)).apply()
        fragment.meterModelItemAdapter.notifyDataSetChanged()
        fragment.modeVisibility()
    }
}
