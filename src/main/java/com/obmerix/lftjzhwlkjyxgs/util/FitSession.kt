/*
 * Holds one session's summary values; every field is nullable, so code reading any of them must
 * handle null.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

/**
 * As a data class, two sessions are equal only when all twenty-three fields match, and copy() can
 * change single fields.
 */
data class FitSession(
    val startTime: Date?,
    val totalElapsedTime: Float?,
    val totalTimerTime: Float?,
    val totalDistance: Float?,
    val totalCalories: Int?,
    val totalAscent: Int?,
    val totalDescent: Int?,
    val avgSpeed: Float?,
    val maxSpeed: Float?,
    val avgHeartRate: Short?,
    val maxHeartRate: Short?,
    val avgCadence: Short?,
    val maxCadence: Short?,
    val avgPower: Int?,
    val maxPower: Int?,
    val avgTemperature: Byte?,
    val maxTemperature: Byte?,
    val sport: String?,
    val subSport: String?,
    val firstLapIndex: Int?,
    val numLaps: Int?,
    val startPositionLat: Double?,
    val startPositionLong: Double?,
)
