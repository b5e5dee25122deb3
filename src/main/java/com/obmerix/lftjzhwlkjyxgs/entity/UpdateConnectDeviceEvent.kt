package com.obmerix.lftjzhwlkjyxgs.entity

// 当前连接的 EDS 设备变化
data class UpdateConnectDeviceEvent(val device: MeterDeviceInfo?)
