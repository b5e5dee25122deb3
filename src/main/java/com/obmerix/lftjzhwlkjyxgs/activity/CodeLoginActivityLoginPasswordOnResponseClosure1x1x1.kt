/*
 * Singleton function object; invoking it does nothing beyond returning Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginPasswordOnResponseClosure1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
