package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

/**
 * 单条记录数据点
 */
data class FitRecord(
    val timestamp: Date?,                    // 时间戳
    val heartRate: Short?,                   // 心率
    val speed: Float?,                       // 瞬时速度
    val altitude: Float?,                    // 海拔
    val distance: Float?,                    // 累计距离
    val cadence: Short?,                     // 踏频/歩频
    val power: Int?,                         // 功率
    val positionLat: Double?,                // 纬度
    val positionLong: Double?,               // 经度
    val temperature: Byte?,                  // 温度
    val grade: Float?,                       // 坡度
    val verticalSpeed: Float?,               // 垂直速度
)
