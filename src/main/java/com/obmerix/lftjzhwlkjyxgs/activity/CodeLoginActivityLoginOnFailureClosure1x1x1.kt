/*
 * Singleton function object whose invoke body is empty and returns Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginOnFailureClosure1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
