/*
 * Receives device-information strings read from a Bluetooth device, one method for each value.
 * Each method also passes the reporting BluetoothDevice, so one listener can serve several
 * connected devices.
 */
package com.android.chileaf.fitness.common.profile;

import android.bluetooth.BluetoothDevice;

public interface ProfileCallback {

    void onSystemId(final BluetoothDevice device, final String systemID);

    void onModelName(final BluetoothDevice device, final String modelName);

    void onSerialNumber(final BluetoothDevice device, final String serialNumber);

    void onFirmwareVersion(final BluetoothDevice device, final String firmwareRevision);

    void onHardwareVersion(final BluetoothDevice device, final String hardwareRevision);

    void onSoftwareVersion(final BluetoothDevice device, final String softwareRevision);

    void onVendorName(final BluetoothDevice device, final String vendorName);
}
