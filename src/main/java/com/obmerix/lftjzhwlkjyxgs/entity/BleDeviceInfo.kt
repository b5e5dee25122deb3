package com.obmerix.lftjzhwlkjyxgs.entity

// 附近的蓝牙设备（type：2 TX，5 GEX，6 OX；enable：是否可绑定）
data class BleDeviceInfo(
    var name: String,
    var mac: String,
    var rssi: Int,
    var type: String,
    var enable: Boolean
)
