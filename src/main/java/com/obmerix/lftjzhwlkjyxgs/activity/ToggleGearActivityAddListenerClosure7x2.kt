package com.obmerix.lftjzhwlkjyxgs.activity

internal object ToggleGearActivityAddListenerClosure7x2 : () -> Unit {
    override fun invoke() {}
}
