package com.obmerix.lftjzhwlkjyxgs.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log

import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback

/**
 * Write results are only logged. Nothing retries the write or passes the outcome back to the
 * caller.
 */
class PowerMeterWriteCallback internal constructor() : BleWriteCallback<BleRssiDevice>() {
    override fun onWriteSuccess(device: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
        // 发送数据到设备成功（Send data to the device successfully）
        Log.d("BleWriteCallback", "发送数据成功")
    }

    override fun onWriteFailed(device: BleRssiDevice, failedCode: Int) {
        // 发送数据到设备失败（Failed to send data to the device）
        Log.d("BleWriteCallback", "发送数据失败,code:$failedCode")
    }

}
