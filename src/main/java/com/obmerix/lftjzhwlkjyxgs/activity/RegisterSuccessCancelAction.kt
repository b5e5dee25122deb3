/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterSuccessCancelAction : Function0<Unit> {
    override fun invoke() {
    }
}
