package com.obmerix.lftjzhwlkjyxgs.activity

internal class NearbyDeviceActivityInitModeChooseDialogClosure1x2(private val activity: NearbyDeviceActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
