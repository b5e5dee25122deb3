/*
 * A no-argument callback object whose invoke has no effect.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

object CodeMeterNoopAction1 : () -> Unit {
    override fun invoke() {
    }
}
