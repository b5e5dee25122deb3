/*
 * Function object whose invoke has no effect and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginPasswordOnFailureClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
