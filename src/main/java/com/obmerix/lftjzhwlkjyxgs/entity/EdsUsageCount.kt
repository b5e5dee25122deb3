package com.obmerix.lftjzhwlkjyxgs.entity

// EDS 各档位使用统计（骑行时间单位：小时）
data class EdsUsageCount(
    var deviceId: String,
    var activeGear: Int,
    var totalGearCount: Int,
    var ridingTime: Float
)
