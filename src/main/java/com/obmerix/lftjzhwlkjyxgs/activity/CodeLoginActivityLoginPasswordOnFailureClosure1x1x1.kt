/*
 * No-argument singleton function; its invoke performs no work at all.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal object CodeLoginActivityLoginPasswordOnFailureClosure1x1x1 : () -> Unit {
    override fun invoke() = Unit
}
