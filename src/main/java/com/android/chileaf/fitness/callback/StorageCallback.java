package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the storage data.

public interface StorageCallback {
    //* Callback when the storage data is received.
    void onStorageReceived(@NonNull final BluetoothDevice device, float used, float remaining);
}
