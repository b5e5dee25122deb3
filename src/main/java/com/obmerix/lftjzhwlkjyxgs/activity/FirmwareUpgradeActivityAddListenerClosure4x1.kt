/*
 * Stateless singleton usable wherever a zero-argument () -> Unit is expected.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

/** 空回调，不执行任何操作 */
internal object FirmwareUpgradeActivityAddListenerClosure4x1 : () -> Unit {
    override fun invoke() = Unit
}
