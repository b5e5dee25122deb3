// 替身：ChiLeaf SDK 缺失的 FitnessManager：在 Nordic BLE 库上连接码表，找到 UART 服务的收、发特征，向发特征写指令。
package com.android.chileaf.fitness;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.android.chileaf.util.HexUtil;

import java.util.UUID;

import no.nordicsemi.android.ble.LegacyBleManager;

public abstract class FitnessManager<T extends FitnessManagerCallbacks> extends LegacyBleManager<T> {
    // 代码里只有 WearManager 声明的 UART 服务：6E400003 收（通知）、6E400002 发
    private static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID RX_CHAR_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID TX_CHAR_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");

    protected BluetoothGattCharacteristic mRXCharacteristic;
    protected BluetoothGattCharacteristic mTXCharacteristic;
    // Y-Modem CRC 的设备自定变体开关（见 CrcUtil）
    protected boolean isSelf;

    public FitnessManager(final Context context) {
        super(context);
    }

    public void setManagerCallbacks(final T callbacks) {
        setGattCallbacks(callbacks);
    }

    public void connectDevice(final BluetoothDevice device) {
        connect(device).useAutoConnect(false).enqueue();
    }

    public void disconnectDevice() {
        disconnect().enqueue();
    }

    protected byte checkSum(final byte[] data) {
        return HexUtil.checkSum(data);
    }

    protected void writeTxCharacteristic(final byte[] data) {
        if (isConnected() && mTXCharacteristic != null) {
            writeCharacteristic(mTXCharacteristic, data).enqueue();
        }
    }

    protected abstract class FitnessManagerGattCallback extends BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            final BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service != null) {
                mRXCharacteristic = service.getCharacteristic(RX_CHAR_UUID);
                mTXCharacteristic = service.getCharacteristic(TX_CHAR_UUID);
            }
            return mRXCharacteristic != null && mTXCharacteristic != null;
        }

        @Override
        protected void onServicesInvalidated() {
            mRXCharacteristic = null;
            mTXCharacteristic = null;
        }
    }
}
