/*
 * Singleton no-argument function whose invoke only returns Unit, nothing else.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginOnResponseClosure1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
