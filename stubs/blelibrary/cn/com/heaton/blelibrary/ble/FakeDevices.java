// 替身的一部分（真 BleLib 没有这个类）：BleLib 替身背后的设备，测试或启动示例通过它摆放设备、送回复帧、查看写入的帧。
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 范围内的设备（地址、名称、RSSI）。Ble 替身对它们扫描、连接、写、读；回调都投递到主线程 Looper
 * （Robolectric 的暂停主 Looper 下，测试要 shadowOf(Looper.getMainLooper()).idle() 才送达）。
 * <pre>
 * Ble.options().setFactory(...).setBleWrapperCallback(MyBleWrapperCallback()).create(app, null) // 不跑 App 时先初始化
 * FakeDevices.addDevice("C0:00:00:00:00:01", "EDS-HBA-01", -60); // 进入范围：扫描时 onLeScan 报它
 * List&lt;byte[]&gt; frames = FakeDevices.written("C0:00:00:00:00:01");  // 它按顺序收到的 writeByUuid 数据
 * FakeDevices.notify("C0:00:00:00:00:01", reply);   // 设备发通知：送到它最后开启通知的特征（没开过则为 Options 的读特征）
 * FakeDevices.setValue("C0:00:00:00:00:01", UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"), bytes); // readByUuid 读到的值
 * FakeDevices.clear();   // 清空设备与记录，并断开、复位 Ble（测试之间调用）
 * </pre>
 * 蓝牙开关与权限来自 Robolectric 的 shadow：shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)、
 * shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)。
 */
public final class FakeDevices {
    static final class Device {
        final String address;
        final String name;
        final int rssi;
        final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
        final Map<UUID, byte[]> values = Collections.synchronizedMap(new LinkedHashMap<>());

        Device(String address, String name, int rssi) {
            this.address = address;
            this.name = name;
            this.rssi = rssi;
        }

        // 广播数据：完整设备名（AD 类型 0x09）
        byte[] scanRecord() {
            byte[] name = this.name.getBytes(StandardCharsets.UTF_8);
            byte[] record = new byte[name.length + 2];
            record[0] = (byte) (name.length + 1);
            record[1] = 0x09;
            System.arraycopy(name, 0, record, 2, name.length);
            return record;
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();

    private FakeDevices() {
    }

    /** 设备进入范围（同地址则更新名称与 RSSI）；正在扫描时立即报给扫描回调。 */
    public static void addDevice(String address, String name, int rssi) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IllegalArgumentException("not a MAC address: " + address);
        }
        Device device = new Device(address, name, rssi);
        synchronized (DEVICES) {
            Device old = DEVICES.put(address, device);
            if (old != null) {
                device.written.addAll(old.written);
                device.values.putAll(old.values);
            }
        }
        Ble.getInstance().found(device);
    }

    /** 该设备按顺序收到的帧（副本）。 */
    public static List<byte[]> written(String address) {
        Device device = get(address);
        if (device == null) {
            return new ArrayList<>();
        }
        synchronized (device.written) {
            return new ArrayList<>(device.written);
        }
    }

    /** 已连接的设备发来一帧通知（在主 Looper 上送达）；设备没连接时抛 IllegalStateException。 */
    public static void notify(String address, byte[] frame) {
        Ble.getInstance().notifyFromDevice(address, frame.clone());
    }

    /** 设定设备上某特征可读出的值。 */
    public static void setValue(String address, UUID characteristic, byte[] value) {
        Device device = get(address);
        if (device == null) {
            throw new IllegalStateException("no such device: " + address);
        }
        device.values.put(characteristic, value.clone());
    }

    /** 清空所有设备与记录，断开并复位 Ble。 */
    public static void clear() {
        synchronized (DEVICES) {
            DEVICES.clear();
        }
        Ble.getInstance().released();
    }

    static Device get(String address) {
        synchronized (DEVICES) {
            return DEVICES.get(address);
        }
    }

    static List<Device> inRange() {
        synchronized (DEVICES) {
            return new ArrayList<>(DEVICES.values());
        }
    }
}
