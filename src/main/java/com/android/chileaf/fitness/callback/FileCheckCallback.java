package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the file check result.

public interface FileCheckCallback {
    //* Callback when the file check result is received.
    void onFileCheckReceived(@NonNull final BluetoothDevice device, String data);
}
