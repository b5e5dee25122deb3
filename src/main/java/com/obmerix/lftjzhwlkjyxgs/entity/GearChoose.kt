/*
 * Pairs a gear number with whether it is selected, as a Serializable.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import java.io.Serializable

data class GearChoose(
    var gear:Int,
    var isChoose:Boolean
):Serializable
