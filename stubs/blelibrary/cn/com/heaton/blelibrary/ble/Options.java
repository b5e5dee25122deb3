// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的 Options：Ble 的全局配置，create 初始化 Ble。
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleFactory;

@SuppressWarnings("rawtypes")
public final class Options {
    boolean logBleEnable;
    String logTag = "BLE";
    long connectTimeout = 10_000;
    long scanPeriod = 10_000;
    int maxConnectNum = 7;
    UUID uuidReadCha;
    BleFactory factory;
    BleWrapperCallback wrapper = new BleWrapperCallback() {
    };

    Options() {
    }

    public Options setLogBleEnable(boolean enable) {
        logBleEnable = enable;
        return this;
    }

    public Options setLogTAG(String tag) {
        logTag = tag;
        return this;
    }

    // 以下四项替身不模拟（没有协议栈异常、丢链和重复广播）
    public Options setThrowBleException(boolean throwBleException) {
        return this;
    }

    public Options setAutoConnect(boolean autoConnect) {
        return this;
    }

    public Options setIgnoreRepeat(boolean ignoreRepeat) {
        return this;
    }

    public Options setConnectFailedRetryCount(int count) {
        return this;
    }

    // 连接不在范围内的设备时，过这么久报连接失败
    public Options setConnectTimeout(long timeout) {
        connectTimeout = timeout;
        return this;
    }

    public Options setScanPeriod(long period) {
        scanPeriod = period;
        return this;
    }

    public Options setMaxConnectNum(int num) {
        maxConnectNum = num;
        return this;
    }

    // 写特征与服务由每次 writeByUuid 指定；读特征是设备没开过通知时通知送达的特征
    public Options setUuidService(UUID uuid) {
        return this;
    }

    public Options setUuidWriteCha(UUID uuid) {
        return this;
    }

    public Options setUuidReadCha(UUID uuid) {
        uuidReadCha = uuid;
        return this;
    }

    public Options setFactory(BleFactory factory) {
        this.factory = factory;
        return this;
    }

    public Options setBleWrapperCallback(BleWrapperCallback callback) {
        wrapper = callback;
        return this;
    }

    public void create(Context context, Ble.InitCallback callback) {
        Ble.getInstance().context = context.getApplicationContext();
        if (callback == null) {
            return;
        }
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            callback.success();
        } else {
            callback.failed(Ble.NOT_SUPPORTED);
        }
    }
}
