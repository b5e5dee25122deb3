/*
 * BLE MTU callback that keeps the base behaviour and logs each negotiated MTU under
 * EDSHomeActivity's log tag.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.util.Log
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice

class RequestMtuCallback : BleMtuCallback<BleRssiDevice>() {
    override fun onMtuChanged(device: BleRssiDevice?, mtu: Int, status: Int) {
        super.onMtuChanged(device, mtu, status)
        Log.d(EDSHomeActivity.TAG, "onMtuChanged: $mtu")
    }
}
