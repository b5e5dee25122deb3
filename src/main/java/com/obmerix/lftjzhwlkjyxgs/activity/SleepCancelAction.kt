/*
 * Cancel choice for the sleep prompt, as a no-argument function object that does nothing when
 * invoked.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

object SleepCancelAction : () -> Unit {
    override fun invoke() {
    }
}
