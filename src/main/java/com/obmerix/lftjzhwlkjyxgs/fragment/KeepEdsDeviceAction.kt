/*
 * Singleton callback whose invoke returns immediately without any effect.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

internal object KeepEdsDeviceAction : () -> Unit {
    override fun invoke() = Unit
}
