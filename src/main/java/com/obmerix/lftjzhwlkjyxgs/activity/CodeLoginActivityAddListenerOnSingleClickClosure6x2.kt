/*
 * No-argument function object; calling it has no effect at all.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityAddListenerOnSingleClickClosure6x2 : () -> Unit {
    override fun invoke() = Unit
}
