package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the status.

public interface StatusCallback {
    //* Callback when the status is received.
    void onStatusReceived(@NonNull final BluetoothDevice device, int status);
}
