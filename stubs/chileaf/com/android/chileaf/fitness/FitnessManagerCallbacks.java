// 替身：ChiLeaf SDK 缺失的 FitnessManagerCallbacks：Nordic 连接回调加设备信息回调，除连上、断开外都有空的默认实现。
package com.android.chileaf.fitness;

import android.bluetooth.BluetoothDevice;

import com.android.chileaf.fitness.common.profile.ProfileCallback;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface FitnessManagerCallbacks extends BleManagerCallbacks, ProfileCallback {
    @Override
    default void onDeviceConnecting(BluetoothDevice device) {
    }

    @Override
    default void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    default void onLinkLossOccurred(BluetoothDevice device) {
    }

    @Override
    default void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
    }

    @Override
    default void onDeviceReady(BluetoothDevice device) {
    }

    @Override
    default void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    default void onBonded(BluetoothDevice device) {
    }

    @Override
    default void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    default void onError(BluetoothDevice device, String message, int errorCode) {
    }

    @Override
    default void onDeviceNotSupported(BluetoothDevice device) {
    }

    @Override
    default void onSystemId(BluetoothDevice device, String systemID) {
    }

    @Override
    default void onModelName(BluetoothDevice device, String modelName) {
    }

    @Override
    default void onSerialNumber(BluetoothDevice device, String serialNumber) {
    }

    @Override
    default void onFirmwareVersion(BluetoothDevice device, String firmwareRevision) {
    }

    @Override
    default void onHardwareVersion(BluetoothDevice device, String hardwareRevision) {
    }

    @Override
    default void onSoftwareVersion(BluetoothDevice device, String softwareRevision) {
    }

    @Override
    default void onVendorName(BluetoothDevice device, String vendorName) {
    }
}
