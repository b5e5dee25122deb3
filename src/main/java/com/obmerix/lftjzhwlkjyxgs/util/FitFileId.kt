package com.obmerix.lftjzhwlkjyxgs.util

import java.util.Date

/**
 * Nullable fields let a file id be built from whichever values are known.
 */
data class FitFileId(
    val type: String?,             // Type
    val manufacturer: Int?,        // Manufacturer
    val product: Int?,             // Product
    val serialNumber: Long?,       // Serial Number
    val timeCreated: Date?         // Time Created
)
