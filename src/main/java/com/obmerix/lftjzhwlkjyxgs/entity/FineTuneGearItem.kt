/*
 * Holds a gear number with its value and bounds, all as strings.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

data class FineTuneGearItem(
    var gearNum: String,
    var gearValue: String,
    var gearValueMin: String,
    var gearValueMax: String
)
