/*
 * Parses sport frames that arrive as BLE read responses. Frames shorter than two bytes are
 * reported as invalid. A 20-byte frame with both flag bytes set is decoded into three 24-bit
 * values, which are passed to onSportReceived. Any other frame is dropped without a callback.
 */
package com.android.chileaf.fitness.common.sport;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public abstract class BodySportDataCallback extends ProfileReadResponse implements BodySportCallback {

    public BodySportDataCallback() {
    }

    protected BodySportDataCallback(final Parcel in) {
        super(in);
    }

    @Override
    public void onDataReceived(final BluetoothDevice device, final Data data) {
        // The parent records the response before the frame is parsed.
        super.onDataReceived(device, data);
        if (data.size() < 2) {
            onInvalidDataReceived(device, data);
            return;
        }
        byte[] datas = data.getValue();
        try {
            // Only 20-byte frames with flags at offsets 5 and 7 set carry sport values
            if (!(datas.length == 20) || !(getByte(datas[5]) == 0x1) || !(getByte(datas[7]) == 0x1)) {
                return;
            }
            // For example, the bytes 0x00, 0x01, 0x2C give 0*65536 + 1*256 + 44 = 300. Cadence and
            // heart are read the same way from the next two 3-byte groups.
            int speed = getValue(datas[10], datas[11], datas[12]);
            int cadence = getValue(datas[13], datas[14], datas[15]);
            int heart = getValue(datas[16], datas[17], datas[18]);
            onSportReceived(device, speed, cadence, heart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Big-endian 24-bit unsigned value
    private int getValue(byte high, byte mid, byte low) {
        return getByte(high) * 65536 + getByte(mid) * 256 + getByte(low);
    }

    /**
     * Masking turns a signed byte into 0..255, so (byte) 0xC8 gives 200 rather than -56.
     */
    private int getByte(final byte b) {
        return b & 0xFF;
    }


}
