// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的 Ble：扫描、连接、通知、读写都对 FakeDevices 里的设备进行，所有回调投递到主线程 Looper。
package cn.com.heaton.blelibrary.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

@SuppressWarnings({"unchecked", "rawtypes", "MissingPermission"})
public final class Ble<T extends BleDevice> {
    // 失败码（替身自定）
    public static final int NOT_INIT = 1, NOT_SUPPORTED = 2, BLE_DISABLED = 3, NO_PERMISSION = 4,
            NOT_FOUND = 5, NOT_CONNECTED = 6, MAX_CONNECTED = 7, NO_VALUE = 8;

    private static final Ble INSTANCE = new Ble();
    private static final Options OPTIONS = new Options();

    Context context;
    private Handler handler;
    private final Object locker = new Object();
    private final Map<String, T> devices = new HashMap<>();
    private final Map<String, BleConnectCallback<T>> connectCallbacks = new HashMap<>();
    private final Map<String, LinkedHashMap<UUID, BleNotifyCallback<T>>> notifyCallbacks = new HashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private BleScanCallback<T> scanCallback;
    private final Runnable scanTimeout = this::stopScan;

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    private Ble() {
    }

    public static <T extends BleDevice> Ble<T> getInstance() {
        return INSTANCE;
    }

    public static Options options() {
        return OPTIONS;
    }

    public Object getLocker() {
        return locker;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    public void startScan(BleScanCallback<T> callback) {
        int code = check(true);
        if (code != 0) {
            post(() -> callback.onScanFailed(code));
            return;
        }
        stopScan();
        scanCallback = callback;
        post(callback::onStart);
        for (FakeDevices.Device d : FakeDevices.inRange()) {
            found(d);
        }
        handler().postDelayed(scanTimeout, OPTIONS.scanPeriod);
    }

    public void stopScan() {
        BleScanCallback<T> callback = scanCallback;
        if (callback != null) {
            scanCallback = null;
            handler().removeCallbacks(scanTimeout);
            post(callback::onStop);
        }
    }

    // 扫描中的设备（含扫描期间新加入范围的）报给扫描回调与全局回调
    void found(FakeDevices.Device d) {
        BleScanCallback<T> callback = scanCallback;
        if (callback == null) {
            return;
        }
        T device = device(d.address, d.name);
        byte[] record = d.scanRecord();
        post(() -> {
            if (scanCallback == callback) {
                callback.onLeScan(device, d.rssi, record);
                wrapper().onLeScan(device, d.rssi, record);
            }
        });
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        String address = device.getBleAddress();
        int code = check(false);
        if (code == 0 && connectedCount() >= OPTIONS.maxConnectNum) {
            code = MAX_CONNECTED;
        }
        if (code != 0) {
            int failed = code;
            post(() -> callback.onConnectFailed(device, failed));
            return;
        }
        if (!device.isDisconnected()) {
            return;
        }
        devices.put(address, device);
        connectCallbacks.put(address, callback);
        device.setConnectionState(BleDevice.CONNECTING);
        post(() -> changed(device));
        if (FakeDevices.get(address) == null) {
            // 不在范围内：超时后连接失败
            handler().postDelayed(() -> {
                if (device.isConnecting()) {
                    device.setConnectionState(BleDevice.DISCONNECT);
                    callback.onConnectFailed(device, NOT_FOUND);
                    changed(device);
                }
            }, OPTIONS.connectTimeout);
            return;
        }
        post(() -> {
            if (!device.isConnecting()) {
                return;
            }
            device.setConnectionState(BleDevice.CONNECTED);
            BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    .connectGatt(context, false, new BluetoothGattCallback() {
                    });
            gatts.put(address, gatt);
            changed(device);
            BleConnectCallback<T> cb = connectCallbacks.get(address);
            if (cb != null && device.isConnected()) {
                cb.onServicesDiscovered(device, gatt);
                cb.onReady(device);
            }
        });
    }

    private void changed(T device) {
        BleConnectCallback<T> cb = connectCallbacks.get(device.getBleAddress());
        if (cb != null) {
            cb.onConnectionChanged(device);
        }
    }

    public void cancelConnecting(T device) {
        if (device.isConnecting()) {
            device.setConnectionState(BleDevice.DISCONNECT);
            BleConnectCallback<T> cb = connectCallbacks.get(device.getBleAddress());
            post(() -> {
                if (cb != null) {
                    cb.onConnectCancel(device);
                }
                changed(device);
            });
        }
    }

    public void disconnect(T device) {
        if (device.isConnecting()) {
            cancelConnecting(device);
        } else if (device.isConnected()) {
            drop(device);
            post(() -> changed(device));
        }
    }

    private void drop(T device) {
        device.setConnectionState(BleDevice.DISCONNECT);
        notifyCallbacks.remove(device.getBleAddress());
        BluetoothGatt gatt = gatts.remove(device.getBleAddress());
        if (gatt != null) {
            gatt.close();
        }
    }

    public void cancelCallback(Object callback) {
        connectCallbacks.values().removeIf(cb -> cb == callback);
        for (Map<UUID, BleNotifyCallback<T>> map : notifyCallbacks.values()) {
            map.values().removeIf(cb -> cb == callback);
        }
        if (scanCallback == callback) {
            scanCallback = null;
            handler().removeCallbacks(scanTimeout);
        }
    }

    public void enableNotifyByUuid(T device, boolean enable, UUID serviceUUID, UUID characteristicUUID,
                                   BleNotifyCallback<T> callback) {
        if (!device.isConnected()) {
            post(() -> callback.onNotifyFailed(device, NOT_CONNECTED));
            return;
        }
        LinkedHashMap<UUID, BleNotifyCallback<T>> map =
                notifyCallbacks.computeIfAbsent(device.getBleAddress(), a -> new LinkedHashMap<>());
        map.remove(characteristicUUID);
        if (enable) {
            map.put(characteristicUUID, callback);
            post(() -> callback.onNotifySuccess(device));
        } else {
            post(() -> callback.onNotifyCanceled(device));
        }
    }

    // 设备发来一帧：送到该设备最后开启通知的特征（没开过则为 Options 的读特征），再交给全局回调
    void notifyFromDevice(String address, byte[] data) {
        T device = devices.get(address);
        if (device == null || !device.isConnected()) {
            throw new IllegalStateException("device not connected: " + address);
        }
        LinkedHashMap<UUID, BleNotifyCallback<T>> map = notifyCallbacks.get(address);
        UUID uuid = OPTIONS.uuidReadCha;
        BleNotifyCallback<T> callback = null;
        if (map != null) {
            for (Map.Entry<UUID, BleNotifyCallback<T>> e : map.entrySet()) {
                uuid = e.getKey();
                callback = e.getValue();
            }
        }
        BluetoothGattCharacteristic characteristic = characteristic(uuid, data);
        BleNotifyCallback<T> cb = callback;
        post(() -> {
            if (device.isConnected()) {
                if (cb != null) {
                    cb.onChanged(device, characteristic);
                }
                wrapper().onChanged(device, characteristic);
            }
        });
    }

    public boolean setMTU(String address, int mtu, BleMtuCallback<T> callback) {
        T device = devices.get(address);
        if (device == null || !device.isConnected()) {
            return false;
        }
        // This stub grants the request clamped to 23..517 and reports it at once with
        // GATT_SUCCESS, unlike the real library, which asks the peer through
        // BluetoothGatt.requestMtu and reports the size actually negotiated.
        int granted = Math.max(23, Math.min(mtu, 517));
        post(() -> callback.onMtuChanged(device, granted, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    public boolean writeByUuid(T device, byte[] data, UUID serviceUUID, UUID characteristicUUID,
                               BleWriteCallback<T> callback) {
        if (device == null) {
            return false;
        }
        if (!device.isConnected() || FakeDevices.get(device.getBleAddress()) == null) {
            post(() -> {
                callback.onWriteFailed(device, NOT_CONNECTED);
                wrapper().onWriteFailed(device, NOT_CONNECTED);
            });
            return false;
        }
        FakeDevices.get(device.getBleAddress()).written.add(data.clone());
        BluetoothGattCharacteristic characteristic = characteristic(characteristicUUID, data);
        post(() -> {
            callback.onWriteSuccess(device, characteristic);
            wrapper().onWriteSuccess(device, characteristic);
        });
        return true;
    }

    public boolean readByUuid(BleDevice device, UUID serviceUUID, UUID characteristicUUID,
                              BleReadCallback<T> callback) {
        // This stub serves reads from the value table of the matching FakeDevices entry instead of
        // reading the characteristic over GATT as the real library does. A characteristic with no
        // stored value fails with NO_VALUE.
        FakeDevices.Device d = device.isConnected() ? FakeDevices.get(device.getBleAddress()) : null;
        byte[] value = d == null ? null : d.values.get(characteristicUUID);
        T target = (T) device;
        if (value == null) {
            post(() -> callback.onReadFailed(target, d == null ? NOT_CONNECTED : NO_VALUE));
        } else {
            BluetoothGattCharacteristic characteristic = characteristic(characteristicUUID, value);
            post(() -> callback.onReadSuccess(target, characteristic));
        }
        return d != null;
    }

    // 断开全部、停止扫描、丢掉所有回调；之后仍可再用
    public void released() {
        if (scanCallback != null) {
            cancelCallback(scanCallback);
        }
        for (T device : devices.values()) {
            drop(device);
        }
        devices.clear();
        connectCallbacks.clear();
    }

    private int connectedCount() {
        int n = 0;
        for (T device : devices.values()) {
            n += device.isDisconnected() ? 0 : 1;
        }
        return n;
    }

    // 蓝牙开关与权限都按普通 Android 方式查（Robolectric 下由它的 shadow 决定）
    private int check(boolean scan) {
        if (context == null) {
            return NOT_INIT;
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return NOT_SUPPORTED;
        }
        if (!isBleEnable()) {
            return BLE_DISABLED;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? (scan ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.BLUETOOTH_CONNECT)
                : (scan ? Manifest.permission.ACCESS_FINE_LOCATION : null);
        return permission == null || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ? 0 : NO_PERMISSION;
    }

    private T device(String address, String name) {
        return devices.computeIfAbsent(address, a -> OPTIONS.factory != null
                ? (T) OPTIONS.factory.create(a, name) : (T) new BleDevice(a, name) {
        });
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value.clone());
        return characteristic;
    }

    private BleWrapperCallback<T> wrapper() {
        return OPTIONS.wrapper;
    }

    private void post(Runnable runnable) {
        handler().post(runnable);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
