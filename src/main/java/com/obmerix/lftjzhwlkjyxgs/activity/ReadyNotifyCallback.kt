/*
 * Notify callback for EDSHomeActivity. After notifications are enabled it logs and asks the
 * activity for a larger MTU; a failure is only logged, and incoming data is ignored here.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice

class ReadyNotifyCallback(private val activity: EDSHomeActivity) : BleNotifyCallback<BleRssiDevice>() {
    override fun onChanged(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
        // 通知数据由全局回调 MyBleWrapperCallback 通过事件总线发出，这里不再重复发送
    }

    override fun onNotifySuccess(device: BleRssiDevice?) {
        super.onNotifySuccess(device)
        Log.d(EDSHomeActivity.TAG, "开启通知成功")
        // 通知开启后请求更大的 MTU，设备的长回复才能一次收全
        activity.requestMtu()
    }

    override fun onNotifyFailed(device: BleRssiDevice?, failedCode: Int) {
        super.onNotifyFailed(device, failedCode)
        // On failure no MTU request is made, so only the success path leads to requestMtu.
        Log.e(EDSHomeActivity.TAG, "开启通知失败,code:$failedCode")
    }
}
