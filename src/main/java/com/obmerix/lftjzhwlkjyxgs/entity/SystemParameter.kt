/*
 * Process-wide holders for the currently connected EDS, power meter and cycling computer devices,
 * with null meaning none. They live only in memory; CodeMeterActivity, for one, sets and clears
 * bluetoothDeviceCodeMeter as connections change.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice

/**
 * 当前已连接的蓝牙设备
 */
object SystemParameter {
    var bluetoothDeviceEds: BleRssiDevice? = null
    var bluetoothDevicePowerMeter: BleRssiDevice? = null
    var bluetoothDeviceCodeMeter: BleRssiDevice? = null
}
