// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的全局回调：每次扫描结果、通知与写结果也都交给它。
package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

public abstract class BleWrapperCallback<T extends BleDevice> extends BleScanCallback<T> {
    @Override
    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onWriteFailed(T device, int failedCode) {
    }
}
