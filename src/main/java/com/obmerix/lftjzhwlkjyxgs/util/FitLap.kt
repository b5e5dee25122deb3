/*
 * Holds one lap's summary as built by FitFileParser's lap listener. Every field is nullable
 * because the message or any of its fields may be absent.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

data class FitLap(
    val startTime: Date?,
    val totalElapsedTime: Float?,
    val totalTimerTime: Float?,
    val totalDistance: Float?,
    val avgHeartRate: Short?,
    val maxHeartRate: Short?,
    val avgSpeed: Float?,
    val maxSpeed: Float?,
    val totalCalories: Int?,
    val totalAscent: Int?,
    val totalDescent: Int?
)
