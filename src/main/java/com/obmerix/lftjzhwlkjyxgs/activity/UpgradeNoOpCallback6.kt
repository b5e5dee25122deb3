/*
 * A shared callback with no parameters whose invoke does nothing.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

object UpgradeNoOpCallback6 : () -> Unit {
    override fun invoke() {}
}
