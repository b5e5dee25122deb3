/*
 * Removes the power meter at the given position and saves the rest as JSON under
 * CONNECT_POWER_DEVICE_LIST before refreshing the adapter and visibility. A position outside the
 * list throws before anything changes.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.common.Constants

internal class RemovePowerMeterAction(
    private val fragment: MineDeviceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val powerMeter = fragment.powerMeterDevices[position]
        fragment.powerMeterDevices.remove(powerMeter)
        fragment.defaultSp.edit().putString(Constants.CONNECT_POWER_DEVICE_LIST, Gson().toJson(fragment.powerMeterDevices)).apply()
        fragment.powerMeterModelItemAdapter.notifyDataSetChanged()
        fragment.modeVisibility()
    }
}
