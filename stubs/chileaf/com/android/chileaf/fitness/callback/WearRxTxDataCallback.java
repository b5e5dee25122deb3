// 替身：ChiLeaf SDK 缺失的 WearRxTxDataCallback：解析 6E400004 上的控制帧 [命令][数据…][校验和]（Y-Modem 同步用）。
package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import com.android.chileaf.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public abstract class WearRxTxDataCallback extends ProfileReadResponse implements PedometerCallback,
        RecordStatusCallback, RecordModeCallback, StorageCallback, FileCheckCallback, FileTransferCallback,
        StatusCallback {

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        byte[] v = data.getValue();
        if (v == null || v.length < 2 || HexUtil.checkSum(Arrays.copyOf(v, v.length - 1)) != v[v.length - 1]) {
            onInvalidDataReceived(device, data);
            return;
        }
        byte[] values = Arrays.copyOfRange(v, 1, v.length - 1);
        int first = values.length > 0 ? values[0] & 0xFF : 0;
        // 命令码与 WearManager 发出的请求一致；计步、存储帧的格式代码里没有，不解析
        switch (v[0] & 0xFF) {
            case 0xFF:
                onStatusReceived(device, first);
                break;
            case 0x05:
                onFileTransferReceived(device, new String(values, StandardCharsets.US_ASCII).trim());
                break;
            case 0x07:
                onFileCheckReceived(device, new String(values, StandardCharsets.US_ASCII).trim());
                break;
            case 0x75:
                onRecordStatusReceived(device, first);
                break;
            case 0x76:
                onRecordModeReceived(device, first != 0);
                break;
            default:
                break;
        }
    }
}
