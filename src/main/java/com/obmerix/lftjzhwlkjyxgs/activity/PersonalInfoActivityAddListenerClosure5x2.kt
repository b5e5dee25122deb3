package com.obmerix.lftjzhwlkjyxgs.activity

/**
 * 空回调
 */
internal object PersonalInfoActivityAddListenerClosure5x2 : () -> Unit {
    override fun invoke() {}
}
