/*
 * Cancel choice for the shutdown prompt, as a no-argument function object that does nothing when
 * invoked.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

object ShutdownCancelAction : () -> Unit {
    override fun invoke() {
    }
}
