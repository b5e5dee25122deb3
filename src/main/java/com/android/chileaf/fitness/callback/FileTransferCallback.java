package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the file transfer result.

public interface FileTransferCallback {
    //* Callback when the file transfer result is received.
    void onFileTransferReceived(@NonNull final BluetoothDevice device, String data);
}
