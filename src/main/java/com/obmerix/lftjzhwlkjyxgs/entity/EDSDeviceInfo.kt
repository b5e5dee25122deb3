package com.obmerix.lftjzhwlkjyxgs.entity

// 服务器返回的 EDS 设备
data class EDSDeviceInfo(
    var id: String,
    var deviceName: String,
    var bluetoothName: String,
    var bluetoothMac: String,
    var modeCode: String
)
