/*
 * Empty callback object whose invoke does nothing and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

internal object KeepPowerMeterAction : () -> Unit {
    override fun invoke() = Unit
}
