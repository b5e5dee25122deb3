package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

/**
 * Every field is nullable; a value absent from the record stays null.
 */
data class FitActivity(
    val timestamp: Date?,          // Time
    val totalTimerTime: Float?,    // Total Timer Time
    val numSessions: Int?,         // Num Sessions
    val type: String?,             // Type
    val event: String?,            // Event
    val eventType: String?,        // Event Type
    val localTimestamp: Long?      // localTimestamp
)
