/*
 * Empty action passed as the cancel handler of the registration-failure dialog, so it does
 * nothing.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterFailedCancelAction : Function0<Unit> {
    override fun invoke() {
    }
}
