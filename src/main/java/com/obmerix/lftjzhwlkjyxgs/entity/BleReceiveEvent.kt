package com.obmerix.lftjzhwlkjyxgs.entity

// 收到设备的蓝牙数据
class BleReceiveEvent(val data: ByteArray)
