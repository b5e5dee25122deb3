/*
 * Callable action that finishes the given NearbyDeviceActivity when invoked, closing that screen.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal class CloseNearbyDeviceAction(private val activity: NearbyDeviceActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
