/*
 * A no-op callback object: invoking it does nothing and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object RecoupGearCancelAction : () -> Unit {
    override fun invoke() = Unit
}
