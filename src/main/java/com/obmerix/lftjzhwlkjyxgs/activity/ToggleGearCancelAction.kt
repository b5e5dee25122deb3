package com.obmerix.lftjzhwlkjyxgs.activity

/**
 * A no-op action: invoking it does nothing at all.
 */
internal object ToggleGearCancelAction : () -> Unit {
    override fun invoke() {}
}
