package com.obmerix.lftjzhwlkjyxgs.fragment

internal object MineDeviceFragmentInitOnItemLongClickClosure8x2 : () -> Unit {
    override fun invoke() = Unit
}
