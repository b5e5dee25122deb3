/*
 * Global callback that turns BLE library events into EventBus events. Notifications on the UART
 * read characteristic become a BleReceiveEvent with the raw bytes, and each reported write success
 * or failure becomes a BleSendStateEvent with true or false. The events carry no device, so
 * subscribers cannot tell which connected device sent data or which write finished.
 */
package com.obmerix.lftjzhwlkjyxgs.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 全局蓝牙回调：EDS 与码表的通知数据、指令发送结果都通过事件总线发出
 */
class MyBleWrapperCallback : BleWrapperCallback<BleRssiDevice>() {
    override fun onChanged(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
        // 只转发可读特征（6e400003）的数据；功率计（0000ffe2）由它自己的通知回调转发，避免重复
        if (characteristic?.uuid == UUID_READ_CHA) {
            // A null value is dropped rather than posted as an empty event.
            val data = characteristic.value ?: return
            EventBus.getDefault().post(BleReceiveEvent(data))
        }
    }

    override fun onWriteSuccess(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
        // Only the outcome is posted; the written bytes and the characteristic are discarded.
        EventBus.getDefault().post(BleSendStateEvent(true))
    }

    override fun onWriteFailed(device: BleRssiDevice?, failedCode: Int) {
        Log.d("MyBleWrapperCallback", "发送数据失败,code:$failedCode")
        EventBus.getDefault().post(BleSendStateEvent(false))
    }

    companion object {
        private val UUID_READ_CHA: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    }
}
