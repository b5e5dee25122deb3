/*
 * Function object whose invoke does nothing and simply returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityAddListenerOnSingleClickClosure6x1 : () -> Unit {
    override fun invoke() = Unit
}
