package com.obmerix.lftjzhwlkjyxgs.entity

// 蓝牙指令发送结果
data class BleSendStateEvent(val success: Boolean)
