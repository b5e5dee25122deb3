/*
 * Function object that does nothing when invoked and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginOnResponseClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
