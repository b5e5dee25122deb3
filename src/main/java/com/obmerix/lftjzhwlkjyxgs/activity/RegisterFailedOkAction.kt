/*
 * Empty action passed as the OK handler of the registration-failure dialog, so it does nothing.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterFailedOkAction : Function0<Unit> {
    override fun invoke() {
    }
}
