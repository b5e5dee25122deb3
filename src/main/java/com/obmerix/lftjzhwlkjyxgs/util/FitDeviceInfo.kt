package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

/**
 * All fields are nullable, so a partly filled device record can still be built.
 */
data class FitDeviceInfo(
    val timestamp: Date?,          // Time
    val manufacturer: Int?,        // Manufacturer
    val product: Int?,             // Product
    val serialNumber: Long?,       // Serial Number
    val softwareVersion: Float?,   // Software Version
    val batteryVoltage: Float?,    // Battery Voltage
    val batteryStatus: Short?      // Battery Status
)
