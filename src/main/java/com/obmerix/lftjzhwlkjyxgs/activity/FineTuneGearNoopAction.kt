/*
 * A no-argument callback object whose invoke has no effect.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

object FineTuneGearNoopAction : () -> Unit {
    override fun invoke() {
    }
}
