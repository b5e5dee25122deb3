package com.obmerix.lftjzhwlkjyxgs.fragment

internal object MineDeviceFragmentInitOnItemLongClickClosure6x2 : () -> Unit {
    override fun invoke() = Unit
}
