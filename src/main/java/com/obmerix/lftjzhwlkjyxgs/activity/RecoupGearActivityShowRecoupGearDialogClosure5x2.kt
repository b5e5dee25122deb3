package com.obmerix.lftjzhwlkjyxgs.activity

internal object RecoupGearActivityShowRecoupGearDialogClosure5x2 : () -> Unit {
    override fun invoke() = Unit
}
