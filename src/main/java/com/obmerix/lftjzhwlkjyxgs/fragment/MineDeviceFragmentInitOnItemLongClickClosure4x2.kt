package com.obmerix.lftjzhwlkjyxgs.fragment

internal object MineDeviceFragmentInitOnItemLongClickClosure4x2 : () -> Unit {
    override fun invoke() = Unit
}
