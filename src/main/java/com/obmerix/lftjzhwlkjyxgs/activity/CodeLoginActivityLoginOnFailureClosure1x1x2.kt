/*
 * Function object with an empty invoke; calling it changes no state.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginOnFailureClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
