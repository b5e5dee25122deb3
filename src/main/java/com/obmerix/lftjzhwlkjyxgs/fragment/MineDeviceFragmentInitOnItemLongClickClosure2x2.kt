package com.obmerix.lftjzhwlkjyxgs.fragment

internal object MineDeviceFragmentInitOnItemLongClickClosure2x2 : () -> Unit {
    override fun invoke() = Unit
}
