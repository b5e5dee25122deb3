package com.obmerix.lftjzhwlkjyxgs.fragment

/**
 * A no-op callback: invoking it returns Unit and does nothing.
 */
internal object KeepCodeMeterAction : () -> Unit {
    override fun invoke() = Unit
}
