package com.obmerix.lftjzhwlkjyxgs.entity

// 蓝牙连接状态变化
data class BleStateEvent(val address: String, val connect: Boolean)
