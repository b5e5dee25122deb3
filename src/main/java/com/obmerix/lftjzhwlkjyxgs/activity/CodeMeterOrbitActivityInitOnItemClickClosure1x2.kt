/*
 * Singleton function object whose invoke does nothing and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeMeterOrbitActivityInitOnItemClickClosure1x2 : () -> Unit {
    override fun invoke() = Unit
}
