/*
 * Shared no-op callback of type () -> Unit; invoking it does nothing.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

/**
 * 空回调
 */
internal object DeregisterAccountCancelAction : () -> Unit {
    override fun invoke() {}
}
