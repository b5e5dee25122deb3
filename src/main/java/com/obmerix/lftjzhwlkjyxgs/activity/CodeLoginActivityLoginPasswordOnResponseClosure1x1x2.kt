/*
 * No-argument function object with an empty invoke body returning Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginPasswordOnResponseClosure1x1x2 : () -> Unit {
    override fun invoke() = Unit
}
