/*
 * BleDevice subclass that also carries a signal strength and the time it was last updated, both
 * plain fields set by callers. It stays Parcelable: writeToParcel appends rssi and then the
 * timestamp after the superclass data, and the Parcel constructor reads them back in that same
 * order. The two methods must therefore change together, or every field after the first mismatch
 * is read wrongly.
 */
package com.obmerix.lftjzhwlkjyxgs.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * 扫描到的蓝牙设备，带信号强度（由 App 里 Ble 的 BleFactory 创建）
 */
public class BleRssiDevice extends BleDevice {
    // 信号强度
    private int rssi;
    // 信号强度更新时间
    private long rssiUpdateTime;

    public BleRssiDevice(String address, String name) {
        super(address, name);
    }

    protected BleRssiDevice(Parcel in) {
        super(in);
        rssi = in.readInt();
        rssiUpdateTime = in.readLong();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getRssiUpdateTime() {
        return rssiUpdateTime;
    }

    public void setRssiUpdateTime(long rssiUpdateTime) {
        this.rssiUpdateTime = rssiUpdateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(rssi);
        dest.writeLong(rssiUpdateTime);
    }

    public static final Parcelable.Creator<BleRssiDevice> CREATOR = new Parcelable.Creator<BleRssiDevice>() {
        // Android finds this static CREATOR field by name to rebuild instances, so it must stay
        // public and static.
        @Override
        public BleRssiDevice createFromParcel(Parcel in) {
            return new BleRssiDevice(in);
        }

        @Override
        public BleRssiDevice[] newArray(int size) {
            return new BleRssiDevice[size];
        }
    };
}
