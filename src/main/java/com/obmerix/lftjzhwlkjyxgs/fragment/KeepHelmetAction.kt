package com.obmerix.lftjzhwlkjyxgs.fragment

/**
 * Shared no-op action: invoking it changes no state.
 */
internal object KeepHelmetAction : () -> Unit {
    override fun invoke() = Unit
}
