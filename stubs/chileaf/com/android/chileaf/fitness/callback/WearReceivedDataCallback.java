// 替身：ChiLeaf SDK 缺失的 WearReceivedDataCallback：解析码表收特征上的通知帧；代码里有的只有换挡状态。
package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import com.android.chileaf.fitness.common.sport.BodySportCallback;
import com.android.chileaf.util.HexUtil;

import java.util.Arrays;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public abstract class WearReceivedDataCallback extends ProfileReadResponse implements BodySportCallback,
        GyroSensorCallback, TemperatureCallback, HistoryOfHRDataCallback, HistoryOfRRDataCallback,
        HistoryOfSportCallback, HistoryOfHRRecordCallback, HistoryOfRRRecordCallback, NumberOfFallsCallback,
        ShiftStatusCallback {

    // 帧格式同 WearManager 发出的指令：FF 总长 命令 数据… 校验和。换挡状态（0xB1/0xB2）：前、后[、开关]
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        byte[] v = data.getValue();
        if (v == null || v.length < 4 || (v[0] & 0xFF) != 0xFF || (v[1] & 0xFF) != v.length
                || HexUtil.checkSum(Arrays.copyOf(v, v.length - 1)) != v[v.length - 1]) {
            onInvalidDataReceived(device, data);
            return;
        }
        int cmd = v[2] & 0xFF;
        if ((cmd == 0xB1 || cmd == 0xB2) && v.length >= 6) {
            onShiftStatusReceived(device, v[3] & 0xFF, v[4] & 0xFF, v.length < 7 || v[5] != 0);
        }
    }
}
