// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的 BleDevice：地址、名称、连接状态与广播记录，可 Parcelable。
package cn.com.heaton.blelibrary.ble.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the library's BleDevice, this stub declares no static CREATOR, so Android cannot rebuild
 * a plain BleDevice from a Parcel unless a subclass supplies one.
 */
public class BleDevice implements Parcelable {
    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private final String bleName;
    private int connectionState = DISCONNECT;
    private ScanRecord scanRecord;

    protected BleDevice(String address, String name) {
        bleAddress = address;
        bleName = name;
    }

    protected BleDevice(Parcel in) {
        this(in.readString(), in.readString());
        connectionState = in.readInt();
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECT;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bleAddress);
        dest.writeString(bleName);
        dest.writeInt(connectionState);
    }
}
